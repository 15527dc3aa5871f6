/*
 * Binds the pull-to-refresh list of ProductScanActivity to its listFriend field. The list is the
 * only view bound here and it has no click handlers, so unbind has only that one field to clear.
 * Calling unbind a second time throws an exception.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class ProductScanActivity_ViewBinding implements Unbinder {
  private ProductScanActivity target;

  @UiThread
  public ProductScanActivity_ViewBinding(ProductScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductScanActivity_ViewBinding(ProductScanActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type stops construction here.
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
