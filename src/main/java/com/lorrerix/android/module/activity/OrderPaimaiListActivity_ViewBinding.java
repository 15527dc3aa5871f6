/*
 * Finds the three views that OrderPaimaiListActivity marks with @BindView and stores them in its
 * fields; unbind clears them again. Each lookup is required, so a missing id or a wrong view class
 * throws, and a second unbind throws because target is already null.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderPaimaiListActivity_ViewBinding implements Unbinder {
  private OrderPaimaiListActivity target;

  @UiThread
  public OrderPaimaiListActivity_ViewBinding(OrderPaimaiListActivity target) {
    // Searches from the decor view, so the activity's content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPaimaiListActivity_ViewBinding(OrderPaimaiListActivity target, View source) {
    this.target = target;

    target.tabLayoutTask = Utils.findRequiredViewAsType(source, R.id.indicator_order, "field 'tabLayoutTask'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.list_order, "field 'viewPager'", ViewPager.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target first so that a repeated call fails before touching any field. After this, the
    // three activity view fields are null.
    OrderPaimaiListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutTask = null;
    target.viewPager = null;
    target.txtTitle = null;
  }
}
