/*
 * Shows one questionnaire as a vertical list: position 0 is a header with the questionnaire's
 * title, introduction, test count and banner, and each later position i shows question i - 1 of
 * the question list. getItemViewType turns a question's numeric type string into a view type,
 * onCreateViewHolder picks a layout for that type, and onBindViewHolder fills the layout. Choice
 * questions get a nested list driven by AdapterSelectedItems, built from the question's JSON
 * option map. The type field sets the mode: 0 shows the bare questionnaire, and any other value
 * also shows each question's stored answer.
 */
package com.jallara.frou.expert.ui.consult;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.QuestionBean2;
import com.jallara.frou.expert.model.bean.QuestionnaireBean;
import com.jallara.frou.expert.model.bean.SelectItemBean;
import com.jallara.frou.expert.util.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

/**
 * 问卷详情list适配器
 */

public class AdapterQuestionList extends RecyclerView.Adapter {
    /**
     * Codes 1 to 6 are the values parsed from a question's type string; TYPE_TOP is kept for the
     * header row at position 0.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private static final int TYPE_4 = 4;
    private static final int TYPE_5 = 5;
    private static final int TYPE_6 = 6;
    private static final int TYPE_TOP = 100;
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * This mode is read only while binding, and setType does not refresh rows, so set it before
     * setData or rows already bound keep the old mode.
     */
    private int type = 0;// 0：问卷预览 1咨询问卷
    private QuestionnaireBean data;

    public AdapterQuestionList(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_1:
                //文字，单选
            case TYPE_3:
                //图片，单选
                holder = new ViewItem1Holder(mInflater.inflate(R.layout.lv_item_question_list_type1, parent, false));
                break;
            case TYPE_2:
                //文字，多选
                holder = new ViewItem1Holder(mInflater.inflate(R.layout.lv_item_question_list_type1, parent, false));
                break;
            case TYPE_4:
                //文字填空
            case TYPE_5:
                //填数字
                holder = new ViewItem4Holder(mInflater.inflate(R.layout.lv_item_question_list_type2, parent, false));
                break;
            case TYPE_6:
                holder = new ViewItem6Holder(mInflater.inflate(R.layout.lv_item_question_list_type6, parent, false));
                break;
            case TYPE_TOP:
                holder = new ViewTopHolder(mInflater.inflate(R.layout.lv_item_question_list_type_top, parent, false));
                break;
            default:
                holder = new ViewItem1Holder(mInflater.inflate(R.layout.lv_item_question_list_type1, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Each bind builds a fresh nested adapter and writes answer text. Keeping the holder out
        // of reuse stops that state from being shown at another position.
        holder.setIsRecyclable(false);
        // With no question list the only row is position 0, which getItemViewType reports as 0
        // rather than TYPE_TOP, so that row is left unbound.
        if (data.getQuestionList() == null) {
            return;
        }

        QuestionBean2 bean = null;
        // Position i maps to question index i - 1 because the header takes position 0; for
        // example, position 3 shows the third question.
        if (i != 0) {
            bean = data.getQuestionList().get(i - 1);
            if (bean == null) {
                return;
            }
        } else {
            if (holder.getItemViewType() != TYPE_TOP) {
                return;
            }
        }
        switch (holder.getItemViewType()) {
            case TYPE_1:
                //文字，单选
            case TYPE_3:
                //图片，单选
                if (holder instanceof ViewItem1Holder) {
                    ViewItem1Holder viewHolder = (ViewItem1Holder) holder;
                    viewHolder.tvQuestionName.setText(bean.getQuestionNumber() + "、" + bean.getQuestionTitle());
                    viewHolder.rvSelectItemList.setLayoutManager(new LinearLayoutManager(mContext));
                    final AdapterSelectedItems adapterSelectedItems = new AdapterSelectedItems(mContext);
                    viewHolder.rvSelectItemList.setAdapter(adapterSelectedItems);
                    // optionContent is a JSON object mapping option key to option text, and Gson's
                    // default map keeps the JSON order, so options appear in the order sent. Each
                    // entry becomes a SelectItemBean with the key as name and the text as content.
                    // Malformed JSON is caught before setData runs, which leaves the nested list
                    // empty.
                    if (!TextUtils.isEmpty(bean.getOptionContent())) {
                        Gson gson = new Gson();
                        try {
                            Map<String, String> map = gson.fromJson(bean.getOptionContent(), new TypeToken<Map<String, String>>() {
                            }.getType());
                            ArrayList<SelectItemBean> items = new ArrayList<>();
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                System.out.print(entry.getKey() + ":" + entry.getValue() + "\n");
                                SelectItemBean item = new SelectItemBean();
                                item.setName(entry.getKey());
                                item.setContent(entry.getValue());
                                items.add(item);
                            }
                            adapterSelectedItems.setData(items);
                            // Outside preview mode the stored answer goes to the nested adapter,
                            // which matches it against each option's text, not its key.
                            if (type != 0) {
                                adapterSelectedItems.setSelected(bean.getAnswer());
                            }
                            // setSingle does not refresh the nested list; the flag is read later,
                            // when the nested rows are bound during layout.
                            adapterSelectedItems.setSingle(true);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                }
                break;
            // Same steps as the single-choice branch except for setSingle(false), so the nested
            // adapter reads the answer as a semicolon-separated list.
            case TYPE_2:
                //文字，多选
                if (holder instanceof ViewItem1Holder) {
                    ViewItem1Holder viewHolder = (ViewItem1Holder) holder;
                    viewHolder.tvQuestionName.setText(bean.getQuestionNumber() + "、" + bean.getQuestionTitle());
                    viewHolder.rvSelectItemList.setLayoutManager(new LinearLayoutManager(mContext));
                    final AdapterSelectedItems adapterSelectedItems = new AdapterSelectedItems(mContext);
                    viewHolder.rvSelectItemList.setAdapter(adapterSelectedItems);
                    if (!TextUtils.isEmpty(bean.getOptionContent())) {
                        Gson gson = new Gson();
                        try {
                            Map<String, String> map = gson.fromJson(bean.getOptionContent(), new TypeToken<Map<String, String>>() {
                            }.getType());
                            ArrayList<SelectItemBean> items = new ArrayList<>();
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                System.out.print(entry.getKey() + ":" + entry.getValue() + "\n");
                                SelectItemBean item = new SelectItemBean();
                                item.setName(entry.getKey());
                                item.setContent(entry.getValue());
                                items.add(item);
                            }
                            adapterSelectedItems.setData(items);
                            if (type != 0) {
                                adapterSelectedItems.setSelected(bean.getAnswer());
                            }
                            adapterSelectedItems.setSingle(false);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case TYPE_4:
                //文字填空
            case TYPE_5:
                //填数字
                if (holder instanceof ViewItem4Holder) {
                    ViewItem4Holder viewHolder = (ViewItem4Holder) holder;
                    viewHolder.tvQuestionName.setText(bean.getQuestionNumber() + "、" + bean.getQuestionTitle());
                    // Preview mode leaves the answer area as the layout draws it; otherwise a
                    // non-empty answer is written in and the area turns white.
                    if (type != 0) {
                        if (!TextUtils.isEmpty(bean.getAnswer())) {
                            viewHolder.tvQuestionAnswer.setText("" + bean.getAnswer());
                        }
                        viewHolder.tvQuestionAnswer.setBackgroundColor(Color.WHITE);
                    }
                }
                break;
            // Type 6 rows show only the title, without the number prefix the other question rows
            // use.
            case TYPE_6:
                if (holder instanceof ViewItem6Holder) {
                    ViewItem6Holder viewHolder = (ViewItem6Holder) holder;
                    viewHolder.tvQuestionName.setText("" + bean.getQuestionTitle());
                }
                break;
            case TYPE_TOP:
                if (holder instanceof ViewTopHolder) {
                    ViewTopHolder viewHolder = (ViewTopHolder) holder;
                    viewHolder.tvQuestionaireName.setText("" + data.getTitle());
                    viewHolder.tvQuestionaireIntro.setText("" + data.getIntroduction());
                    // A null or empty test count is shown as zero testers.
                    if (TextUtils.isEmpty(data.getTestCount())) {
                        viewHolder.tvTextCount.setText("0人测试过");
                    } else {
                        viewHolder.tvTextCount.setText(data.getTestCount() + "人测试过");
                    }
                    // The banner is loaded only when a path is present; otherwise the layout's own
                    // image stays.
                    if (data.getImagePath() != null) {
                        ImageLoader.loadImage(mContext, data.getImagePath(), viewHolder.ivBanner);
                    }
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This local shadows the mode field. It stays 0 when data or the list is missing, or when
        // the type string is empty or contains non-digits; for example "5" gives TYPE_5, while
        // "a1" gives 0.
        int type = 0;
        if (data != null) {
            if (data.getQuestionList() != null) {
                if (position == 0) {
                    type = TYPE_TOP;
                } else {
                    QuestionBean2 bean = data.getQuestionList().get(position - 1);
                    if (!TextUtils.isEmpty(bean.getQuestionType()) && TextUtils.isDigitsOnly(bean.getQuestionType())) {
                        type = Integer.parseInt(bean.getQuestionType());
                    }
                }
            }
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // Null data gives no rows, and a missing question list gives only the header slot.
        // Otherwise there is the header plus one row per question, so 3 questions give 4 rows.
        return data == null ? 0 : (data.getQuestionList() == null ? 1 : data.getQuestionList().size() + 1);
    }

    /**
     * Replaces the whole questionnaire and rebinds every row.
     */
    public void setData(QuestionnaireBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Holder for the choice layout, used by types 1, 2 and 3 and by unknown codes;
     * rvSelectItemList hosts the nested option list.
     */
    private class ViewItem1Holder extends RecyclerView.ViewHolder {
        private TextView tvQuestionName;
        private RecyclerView rvSelectItemList;

        public ViewItem1Holder(View itemView) {
            super(itemView);
            tvQuestionName = itemView.findViewById(R.id.tv_question_name);
            rvSelectItemList = itemView.findViewById(R.id.rv_select_item_list);
        }
    }

    private class ViewItem3Holder extends RecyclerView.ViewHolder {
        public ViewItem3Holder(View itemView) {
            super(itemView);
            tvQuestionName = itemView.findViewById(R.id.tv_question_name);
        }

        private TextView tvQuestionName;
    }

    private class ViewItem4Holder extends RecyclerView.ViewHolder {
        public ViewItem4Holder(View itemView) {
            super(itemView);
            tvQuestionName = itemView.findViewById(R.id.tv_question_name);
            tvQuestionAnswer = itemView.findViewById(R.id.tv_question_answer);
        }

        private TextView tvQuestionName;
        private TextView tvQuestionAnswer;
    }

    private class ViewItem6Holder extends RecyclerView.ViewHolder {
        public ViewItem6Holder(View itemView) {
            super(itemView);
            tvQuestionName = itemView.findViewById(R.id.tv_question_name);
        }

        private TextView tvQuestionName;
    }

    private class ViewTopHolder extends RecyclerView.ViewHolder {
        public ViewTopHolder(View itemView) {
            super(itemView);
            ivBanner = itemView.findViewById(R.id.iv_banner);
            tvTextCount = itemView.findViewById(R.id.tv_text_count);
            tvQuestionaireName = itemView.findViewById(R.id.tv_questionaire_name);
            tvQuestionaireIntro = itemView.findViewById(R.id.tv_questionaire_intro);
        }

        private ImageView ivBanner;
        private TextView tvTextCount;
        private TextView tvQuestionaireName;
        private TextView tvQuestionaireIntro;
    }
}
