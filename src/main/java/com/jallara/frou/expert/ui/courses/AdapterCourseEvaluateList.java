/*
 * Shows a list of course comments in a RecyclerView. setData hands in the list and triggers a full
 * refresh, getItemCount sizes the list from it, and onBindViewHolder copies each comment's
 * portrait, name, time and text into a row held by ViewItemHolder. The list field is the only
 * state the methods share, and a null list yields zero rows.
 */
package com.jallara.frou.expert.ui.courses;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.CourseCommentBean;
import com.jallara.frou.expert.util.ImageLoader;

import java.util.ArrayList;

/**
 * 描述：评论列表适配器
 */
public class AdapterCourseEvaluateList extends RecyclerView.Adapter {

    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show up only after
     * another notify call such as setData.
     */
    private ArrayList<CourseCommentBean> courseCommentDtoList;


    public AdapterCourseEvaluateList(Context context) {

        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewItemHolder(mInflater.inflate(R.layout.lvitem_course_evaluate, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Keeps RecyclerView from handing this row to another position. A portrait that
        // ImageLoader is still loading therefore cannot land on a row now showing a different
        // comment, and each new row is inflated fresh instead.
        holder.setIsRecyclable(false);
        if (null == courseCommentDtoList) {
            return;
        }

        final CourseCommentBean evaluateUserDto = courseCommentDtoList.get(position);

        // A null entry leaves the row as inflated, showing the layout's default content.
        if (null == evaluateUserDto) {

            return;
        }

        if (holder instanceof ViewItemHolder) {

            ViewItemHolder viewItem = (ViewItemHolder)holder;

            ImageLoader.loadImage(mContext, evaluateUserDto.getPortraitImagePath(), viewItem.ivUserPortrait);
            viewItem.tvUserName.setText(evaluateUserDto.getExpertName());
            viewItem.tvEvaluateTime.setText(evaluateUserDto.getCreateTime());
            viewItem.tvEvaluateComment.setText(evaluateUserDto.getCommentContent());
        }

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so the RecyclerView can measure before setData is ever
        // called.
        return null == courseCommentDtoList ? 0 : courseCommentDtoList.size();
    }

    public void setData(ArrayList<CourseCommentBean> courseCommentDtoList) {

        this.courseCommentDtoList = courseCommentDtoList;
        this.notifyDataSetChanged();

    }

    private class ViewItemHolder extends RecyclerView.ViewHolder{

        ImageView ivUserPortrait;
        TextView tvUserName;
        TextView tvEvaluateTime;
        TextView tvEvaluateComment;

        ViewItemHolder(View itemView) {

            super(itemView);

            // The cast requires the layout's portrait view to be a CircularImageView; any other
            // view type throws ClassCastException here.
            ivUserPortrait = (CircularImageView) itemView.findViewById(R.id.iv_user_portrait);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvEvaluateTime = (TextView) itemView.findViewById(R.id.tv_evaluate_time);
            tvEvaluateComment = (TextView) itemView.findViewById(R.id.tv_evaluate_comment);

        }
    }
}
