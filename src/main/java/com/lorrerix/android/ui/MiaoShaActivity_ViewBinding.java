/*
 * Binds four views of the flash-sale screen to the activity's fields by resource id, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the search
 * root. A second unbind throws.
 */
package com.lorrerix.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.widget.ProductBuyCountDownTimerView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class MiaoShaActivity_ViewBinding implements Unbinder {
  private MiaoShaActivity target;

  @UiThread
  public MiaoShaActivity_ViewBinding(MiaoShaActivity target) {
    // The decor view covers the whole window, so every bound id must be found within the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiaoShaActivity_ViewBinding(MiaoShaActivity target, View source) {
    this.target = target;

    // ButterKnife throws an IllegalStateException naming the field when the view is absent or of a
    // different type, so binding fails early.
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'listTitle'", RecyclerView.class);
    target.listProduct = Utils.findRequiredViewAsType(source, R.id.list_product, "field 'listProduct'", RecyclerView.class);
    target.llMiaosha = Utils.findRequiredViewAsType(source, R.id.ll_miaosha, "field 'llMiaosha'", QMUILinearLayout.class);
    target.timeCountDown = Utils.findRequiredViewAsType(source, R.id.time_countDown, "field 'timeCountDown'", ProductBuyCountDownTimerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiaoShaActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.listTitle = null;
    target.listProduct = null;
    target.llMiaosha = null;
    target.timeCountDown = null;
  }
}
