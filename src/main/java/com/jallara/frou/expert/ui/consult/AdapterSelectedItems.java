/*
 * Shows a question's options as rows with a selection icon and highlights each option that matches
 * the selected answer string. The parent sets the options with setData, the answer with
 * setSelected and the mode with setSingle. Single mode uses the round option icons and expects one
 * answer. Multi mode uses the multiselect icons and accepts several answers joined by semicolons.
 * In both modes the answer is compared with each option's content text, not its name.
 */
package com.jallara.frou.expert.ui.consult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.SelectItemBean;

import java.util.ArrayList;

/**
 * 选择项适配器
 */

public class AdapterSelectedItems extends RecyclerView.Adapter {
    private ArrayList<SelectItemBean> items;
    /**
     * Changing this does not refresh the rows; the value is read at bind time, so set it before
     * the rows are laid out.
     */
    private boolean single = true;
    /**
     * Holds one option's content, or in multi mode several contents joined by ';'. When null or
     * empty, no row is highlighted.
     */
    private String selected;
    private Context mContext;
    private LayoutInflater mInflater;

    public AdapterSelectedItems(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewItemHolder(mInflater.inflate(R.layout.lv_item_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Rows are kept out of the reuse pool, so each position keeps the icon and background set
        // here.
        holder.setIsRecyclable(false);
        final SelectItemBean selectItemBean = items.get(i);
        if (selectItemBean != null && holder instanceof ViewItemHolder) {
            ViewItemHolder viewHolder = (ViewItemHolder) holder;
            if (!TextUtils.isEmpty(selectItemBean.getContent())) {
                viewHolder.tvContent.setText(selectItemBean.getContent());
            }
            // Both modes first show the unselected icon. When no answer is set, the background is
            // left as the layout gives it.
            if (single) {
                viewHolder.ivSwitchSelected.setImageResource(R.mipmap.btn_option_nor);
                if (!TextUtils.isEmpty(selected)) {
                    if (selected.equals("" + selectItemBean.getContent())) {
                        viewHolder.ivSwitchSelected.setImageResource(R.mipmap.btn_option_pre);
                        viewHolder.itemView.setBackgroundColor(0xFFe6e6e6);
                    } else {
                        viewHolder.ivSwitchSelected.setImageResource(R.mipmap.btn_option_nor);
                        viewHolder.itemView.setBackgroundColor(0xFFFFFFFF);
                    }
                }
            } else {
                viewHolder.ivSwitchSelected.setImageResource(R.mipmap.btn_multiselect_nor);
                if (!TextUtils.isEmpty(selected)) {
                    // With selected "A;C" and options A, B and C, rows A and C get the selected
                    // icon and grey background while B stays white. An answer with no ';' is
                    // matched as one whole string.
                    if (selected.contains(";")) {
                        String temps[] = TextUtils.split(selected, ";");
                        boolean flag = false;
                        for (String temp : temps) {
                            if (temp != null) {
                                if (temp.equals(selectItemBean.getContent())) {
                                    flag = true;
                                }
                            }
                        }
                        if (flag) {
                            viewHolder.ivSwitchSelected.setImageResource(R.mipmap.btn_multiselect_pre);
                            viewHolder.itemView.setBackgroundColor(0xFFe6e6e6);
                        } else {
                            viewHolder.ivSwitchSelected.setImageResource(R.mipmap.btn_multiselect_nor);
                            viewHolder.itemView.setBackgroundColor(0xFFFFFFFF);
                        }
                    } else {
                        if (selected.equals(selectItemBean.getContent())) {
                            viewHolder.ivSwitchSelected.setImageResource(R.mipmap.btn_multiselect_pre);
                            viewHolder.itemView.setBackgroundColor(0xFFe6e6e6);
                        } else {
                            viewHolder.ivSwitchSelected.setImageResource(R.mipmap.btn_multiselect_nor);
                            viewHolder.itemView.setBackgroundColor(0xFFFFFFFF);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setData(ArrayList<SelectItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Stores the answer and rebinds every row so the highlight is applied.
     */
    public void setSelected(String selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    private class ViewItemHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private ImageView ivSwitchSelected;

        public ViewItemHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivSwitchSelected = itemView.findViewById(R.id.iv_switch_selected);
        }
    }
}
