/*
 * Hosts the media picker screen: a toolbar with back, title and complete views above the container
 * supplied to BaseMediaActivity. The start overloads put the options into the Intent and launch
 * for a result under options.getRequestCode(). initViews binds the toolbar views, applies any
 * colors set in the options and sends both clicks to onClick. There, back finishes the activity,
 * and complete ends the selection unless nothing is picked. updateCompleteText and
 * showMaxCountToast override base hooks to show the picked count and the limit.
 */
package com.welnovia.mediapicker.business;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welnovia.mediapicker.MediaPickerOptions;
import com.welnovia.mediapicker.R;

import java.util.Locale;

public class MediaPickerActivity extends BaseMediaActivity implements View.OnClickListener {

    protected Toolbar toolbar;
    protected TextView backView;
    protected TextView titleView;
    protected TextView completeView;
    protected FrameLayout bottomLayout;

    /**
     * Activity起始跳转
     */
    public static void start(Activity activity, MediaPickerOptions options) {
        Intent intent = new Intent(activity, MediaPickerActivity.class);
        intent.putExtra(MediaPickerOptions.EXTRA_OPTIONS, options);
        // The caller's onActivityResult receives the result under this request code, which is 9
        // unless changed.
        activity.startActivityForResult(intent, options.getRequestCode());
    }

    /**
     * Fragment中start
     */
    public static void start(Fragment fragment, MediaPickerOptions options) {
        Intent intent = new Intent(fragment.getContext(), MediaPickerActivity.class);
        intent.putExtra(MediaPickerOptions.EXTRA_OPTIONS, options);
        fragment.startActivityForResult(intent, options.getRequestCode());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_picker;
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_container;
    }

    /**
     * Subclasses that override initViews must call this, because it binds the views that onClick
     * and updateCompleteText use.
     */
    @CallSuper
    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.toolbar);
        backView = findViewById(R.id.tv_toolbar_back);
        titleView = findViewById(R.id.tv_toolbar_title);
        completeView = findViewById(R.id.tv_toolbar_complete);
        bottomLayout = findViewById(R.id.fl_bottom_layout);

        initToolbar();

        // 设置Activity色彩
        if (options.getBackTextColor() != null) {
            backView.setTextColor(options.getBackTextColor());
        }
        if (options.getCompleteTextColor() != null) {
            completeView.setTextColor(options.getCompleteTextColor());
        }
        if (options.getTitleTextColor() != null) {
            titleView.setTextColor(options.getTitleTextColor());
        }

        backView.setOnClickListener(this);
        completeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_toolbar_back == id) {
            finish();
        } else {
            if (getSelectedCount() == 0) {
                Toast.makeText(context, "请选择图片", Toast.LENGTH_LONG).show();
                return;
            }
            onSelectComplete();
        }
    }

    @Override
    public void updateCompleteText(int maxCount, int size) {
        // A single-pick picker shows plain text; otherwise it shows the count over the limit, so 3
        // picked of 9 shows 完成(3/9).
        if (1 == maxCount) {
            completeView.setText("完成");
        } else {
            completeView.setText(String.format(Locale.getDefault(), "完成(%d/%d)", size, maxCount));
        }
    }

    @Override
    public void showMaxCountToast(int maxCount) {
        Toast.makeText(context, String.format(Locale.getDefault(), "最多可以选择%d张图片", maxCount), Toast.LENGTH_LONG).show();
    }
}
