/*
 * Lists QuestionBean titles in a RecyclerView, one text row each, and opens a detail screen for
 * the tapped question. setData swaps in the list and refreshes. A tap builds a FragQuestionDetail
 * carrying that question's id and hands it to the static SettingActivity.instance, so that
 * activity must exist when a row is tapped.
 */
package com.jallara.frou.expert.ui.mine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.QuestionBean;

import java.util.ArrayList;

public class AdapterQuestionHot extends RecyclerView.Adapter{

    private final LayoutInflater mInflater;
    private Activity mContext;
    private ArrayList<QuestionBean> questionlist;

    public AdapterQuestionHot(Activity context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewItemHolder(mInflater.inflate(R.layout.lvitem_question_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // A null list or a null item leaves the row unbound. Because getItemCount reports 0 for a
        // null list, rows are normally bound only after setData.
        if (null == questionlist)
            return;
        final QuestionBean bean = questionlist.get(position);
        if (null == bean)
            return;
        if (!(holder instanceof ViewItemHolder))
            return;
        ViewItemHolder viewHolder = (ViewItemHolder) holder;
        viewHolder.tv_question_name.setText(bean.getTitle());

        // Each bind installs a fresh listener that captures this row's bean, so a recycled row
        // opens the question it now shows, not the one it held before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragQuestionDetail fragQuestionDetail = new FragQuestionDetail();
                fragQuestionDetail.questionId = bean.getId();
                SettingActivity.instance.loadFragment(fragQuestionDetail, true);

            }
        });
    }


    @Override
    public int getItemCount() {
        return null == questionlist ? 0 : questionlist.size();
    }

    public void setData(ArrayList<QuestionBean> questionlist) {
        this.questionlist = questionlist;
        notifyDataSetChanged();
    }

    private class ViewItemHolder extends RecyclerView.ViewHolder {
        private TextView tv_question_name;

        public ViewItemHolder(View itemView) {
            super(itemView);
            tv_question_name = (TextView) itemView.findViewById(R.id.tv_question_name);

        }
    }

}
