/*
 * Binds ProductCollectActivity's indicator and pager fields to views in its layout and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and unbind can
 * run only once, after which both activity fields are null.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProductCollectActivity_ViewBinding implements Unbinder {
  private ProductCollectActivity target;

  @UiThread
  public ProductCollectActivity_ViewBinding(ProductCollectActivity target) {
    // Uses the whole window as the lookup root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductCollectActivity_ViewBinding(ProductCollectActivity target, View source) {
    this.target = target;

    target.indicatorPaimai = Utils.findRequiredViewAsType(source, R.id.indicator_paimai, "field 'indicatorPaimai'", MagicIndicator.class);
    target.pagePaimai = Utils.findRequiredViewAsType(source, R.id.page_paimai, "field 'pagePaimai'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCollectActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorPaimai = null;
    target.pagePaimai = null;
  }
}
