/*
 * Lists appointment time slots, one row per slot showing its date and time, and reports a long
 * press on a row to a RemoveListener. The date label is shown once for each run of equal dates, so
 * the list is expected to arrive grouped by date.
 */
package com.jallara.frou.expert.ui.consult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.AppointmentTimeBean;

import java.util.ArrayList;

/**
 * 用户设置时间list适配器
 */

public class AdapterSetAppointmentTimeList extends RecyclerView.Adapter {
    private Context mContext;
    private final LayoutInflater mInflater;
    private ArrayList<AppointmentTimeBean> appointmentTimelist;
    /**
     * Optional; while it is null, a long press does nothing.
     */
    private RemoveListener removeListener = null;

    public AdapterSetAppointmentTimeList(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public RemoveListener getRemoveListener() {
        return removeListener;
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewItemHolder(mInflater.inflate(R.layout.lvitem_appointmenttime_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (appointmentTimelist != null) {
            final AppointmentTimeBean bean = appointmentTimelist.get(i);
            if (bean != null && holder instanceof ViewItemHolder) {
                ViewItemHolder viewHolder = (ViewItemHolder) holder;
                viewHolder.tvDate.setText(bean.getDate());
                viewHolder.tvTime.setText(bean.getTime());
                // The first row always shows its date. A later row hides its date when it equals
                // the previous row's date; for example, two slots on the same day show the date
                // only above the first. Visibility is set for every row so a reused row does not
                // keep a stale state.
                viewHolder.tvDate.setVisibility(View.VISIBLE);
                if (i != 0) {
                    AppointmentTimeBean previousBean = appointmentTimelist.get(i - 1);
                    // Only the previous row is compared, so a date that comes back after a
                    // different date is shown again. The slot's date must be non-null for this
                    // call.
                    if (bean.getDate().equals(previousBean.getDate())) {
                        viewHolder.tvDate.setVisibility(View.GONE);
                    }else{
                        viewHolder.tvDate.setVisibility(View.VISIBLE);
                    }
                }


                // The listener gets the bound slot itself rather than its position. Nothing here
                // removes the slot or refreshes the list; the caller has to do both, for example
                // by calling setData again.
                viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (removeListener != null) {
                            removeListener.onDelete(bean);
                        }
                        // Returning false leaves the long press unconsumed, so other handling of
                        // the gesture can still run.
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return appointmentTimelist == null ? 0 : appointmentTimelist.size();
    }

    public void setData(ArrayList<AppointmentTimeBean> appointmentTimelist) {
        this.appointmentTimelist = appointmentTimelist;
        notifyDataSetChanged();
    }

    private class ViewItemHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;
        private TextView tvTime;

        ViewItemHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Callback for a long-pressed slot; onDelete receives that slot's bean.
     */
    public interface RemoveListener {
        void onDelete(AppointmentTimeBean bean);
    }
}
