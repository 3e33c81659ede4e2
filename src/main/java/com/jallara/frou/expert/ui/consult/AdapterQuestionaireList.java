/*
 * Lists questionnaires by title and handles a tap on a row in one of two ways, chosen by the type
 * field. In mode 0 the tapped questionnaire opens in a new FragQuestionairePre, loaded through
 * QuestionaireActivity.instance. In any other mode the questionnaire is passed to the
 * FragQuestionaireList given to setFrag, if one was set.
 */
package com.jallara.frou.expert.ui.consult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.QuestionnaireBean;

import java.util.ArrayList;

/**
 * 问卷list适配器
 */

public class AdapterQuestionaireList extends RecyclerView.Adapter {
    private int type = 0;// 0：问卷预览 1咨询问卷
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<QuestionnaireBean> questionnaireList;
    private FragQuestionaireList frag;

    public AdapterQuestionaireList(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewItemHolder(mInflater.inflate(R.layout.lv_item_questionaire_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemCount returns 0 while the list is null, so binding only happens after setData has
        // supplied a list.
        final QuestionnaireBean bean = questionnaireList.get(position);
        if (bean != null && holder instanceof ViewItemHolder) {
            ViewItemHolder viewHolder = (ViewItemHolder) holder;
            viewHolder.tvQuestionaireName.setText("" + bean.getTitle());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inside the mode-0 branch the local frag shadows the field. The else branch
                    // uses the field, and a tap does nothing when no fragment was set.
                    if (type == 0) {
                        FragQuestionairePre frag = new FragQuestionairePre();
                        frag.questionnaireBean = bean;
                        QuestionaireActivity.instance.loadFragment(frag, true);
                    } else if (frag != null) {
                        frag.onSelect(bean);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return questionnaireList == null ? 0 : questionnaireList.size();
    }

    public void setData(ArrayList<QuestionnaireBean> questionnaireList) {
        this.questionnaireList = questionnaireList;
        notifyDataSetChanged();
    }

    /**
     * The mode is read when a row is tapped, so a change applies to the next tap without
     * rebinding.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setFrag(FragQuestionaireList frag) {
        this.frag = frag;
    }

    private class ViewItemHolder extends RecyclerView.ViewHolder {
        private TextView tvQuestionaireName;

        public ViewItemHolder(View itemView) {
            super(itemView);
            tvQuestionaireName = itemView.findViewById(R.id.tv_questionaire_name);
        }
    }
}
