/*
 * Base for media picker screens. onCreate applies the options' theme before super.onCreate, since
 * the theme must be set before the window is built. It copies preselected items into the picked
 * list only on first launch, then inflates the layout, runs initViews and installs the media grid.
 * The options object carries the picked list: toggle() edits it, onSaveInstanceState parcels it,
 * and onSelectComplete returns it.
 */
package com.welnovia.mediapicker.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.welnovia.mediapicker.MediaPickerOptions;
import com.welnovia.mediapicker.model.MediaModel;

import java.util.ArrayList;

/**
 * 选择器基类：读取 options，布局 → initViews → 在 getContainerId() 中放入媒体库列表；
 * 已选的保存在 options.getPickedMedia()，完成时以 extra_picker_result 返回
 */
public abstract class BaseMediaActivity extends AppCompatActivity {
    /**
     * Key under which onSelectComplete puts the picked list in the result intent.
     */
    public static final String EXTRA_PICKER_RESULT = "extra_picker_result";

    protected Context context;
    /**
     * context and mContext both point at this activity.
     */
    protected Context mContext;
    protected MediaPickerOptions options;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 重建时从保存的 options 恢复，已选的不丢
        options = savedInstanceState != null ? savedInstanceState.<MediaPickerOptions>getParcelable(MediaPickerOptions.EXTRA_OPTIONS)
                : getIntent().<MediaPickerOptions>getParcelableExtra(MediaPickerOptions.EXTRA_OPTIONS);
        if (options == null) {
            options = new MediaPickerOptions();
        }
        // 0 skips setTheme, so the manifest theme stays.
        if (options.getThemeRes() != 0) {
            setTheme(options.getThemeRes());
        }
        super.onCreate(savedInstanceState);
        context = mContext = this;
        // Skipped after recreation because the restored picked list already holds these items;
        // ArrayList.addAll would add them twice.
        if (savedInstanceState == null && options.getSelectedMedia() != null) {
            options.getPickedMedia().addAll(options.getSelectedMedia());
        }
        setContentView(getLayoutId());
        initViews();
        // Runs on every onCreate, so after recreation the restored fragment is replaced by a new
        // one built from the current options.
        getSupportFragmentManager().beginTransaction()
                .replace(getContainerId(), MediaDisplayFragment.newInstance(options))
                .commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(MediaPickerOptions.EXTRA_OPTIONS, options);
    }

    protected abstract int getLayoutId();

    protected abstract int getContainerId();

    protected abstract void initViews();

    public abstract void updateCompleteText(int maxCount, int size);

    public abstract void showMaxCountToast(int maxCount);

    /**
     * Subclasses call this once views exist, to show the starting count, for example 2 of 9.
     */
    protected void initToolbar() {
        updateCompleteText(getMaxCount(), getSelectedCount());
    }

    protected int getSelectedCount() {
        return options.getPickedMedia().size();
    }

    /**
     * 单选时最多一个
     */
    private int getMaxCount() {
        // For example, multiSelect false with maxCount 9 still gives 1.
        return options.isMultiSelect() ? options.getMaxCount() : 1;
    }

    /**
     * 点选一项：已选的取消，未选的在上限内选中
     */
    void toggle(MediaModel model) {
        // remove() matches by MediaModel.equals, that is by path, so a grid item matches a
        // preselected object with the same path. At the limit only the toast appears; for example,
        // with max 3 and 3 picked, a fourth tap changes nothing. The complete text refreshes in
        // every branch.
        ArrayList<MediaModel> picked = options.getPickedMedia();
        if (picked.remove(model)) {
            model.setChecked(false);
        } else if (picked.size() >= getMaxCount()) {
            showMaxCountToast(getMaxCount());
        } else {
            model.setChecked(true);
            picked.add(model);
        }
        updateCompleteText(getMaxCount(), picked.size());
    }

    protected void onSelectComplete() {
        Intent data = new Intent();
        // Returns the picked list with each item's checked flag as last set by toggle().
        data.putParcelableArrayListExtra(EXTRA_PICKER_RESULT, options.getPickedMedia());
        setResult(RESULT_OK, data);
        finish();
    }
}
