/*
 * Shows CoverBean items as picture tiles with a title and a single-choice tick, and tracks which
 * position is chosen. The owner passes the starting choice through setSelect_num and then the
 * items through setData. A tap moves the choice and redraws every row, and getSelect_num reads the
 * choice back out.
 */
package com.jallara.frou.expert.ui.mine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.CoverBean;

import java.util.ArrayList;

public class AdapterCoverList extends RecyclerView.Adapter{

    private final LayoutInflater mInflater;
    private Activity mContext;
    private ArrayList<CoverBean> list;
    /**
     * Position of the chosen tile. It starts at 0, so the first tile looks chosen until
     * setSelect_num is called. It is not checked against the list size, so 6 on a six-item list
     * marks no tile.
     */
    private int select_num;

    public int getSelect_num() {
        return select_num;
    }

    public void setSelect_num(int select_num) {
        this.select_num = select_num;
    }

    public AdapterCoverList(Activity context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewItemHolder(mInflater.inflate(R.layout.lvitem_cover_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (null == list)
            return;
        final CoverBean bean = list.get(position);
        if (null == bean)
            return;
        if (!(holder instanceof ViewItemHolder))
            return;
        ViewItemHolder viewHolder = (ViewItemHolder) holder;
        viewHolder.iconGallery.setImageResource(bean.getImageRes());
        viewHolder.txtGalleryName.setText(bean.getTitle());
        // Both branches set the tick icon because holders are recycled. Without the else, a row
        // reused from the chosen position would keep its tick.
        if (select_num == position){
            viewHolder.iconGallerySelect.setImageResource(R.mipmap.btn_seleted);
        }else{
            viewHolder.iconGallerySelect.setImageResource(R.mipmap.btn_empty);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row is redrawn, not just this one, so the old tile loses its tick. With
                // select_num 2, tapping position 4 sets it to 4, and the refresh shows row 2 empty
                // and row 4 ticked.
                select_num = position;
                AdapterCoverList.this.notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    /**
     * Keeps the given list itself and refreshes every row.
     */
    public void setData(ArrayList<CoverBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private class ViewItemHolder extends RecyclerView.ViewHolder {
        private LinearLayout loItemAddGallery;
        private ImageView iconGallery;
        private ImageView iconGallerySelect;
        private TextView txtGalleryName;

        public ViewItemHolder(View itemView) {
            super(itemView);
            loItemAddGallery = (LinearLayout) itemView.findViewById(R.id.lo_item_add_gallery);
            iconGallery = (ImageView) itemView.findViewById(R.id.icon_gallery);
            iconGallerySelect = (ImageView) itemView.findViewById(R.id.icon_gallery_select);
            txtGalleryName = (TextView) itemView.findViewById(R.id.txt_gallery_name);
        }
    }

}
