/*
 * RecyclerView adapter for a list of ExpertCourseBean rows, each showing the course image, name
 * and introduction. Data arrives only through setData, which swaps the list reference and redraws
 * every row; while the list is null the adapter reports zero items. Tapping a row records that
 * course's id as the selection, readable through getSelectCourseId, and opens CoursesActivity with
 * the id in the COURSE_ID extra.
 */
package com.jallara.frou.expert.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.ExpertCourseBean;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.courses.CoursesActivity;
import com.jallara.frou.expert.util.ImageLoader;

import java.util.ArrayList;

public class AdpterCourseList extends RecyclerView.Adapter {

    /**
     * Starting an activity from an Activity context needs no FLAG_ACTIVITY_NEW_TASK, which the
     * click handler depends on.
     */
    private Activity mContext;
    private final LayoutInflater mInflater;
    private ArrayList<ExpertCourseBean> courseList;
    /**
     * Null until a row is tapped, then the id of the last tapped course. setData leaves it
     * unchanged.
     */
    private String selectCourseId;
    private LeverTooLowListener leverTooLowListener;

    public AdpterCourseList(Activity context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the row's layout params resolve against the list.
        return new ViewItemHolder(mInflater.inflate(
                R.layout.lvitem_course_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // getItemCount reports 0 for a null list, so this guard only matters if binding is
        // requested anyway.
        if (courseList == null) {
            return;
        }

        final ExpertCourseBean bean = courseList.get(position);
        // A null entry returns without touching the holder, so a recycled holder keeps the text,
        // image and click listener of its previous binding.
        if (bean == null) {
            return;
        }

        if (holder instanceof ViewItemHolder) {
            final ViewItemHolder viewHolder = (ViewItemHolder) holder;
            ImageLoader.loadImage(mContext, bean.getCourseImagePath(), viewHolder.iconUser);
            viewHolder.courseTitle.setText(bean.getCourseName());
            viewHolder.courseInfo.setText(bean.getCourseIntroduction());

            if (Global.getRegisterRes() != null) {
                SharedPreferencesUtil.queryValue("ISPAYLEVER" + Global.getRegisterRes().getId());
            }

                // The listener is replaced on every bind, so the captured bean is always the one
                // at the row's current position.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The selection is stored before the launch, so getSelectCourseId already
                        // returns this id once the new activity starts.
                        setSelectCourse(bean.getId());
                        if ("0".equals(bean.getCourseLever())) {
                            Intent intent=new Intent(mContext,CoursesActivity.class);
                            intent.putExtra("COURSE_ID",bean.getId());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent=new Intent(mContext,CoursesActivity.class);
                            intent.putExtra("COURSE_ID",bean.getId());
                            mContext.startActivity(intent);
                        }
                    }
                });
        }
    }

    @Override
    public int getItemCount() {

        return courseList == null ? 0 : courseList.size();
    }

    /**
     * The caller's list is kept by reference. Later changes to it reach the screen only after
     * another notify call.
     */
    public void setData(ArrayList<ExpertCourseBean> courseList) {
        this.courseList = courseList;
        notifyDataSetChanged();
    }

    public void setSelectCourse(String selectCourse) {
        this.selectCourseId = selectCourse;
    }

    public String getSelectCourseId() {
        return selectCourseId;
    }

    /**
     * Looks up the three child views once per inflated row, so each rebinding reuses them without
     * searching the view tree.
     */
    private class ViewItemHolder extends RecyclerView.ViewHolder {
        private ImageView iconUser;
        private TextView courseTitle;
        private TextView courseInfo;

        public ViewItemHolder(View itemView) {
            super(itemView);
            this.iconUser = (ImageView) itemView.findViewById(R.id.icon_user);
            this.courseTitle = (TextView) itemView.findViewById(R.id.course_title);
            this.courseInfo = (TextView) itemView.findViewById(R.id.course_info);
        }
    }

    public LeverTooLowListener getLeverTooLowListener() {
        return leverTooLowListener;
    }

    public void setLeverTooLowListener(LeverTooLowListener leverTooLowListener) {
        this.leverTooLowListener = leverTooLowListener;
    }

    /**
     * Callback that receives the affected course bean. The adapter only stores it through the
     * setter above.
     */
    public interface LeverTooLowListener {
        public void onLeverTooLow(ExpertCourseBean expertCourseBean);
    }
}
