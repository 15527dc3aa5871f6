/*
 * Binds ProductGuanzhuActivity's four annotated view fields to views by id, and clears them on
 * unbind.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class ProductGuanzhuActivity_ViewBinding implements Unbinder {
  private ProductGuanzhuActivity target;

  @UiThread
  public ProductGuanzhuActivity_ViewBinding(ProductGuanzhuActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductGuanzhuActivity_ViewBinding(ProductGuanzhuActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name labels that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    target.listGuanzhuProduct = Utils.findRequiredViewAsType(source, R.id.list_guanzhu_product, "field 'listGuanzhuProduct'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductGuanzhuActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.txtTitle = null;
    target.rlNav = null;
    target.listGuanzhuProduct = null;
  }
}
