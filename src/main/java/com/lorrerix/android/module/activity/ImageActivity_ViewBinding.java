/*
 * Looks up the image screen's pager and two text views under a root view and stores them on the
 * activity's fields; unbind clears those fields again and may run only once per binding.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    // Uses the window's decor view as the root, so each lookup searches the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.base_viewpager, "field 'viewPager'", ViewPager.class);
    target.txtPagePosition = Utils.findRequiredViewAsType(source, R.id.txt_page_position, "field 'txtPagePosition'", TextView.class);
    target.txt_setting_avator = Utils.findRequiredViewAsType(source, R.id.txt_setting_avator, "field 'txt_setting_avator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.txtPagePosition = null;
    target.txt_setting_avator = null;
  }
}
