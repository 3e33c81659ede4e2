/*
 * Auto-advancing banner: a FrameLayout that builds a ViewPager in code. setImageResources replaces
 * the list and listener, installs a new adapter and restarts the timer. The timer is a runnable on
 * a Handler that moves one page forward every CYCLE_DELAY ms, wrapping from the last page to the
 * first, and reposts itself. Attaching to a window restarts the timer and detaching stops it. Each
 * page is an ImageView whose image loading and clicks are handed to the listener.
 */
package com.jallara.frou.expert.ui.view.banner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jallara.frou.expert.model.bean.BannerModel;

import java.util.ArrayList;

/**
 * 广告轮播: 每个 BannerModel 一张图, 定时自动翻到下一张, 点击时回调监听器
 */
public class ImageCycleView extends FrameLayout {
    /**
     * 自动翻页的间隔
     */
    private static final int CYCLE_DELAY = 3000;

    private final ViewPager viewPager;
    /**
     * The no-argument Handler uses the looper of the thread that builds the view, so the runnable
     * and its page changes run on that thread.
     */
    private final Handler handler = new Handler();
    private ArrayList<BannerModel> infoList = new ArrayList<>();
    private ImageCycleViewListener imageCycleViewListener;

    private final Runnable cycleRunnable = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 items the runnable neither pages nor reposts, so the timer stays idle
            // until setImageResources or a reattach posts it again.
            if (infoList.size() > 1) {
                // For example, with 4 items and page 3 showing, (3 + 1) % 4 = 0 moves back to the
                // first page.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % infoList.size());
                handler.postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置轮播的图片
     */
    public void setImageResources(ArrayList<BannerModel> list, ImageCycleViewListener listener) {
        // removeCallbacks clears every pending post of this runnable, so after the restart only
        // one timer is pending.
        stopImageCycle();
        infoList = list;
        // The listener is set before the adapter so that it is in place when the ViewPager creates
        // pages.
        imageCycleViewListener = listener;
        // A new adapter makes the ViewPager build its pages from the new list.
        viewPager.setAdapter(new ImageCycleAdapter());
        startImageCycle();
    }

    private void startImageCycle() {
        handler.postDelayed(cycleRunnable, CYCLE_DELAY);
    }

    private void stopImageCycle() {
        handler.removeCallbacks(cycleRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // setImageResources may already have posted the runnable; removing it first keeps a single
        // timer pending.
        stopImageCycle();
        startImageCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach keeps the handler from paging a view that is off screen.
        stopImageCycle();
        super.onDetachedFromWindow();
    }

    private class ImageCycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return infoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page key is its ImageView, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The model and position are captured per page, so a click reports the page that was
            // tapped.
            final BannerModel info = infoList.get(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageCycleViewListener.onImageClick(info, position, v);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageCycleViewListener.displayImage(info.getCourseImagePath(), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This removes the ImageView that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }

    /**
     * 轮播图的监听: 加载图片和点击
     */
    public interface ImageCycleViewListener {
        /**
         * Called once for each created page, with that model's course image path.
         */
        void displayImage(String imageURL, ImageView imageView);

        /**
         * Called when a page is tapped, with its model, its position in the list and the tapped
         * view.
         */
        void onImageClick(BannerModel info, int position, View imageView);
    }
}
