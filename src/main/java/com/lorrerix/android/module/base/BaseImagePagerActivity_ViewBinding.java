/*
 * Binds a BaseImagePagerActivity's views from a source view. It looks up the pager, the position
 * label, the download label and the avatar label by id and stores them in the activity's fields.
 * It also routes clicks on the download label to onViewClicked. The one-argument constructor uses
 * the window's decor view as the source. unbind may run only once: it clears those fields and
 * removes the click listener.
 */
package com.lorrerix.android.module.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class BaseImagePagerActivity_ViewBinding implements Unbinder {
    private BaseImagePagerActivity target;

    private View txtDownloadView;

    @UiThread
    public BaseImagePagerActivity_ViewBinding(BaseImagePagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseImagePagerActivity_ViewBinding(final BaseImagePagerActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.base_viewpager, "field 'viewPager'", ViewPager.class);
        target.txtPagePosition = Utils.findRequiredViewAsType(source, R.id.txt_page_position, "field 'txtPagePosition'", TextView.class);
        View view;
        // The view is kept in a separate field so that unbind can still remove its listener after
        // the activity's field has been set to null.
        view = Utils.findRequiredView(source, R.id.txt_download, "field 'txtDownload' and method 'onViewClicked'");
        target.txtDownload = Utils.castView(view, R.id.txt_download, "field 'txtDownload'", TextView.class);
        txtDownloadView = view;
        // The debouncing wrapper suppresses rapid repeat clicks before it calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.txt_setting_avator = Utils.findRequiredViewAsType(source, R.id.txt_setting_avator, "field 'txt_setting_avator'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseImagePagerActivity target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.txtPagePosition = null;
        target.txtDownload = null;
        target.txt_setting_avator = null;

        // Removing the listener stops the view from keeping the activity reachable through the
        // anonymous class.
        txtDownloadView.setOnClickListener(null);
        txtDownloadView = null;
    }
}
