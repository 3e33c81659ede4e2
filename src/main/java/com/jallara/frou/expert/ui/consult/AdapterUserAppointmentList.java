package com.jallara.frou.expert.ui.consult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.AppointmentBean;
import com.jallara.frou.expert.model.bean.AppointmentTimeBean;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.view.CustomToast;
import com.jallara.frou.expert.util.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Shows appointments in three row layouts by status: booked, in consultation and ended. Only
 * in-consultation rows open the consult detail. The other two kinds only show a toast.
 */
public class AdapterUserAppointmentList extends RecyclerView.Adapter {
    private static final int APPOINTTED = 1;
    private static final int CONSULTING = 2;
    private static final int OUTOFDATE = 4;

    private final LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<AppointmentBean> appointmentList;

    public AdapterUserAppointmentList(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case APPOINTTED:
                holder = new ViewItemHolderAppointted(mInflater.inflate(R.layout.lvitem_appointment_appointted, parent, false));
                break;
            case CONSULTING:
                holder = new ViewItemHolderConsultting(mInflater.inflate(R.layout.lvitem_appointment_consulting, parent, false));
                break;
            // Every view type other than the two above, including OUTOFDATE, gets the ended
            // layout.
            default:
                holder = new ViewItemHolderOutofdate(mInflater.inflate(R.layout.lvitem_appointment_outofdate, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Status "1" maps to the booked layout and "2" to the in-consultation layout. Any other
        // status, or a null bean, gets the ended layout.
        int viewType = OUTOFDATE;
        AppointmentBean bean = appointmentList.get(position);
        if (bean != null) {
            if (bean.getStatus().equals("1")) {
                viewType = APPOINTTED;
            } else if (bean.getStatus().equals("2")) {
                viewType = CONSULTING;
            }

        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (appointmentList != null) {
            final AppointmentBean bean = appointmentList.get(position);
            if (bean != null) {
                if (holder instanceof ViewItemHolderConsultting) {
                    //咨询中
                    ViewItemHolderConsultting viewHolder = (ViewItemHolderConsultting) holder;
                    ImageLoader.loadImage2(mContext, bean.getPortraitPath(), viewHolder.ivPortrait);
                    viewHolder.tvName.setText(bean.getUserName());
                    // The appointment time is stored as JSON that Gson maps to
                    // AppointmentTimeBean. Its date goes through dateFormat, and its time is
                    // appended after a tab.
                    AppointmentTimeBean timeBean = new Gson().fromJson(bean.getAppointmentTimes(), AppointmentTimeBean.class);
                    viewHolder.tvAppointTime.setText("预约时间：" + dateFormat(timeBean.getDate()) + "\t" + timeBean.getTime());
                    View.OnClickListener toConsultListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FragConsultDetail fragConsultDetail = new FragConsultDetail();
                            // The expert id comes from the logged-in registration held by Global,
                            // not from the bean. Only the user id comes from the row.
                            fragConsultDetail.expertId = Global.getRegisterRes().getId();
                            fragConsultDetail.vebebeUserId = bean.getVebebeUserId();
                            // Without a live UserAppointmentActivity the tap does nothing.
                            if (UserAppointmentActivity.instance != null) {
                                UserAppointmentActivity.instance.loadFragment(fragConsultDetail, true);
                            }
                        }
                    };
                    // The join button and the content area open the same detail screen.
                    viewHolder.btJoin.setOnClickListener(toConsultListener);
                    viewHolder.loContent.setOnClickListener(toConsultListener);
                }
                if (holder instanceof ViewItemHolderAppointted) {
                    //已预约
                    ViewItemHolderAppointted viewHolder = (ViewItemHolderAppointted) holder;
                    viewHolder.tvTitle.setText("已预约");
                    // The section title shows only on the first row of a run of equal status, so
                    // rows with the same status must be adjacent to be grouped under one title.
                    // Visibility is set both ways on every row because holders are recycled.
                    if (position == 0) {
                        //第一条
                        viewHolder.tvTitle.setVisibility(View.VISIBLE);
                    } else {
                        AppointmentBean previousBean = appointmentList.get(position - 1);
                        if (bean.getStatus().equals(previousBean.getStatus())) {
                            viewHolder.tvTitle.setVisibility(View.GONE);
                        } else {
                            viewHolder.tvTitle.setVisibility(View.VISIBLE);
                        }
                    }
                    ImageLoader.loadImage2(mContext, bean.getPortraitPath(), viewHolder.ivPortrait);
                    viewHolder.tvName.setText(bean.getUserName());
                    AppointmentTimeBean timeBean = new Gson().fromJson(bean.getAppointmentTimes(), AppointmentTimeBean.class);
                    viewHolder.tvAppointTime.setText("预约时间：" + dateFormat(timeBean.getDate()) + "\t" + timeBean.getTime());
                    View.OnClickListener toastListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A booked row has no join action. Tapping it only reports that the
                            // consultation has not started.
                            new CustomToast().ToastShow(mContext, "尚未开始");
                        }
                    };
                    viewHolder.loContent.setOnClickListener(toastListener);
                }
                if (holder instanceof ViewItemHolderOutofdate) {
                    //已结束
                    ViewItemHolderOutofdate viewHolder = (ViewItemHolderOutofdate) holder;
                    viewHolder.tvTitle.setText("已结束");
                    // Same grouping rule as for booked rows: the ended title shows only where the
                    // status changes from the previous row.
                    if (position == 0) {
                        //第一条
                        viewHolder.tvTitle.setVisibility(View.VISIBLE);
                    } else {
                        AppointmentBean previousBean = appointmentList.get(position - 1);
                        if (bean.getStatus().equals(previousBean.getStatus())) {
                            viewHolder.tvTitle.setVisibility(View.GONE);
                        } else {
                            viewHolder.tvTitle.setVisibility(View.VISIBLE);
                        }
                    }
                    ImageLoader.loadImage2(mContext, bean.getPortraitPath(), viewHolder.ivPortrait);
                    viewHolder.tvName.setText(bean.getUserName());
                    AppointmentTimeBean timeBean = new Gson().fromJson(bean.getAppointmentTimes(), AppointmentTimeBean.class);
                    viewHolder.tvAppointTime.setText("预约时间：" + dateFormat(timeBean.getDate()) + "\t" + timeBean.getTime());
                    View.OnClickListener toastListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new CustomToast().ToastShow(mContext, "咨询已结束");
                        }
                    };
                    viewHolder.loContent.setOnClickListener(toastListener);
                }
            }
        }

    }

    /**
     * Converts yyyy-MM-dd to MM月dd日, so month 3 and day 5 become 03月05日. If the text does not
     * parse, the stack trace is printed and null is returned.
     */
    private String dateFormat(String text) {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM月dd日");
        String dateStr = null;
        try {
            Date date = simpleDateFormat1.parse(text);
            dateStr = simpleDateFormat2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    @Override
    public int getItemCount() {
        return appointmentList == null ? 0 : appointmentList.size();
    }

    /**
     * Keeps the given list itself and redraws every row. A null list gives zero items.
     */
    public void setData(ArrayList<AppointmentBean> List) {
        this.appointmentList = List;
        notifyDataSetChanged();
    }

    /**
     * 已结束
     */
    private class ViewItemHolderOutofdate extends RecyclerView.ViewHolder {
        private LinearLayout loContent;
        private TextView tvTitle;
        private ImageView ivPortrait;
        private TextView tvName;
        private TextView tvAppointTime;

        ViewItemHolderOutofdate(View itemView) {
            super(itemView);
            loContent = (LinearLayout) itemView.findViewById(R.id.lo_content);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ivPortrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvAppointTime = (TextView) itemView.findViewById(R.id.tv_appoint_time);
        }
    }

    /**
     * 已预约
     */
    private class ViewItemHolderAppointted extends RecyclerView.ViewHolder {
        private LinearLayout loContent;
        private TextView tvTitle;
        private ImageView ivPortrait;
        private TextView tvName;
        private TextView tvAppointTime;

        ViewItemHolderAppointted(View itemView) {
            super(itemView);
            loContent = (LinearLayout) itemView.findViewById(R.id.lo_content);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ivPortrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvAppointTime = (TextView) itemView.findViewById(R.id.tv_appoint_time);
        }
    }

    /**
     * 咨询中
     */
    private class ViewItemHolderConsultting extends RecyclerView.ViewHolder {
        private LinearLayout loContent;
        private ImageView ivPortrait;
        private TextView tvName;
        private TextView tvAppointTime;
        private Button btJoin;

        ViewItemHolderConsultting(View itemView) {
            super(itemView);
            loContent = (LinearLayout) itemView.findViewById(R.id.lo_content);
            ivPortrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvAppointTime = (TextView) itemView.findViewById(R.id.tv_appoint_time);
            btJoin = (Button) itemView.findViewById(R.id.bt_join);
        }
    }
}
