/*
 * Looks up the indicator and pager views under a root view, checks their types and assigns them to
 * the activity's fields. unbind nulls both fields. The one-argument constructor uses the window's
 * decor view as the root, so the content view must already be set.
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

public class PaimaiActivity_ViewBinding implements Unbinder {
  private PaimaiActivity target;

  @UiThread
  public PaimaiActivity_ViewBinding(PaimaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaimaiActivity_ViewBinding(PaimaiActivity target, View source) {
    this.target = target;

    target.indicatorPaimai =
        Utils.findRequiredViewAsType(source, R.id.indicator_paimai, "field 'indicatorPaimai'",
            MagicIndicator.class);
    target.pagePaimai =
        Utils.findRequiredViewAsType(source, R.id.page_paimai, "field 'pagePaimai'",
            ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaimaiActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorPaimai = null;
    target.pagePaimai = null;
  }
}
