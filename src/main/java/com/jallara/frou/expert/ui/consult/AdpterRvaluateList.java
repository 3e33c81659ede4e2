/*
 * Shows a list of user evaluations, each row with a portrait, name, time, comment text and a grid
 * of attached images. setData swaps in a new list and redraws every row. The attachment path is a
 * comma-separated list of image addresses that feeds a NoScrollGridAdapterEvaluateImages. Tapping
 * a grid cell opens ImagePagerActivity with the whole list at that cell's index.
 */
package com.jallara.frou.expert.ui.consult;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.UserEvaluateBean;
import com.jallara.frou.expert.ui.common.ImagePagerActivity;
import com.jallara.frou.expert.ui.view.NoScrollGridAdapterEvaluateImages;
import com.jallara.frou.expert.ui.view.NoScrollGridView;
import com.jallara.frou.expert.util.ImageLoader;

import java.util.ArrayList;

/**
 * 评价列表
 */
public class AdpterRvaluateList extends RecyclerView.Adapter {
    private final LayoutInflater mInflater;
    private final Activity mContext;
    private ArrayList<UserEvaluateBean> userEvaluateDtoList;

    public AdpterRvaluateList(Activity context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        userEvaluateDtoList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewItemHolder(mInflater.inflate(
                R.layout.layout_item_evaluate, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is kept out of the recycle pool, so the grid visibility and adapter set for
        // one evaluation are not carried into another row.
        holder.setIsRecyclable(false);
        // A null list or a null entry returns early and leaves the row's views as inflated.
        if (userEvaluateDtoList == null) {
            return;
        }
        final UserEvaluateBean bean = userEvaluateDtoList.get(position);
        if (bean == null) {
            return;
        }
        if (holder instanceof ViewItemHolder) {
            ViewItemHolder viewHolder = (ViewItemHolder) holder;
            ImageLoader.loadImage2(mContext, bean.getPortraitPath(), viewHolder.iv_user_portrait);
            viewHolder.tv_user_name.setText(bean.getUserName());
            viewHolder.tv_evaluate_time.setText(bean.getCreateTime());
            viewHolder.tv_comment_content_text.setText(bean.getCommentContent());
            // "a.jpg,b.jpg" splits into two entries, while a path with no comma becomes one entry.
            // A path made only of commas splits into no entries, so the grid gets no adapter.
            if (bean.getAttachmentPath() != null) {
                final ArrayList<String> images = new ArrayList<>();
                if (bean.getAttachmentPath().contains(",")) {
                    String[] temps = bean.getAttachmentPath().split(",");
                    for (String s : temps) {
                        images.add(s);
                    }
                } else {
                    images.add(bean.getAttachmentPath());
                }
                if (images.size() > 0) {
                    NoScrollGridAdapterEvaluateImages gridAdapter = new NoScrollGridAdapterEvaluateImages(mContext, images);
                    viewHolder.gv_comment_content_image.setVisibility(View.VISIBLE);
                    viewHolder.gv_comment_content_image.setAdapter(gridAdapter);
                    // The position here is the tapped cell's index in the grid, not the row
                    // position, so the pager opens on that image.
                    viewHolder.gv_comment_content_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            imageBrower(position, images);
                        }
                    });

                }
            }
        }

    }

    /**
     * 查看大图
     *
     * @param position
     * @param urls
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return userEvaluateDtoList == null ? 0 : userEvaluateDtoList.size();

    }

    /**
     * The caller's list is stored as given and not copied. A null list gives zero rows.
     */
    public void setData(ArrayList<UserEvaluateBean> userEvaluateDtoList) {
        this.userEvaluateDtoList = userEvaluateDtoList;
        notifyDataSetChanged();
    }

    private class ViewItemHolder extends RecyclerView.ViewHolder {
        ImageView iv_user_portrait;
        TextView tv_user_name;
        TextView tv_evaluate_time;
        TextView tv_comment_content_text;
        NoScrollGridView gv_comment_content_image;

        public ViewItemHolder(View itemView) {
            super(itemView);
            iv_user_portrait = (CircularImageView) itemView.findViewById(R.id.iv_user_portrait);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_evaluate_time = (TextView) itemView.findViewById(R.id.tv_evaluate_time);
            tv_comment_content_text = (TextView) itemView.findViewById(R.id.tv_comment_content_text);
            gv_comment_content_image = (NoScrollGridView) itemView.findViewById(R.id.gv_comment_content_image);
        }
    }
}
