/*
 * Grid adapter with one square-cropped thumbnail cell per URL in the caller's list, which it uses
 * directly rather than a copy. Cells are reused through convertView, and every bind asks
 * ImageLoader to load that position's URL into the cell.
 */
package com.jallara.frou.expert.ui.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jallara.frou.expert.util.ImageLoader;

import java.util.ArrayList;

/**
 * 评价图片的九宫格适配器, 每格一张缩略图. 点击由 GridView 的 OnItemClickListener 处理
 */
public class NoScrollGridAdapterEvaluateImages extends BaseAdapter {
    private final Activity mContext;
    private final ArrayList<String> imageUrls;

    public NoScrollGridAdapterEvaluateImages(Activity context, ArrayList<String> imageUrls) {
        this.mContext = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // The count follows the caller's list, so the grid shows a changed list only after it is
        // told the data changed.
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is either null or an ImageView that this method built, so the cast holds.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // The cell height is 80 dp in pixels: at density 2.0 that is 160 px, while the width
            // fills the column.
            int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // This runs for reused cells too; ImageLoader tags the view with the new URL, so a late
        // result for the cell's old URL is not shown.
        ImageLoader.loadImage(mContext, imageUrls.get(position), imageView);
        return imageView;
    }
}
