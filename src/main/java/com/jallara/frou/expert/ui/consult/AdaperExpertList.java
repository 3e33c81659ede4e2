/*
 * Fills a RecyclerView with the expert's patients. Row 0 is a zero-height placeholder, and each
 * later row shows one patient's portrait and name. Above the first patient of each index letter it
 * also shows that letter, taken from PatientBean.getFirstLetter; onBindViewHolder uses
 * getFirstLetterPosition to find that first patient. The adapter does not sort, so letters form
 * groups only when setData receives patients ordered by letter.
 */
package com.jallara.frou.expert.ui.consult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.PatientBean;
import com.jallara.frou.expert.util.ImageLoader;

import java.util.ArrayList;

/**
 * 患者列表, 按首字母分组: 每组第一个患者的上方显示该字母. 第 0 行是空的表头, 患者 i 在第 i + 1 行
 */
public class AdaperExpertList extends RecyclerView.Adapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PATIENT = 1;
    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Starts empty. setData stores the caller's list itself, not a copy, and may set null, which
     * leaves only the header row.
     */
    private ArrayList<PatientBean> patientList = new ArrayList<>();

    public AdaperExpertList(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<PatientBean> patientList) {
        this.patientList = patientList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_PATIENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View header = new View(mContext);
            // Height 0 keeps the header row invisible while it still takes position 0.
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return new ViewItemHolder(mInflater.inflate(R.layout.lvitem_patient, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            return;
        }
        // Patient rows are shifted by one for the header, e.g. row 3 shows patientList.get(2).
        PatientBean bean = patientList.get(position - 1);
        ViewItemHolder viewHolder = (ViewItemHolder) holder;
        // For names Anna, Amy, Ben the letters are A, A, B: row 1 shows A, row 2 hides it and row
        // 3 shows B. Unsorted input such as A, B, A shows A only on row 1.
        String letter = bean.getFirstLetter();
        // 本组的第一个才显示字母
        if (position - 1 == getFirstLetterPosition(letter)) {
            viewHolder.tv_letter.setVisibility(View.VISIBLE);
            viewHolder.tv_letter.setText(letter);
        } else {
            viewHolder.tv_letter.setVisibility(View.GONE);
        }
        ImageLoader.loadImage2(mContext, bean.getPortraitPath(), viewHolder.iv_patient_portrait);
        viewHolder.tv_patient_name.setText(bean.getUserName());
    }

    @Override
    public int getItemCount() {
        // One more than the patient count, for the header; a null list still gives the header row.
        return patientList == null ? 1 : patientList.size() + 1;
    }

    /**
     * 该字母的第一个患者在患者列表中的位置 (其行在表头之下, 为该位置 + 1), 没有则返回 -1
     */
    public int getFirstLetterPosition(String letter) {
        // Bounded by getItemCount() - 1, the patient count, so a null list runs no iterations and
        // returns -1.
        for (int i = 0; i < getItemCount() - 1; i++) {
            if (patientList.get(i).getFirstLetter().equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    private class ViewItemHolder extends RecyclerView.ViewHolder {
        TextView tv_letter;
        ImageView iv_patient_portrait;
        TextView tv_patient_name;

        public ViewItemHolder(View itemView) {
            super(itemView);
            tv_letter = (TextView) itemView.findViewById(R.id.tv_letter);
            iv_patient_portrait = (ImageView) itemView.findViewById(R.id.iv_patient_portrait);
            tv_patient_name = (TextView) itemView.findViewById(R.id.tv_patient_name);
        }
    }
}
