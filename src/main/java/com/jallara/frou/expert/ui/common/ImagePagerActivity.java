/*
 * Shows images full-screen in a swipeable ViewPager. onCreate reads the URL list and the start
 * index from the intent, and the inner adapter builds one ImageView per page on demand, loads its
 * URL through ImageLoader, and removes the view when the pager drops the page.
 */
package com.jallara.frou.expert.ui.common;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.util.ImageLoader;

import java.util.ArrayList;

/**
 * 查看大图: 全屏翻看 "image_urls" 里的图片, 从 "image_index" 那张开始
 */
public class ImagePagerActivity extends AppCompatActivity {
    private static final String EXTRA_IMAGE_URLS = "image_urls";
    private static final String EXTRA_IMAGE_INDEX = "image_index";

    private ArrayList<String> urls;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        // Unchecked cast: the extra must hold an ArrayList of Strings; a missing extra gives null,
        // which the adapter treats as zero pages.
        urls = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_image_pager);
        pager.setAdapter(new ImagePagerAdapter());
        // Set after the adapter, because ViewPager clamps the index to the adapter's count, e.g.
        // index 5 with 3 URLs opens the last image.
        pager.setCurrentItem(index);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.loadImage(ImagePagerActivity.this, urls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not reused: the view is removed, and a new one is built if the page comes
            // back.
            container.removeView((View) object);
        }
    }
}
