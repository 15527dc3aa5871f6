/*
 * Full-screen pager of images given as a list of URL strings in the "url" extra, starting at the
 * "position" extra. Each page is a zoomable PhotoView loaded through ImageUtils, and a tap on any
 * image closes the screen. A counter label tracks the current page, and the avatar button is shown
 * only when the "oneself" extra is true.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrerix.android.R;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.LogUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageActivity extends BaseActivity {
    int position;
    SamplePagerAdapter pagerAdapter;
    List<String> ImgModels;
    @BindView(R.id.base_viewpager)
    ViewPager viewPager;
    @BindView(R.id.txt_page_position)
    TextView txtPagePosition;
    @BindView(R.id.txt_setting_avator)
    TextView txt_setting_avator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        // The cast assumes the extra is a List of strings; when it is absent ImgModels stays null
        // and the pager shows no pages.
        ImgModels = (List<String>) getIntent().getSerializableExtra("url");
        position = getIntent().getIntExtra("position", 0);
        boolean oneself = getIntent().getBooleanExtra("oneself", false);
        txt_setting_avator.setVisibility(oneself ? View.VISIBLE : View.GONE);
        pagerAdapter = new SamplePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        if (ImgModels != null) {
            // The counter starts at 1/N; with 5 images and position 2, setCurrentItem below fires
            // onPageSelected(2) and the text becomes 3/5.
            txtPagePosition.setText("1" + "/" + ImgModels.size());
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (ImgModels != null) {
                    // Pages are zero-based and the label one-based: page index 0 of 4 shows 1/4.
                    txtPagePosition.setText(i + 1 + "/" + ImgModels.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Called after the listener is attached so the counter follows a non-zero start position.
        viewPager.setCurrentItem(position);

        txt_setting_avator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> params = new HashMap<>();
                // Takes the URL of the page now shown, under the avatar_url key.
                params.put("avatar_url", ImgModels.get(viewPager.getCurrentItem()));
                onUpdateInfo(false, params);
            }
        });
    }

    private void onUpdateInfo(boolean isBoy, Map<String, Object> params) {
    }

    /**
     * Builds each page on demand from ImgModels; getCount returns 0 for a null list, so
     * instantiateItem is never asked for a page then.
     */
    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (ImgModels != null) {
                return ImgModels.size();
            }
            return 0;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            final String url = ImgModels.get(position);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            LogUtils.d("i:" + position);
            // The view is added to the container before loading starts and is returned as the page
            // key, which isViewFromObject compares by identity.
            container.addView(photoView);
            ImageUtils.loadImage(ImageActivity.this, url, photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
