/*
 * Builds the list of paths, then sets up a PagerAdapter that makes one PhotoView per page and
 * loads it with ImageUtils. A page listener keeps the n/total counter current. The download tap
 * decodes the current image on an AsyncTask and hands the bitmap to ImageHelper.saveImageToPhotos
 * on the main thread.
 */
package com.lorrerix.android.module.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrerix.android.R;
import com.lorrerix.android.model.ImageInfo;
import com.lorrerix.android.utils.ImageHelper;
import com.lorrerix.android.utils.ImageUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Pages through pictures full screen: "list" (the paths), or "all" with "position" (every photo
 * of the picker, kept in Hawk "allPhoto"). 保存 saves the current one to the gallery.
 */
public class BaseImagePagerActivity extends BaseActivity {

    @BindView(R.id.base_viewpager)
    ViewPager viewPager;
    @BindView(R.id.txt_page_position)
    TextView txtPagePosition;
    @BindView(R.id.txt_download)
    TextView txtDownload;
    @BindView(R.id.txt_setting_avator)
    TextView txt_setting_avator;

    List<String> mImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_image_pager);
        ButterKnife.bind(this);
        // The set-avatar action in the shared layout is hidden on this screen.
        txt_setting_avator.setVisibility(View.GONE);
        if ("all".equals(getIntent().getStringExtra("all"))) {
            mImages = Hawk.get("allPhoto", new ArrayList<String>());
        } else {
            // Unchecked cast, so the extra must hold a List<String>; when the extra is absent the
            // result is null, which is handled below.
            mImages = (List<String>) getIntent().getSerializableExtra("list");
        }
        // A null list becomes empty, so getCount returns 0 and the download tap does nothing.
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new PhotoView is made for each page. destroyItem removes it, and
                // isViewFromObject uses the view itself as the page key.
                PhotoView photoView = new PhotoView(container.getContext());
                container.addView(photoView);
                ImageUtils.loadImage(BaseImagePagerActivity.this, mImages.get(position), photoView);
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
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from zero, so page 0 of 5 reads 1/5.
                txtPagePosition.setText(position + 1 + "/" + mImages.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // Math.min keeps the counter in range when position is past the end: position 7 with 3
        // images shows 3/3, and an empty list shows 0/0.
        txtPagePosition.setText(Math.min(position + 1, mImages.size()) + "/" + mImages.size());
        viewPager.setCurrentItem(position);
    }

    @OnClick(R.id.txt_download)
    public void onViewClicked() {
        if (mImages.isEmpty()) {
            return;
        }
        // The path is read before the task starts, so turning the page afterwards does not change
        // which image is saved.
        final String path = mImages.get(viewPager.getCurrentItem());
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                // Any path starting with http, https included, is fetched over the network; every
                // other path is resolved through ImageInfo.getLocalFile and decoded from disk.
                return path.startsWith("http") ? ImageHelper.returnBitMap(path)
                        : BitmapFactory.decodeFile(ImageInfo.getLocalFile(path).getPath());
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Runs on the main thread with whatever doInBackground returned.
                // BitmapFactory.decodeFile returns null when it cannot decode, and that null is
                // passed on as is.
                ImageHelper.saveImageToPhotos(BaseImagePagerActivity.this, bitmap);
            }
        }.execute();
    }
}
