package com.jallara.frou.expert.ui.consult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.SleepConsultBean;
import com.jallara.frou.expert.util.ImageLoader;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;

/**
 * Lists sleep consultations, one row per SleepConsultBean. Tapping a row opens FragConsultDetail
 * for that row's expert and user.
 */
public class AdapterSleepConsultList extends RecyclerView.Adapter {

    private final LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<SleepConsultBean> sleepConsultDtoList;

    public AdapterSleepConsultList(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewItemHolder(mInflater.inflate(R.layout.lvitem_sleep_consult, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (sleepConsultDtoList != null) {
            final SleepConsultBean bean = sleepConsultDtoList.get(position);
            if (bean != null) {
                if (holder instanceof ViewItemHolder) {

                    ViewItemHolder viewHolder = (ViewItemHolder) holder;
                    ImageLoader.loadImage2(mContext, bean.getPortraitPath(), viewHolder.iv_expert_portrait);
                    viewHolder.tv_expert_name.setText(bean.getUserName());
                    viewHolder.tv_consult_time.setText(bean.getEditTime());
                    viewHolder.tv_replycontent.setText(bean.getReplyContent());
                    // A reply whose text is an image path under Attachment/image/ ending in .png
                    // is shown as the placeholder [图片] instead of the raw path.
                    if (bean.getReplyContent().contains("Attachment/image/") && bean.getReplyContent().endsWith(".png")) {
                        viewHolder.tv_replycontent.setText("[图片]");
                    }
                    // The count is compared as a string, so only the exact text "0" hides the
                    // badge. Any other text, such as "00" or "12", is shown as it is.
                    if (bean.getExpertUnReadCount().equals("0")) {
                        viewHolder.tv_unreadcount.setVisibility(View.GONE);
                    } else {
                        viewHolder.tv_unreadcount.setVisibility(View.VISIBLE);
                        viewHolder.tv_unreadcount.setText(bean.getExpertUnReadCount());
                    }
                    // Holders are recycled, so the listener is set again on every bind to capture
                    // the bean of the current position.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FragConsultDetail fragConsultDetail = new FragConsultDetail();
                            fragConsultDetail.expertId = bean.getExpertId();
                            fragConsultDetail.vebebeUserId = bean.getVebebeUserId();
                            // Without a live ConsultActivity the tap does nothing.
                            if (ConsultActivity.instance != null) {
                                ConsultActivity.instance.loadFragment(fragConsultDetail, true);
                            }
                        }
                    });

                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return sleepConsultDtoList == null ? 0 : sleepConsultDtoList.size();
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every row. A null list gives
     * zero items.
     */
    public void setData(ArrayList<SleepConsultBean> sleepConsultDtoList) {
        this.sleepConsultDtoList = sleepConsultDtoList;
        notifyDataSetChanged();
    }

    private class ViewItemHolder extends RecyclerView.ViewHolder {

        public BadgeView badge1;
        ImageView iv_expert_portrait;
        TextView tv_expert_name;
        TextView tv_consult_time;
        TextView tv_unreadcount;
        TextView tv_replycontent;

        public ViewItemHolder(View itemView) {
            super(itemView);
            iv_expert_portrait = (ImageView) itemView.findViewById(R.id.iv_expert_portrait);
            tv_expert_name = (TextView) itemView.findViewById(R.id.tv_expert_name);
            tv_consult_time = (TextView) itemView.findViewById(R.id.tv_consult_time);
            tv_unreadcount = (TextView) itemView.findViewById(R.id.tv_unreadcount);
            tv_replycontent = (TextView) itemView.findViewById(R.id.tv_replycontent);
        }

    }

}
