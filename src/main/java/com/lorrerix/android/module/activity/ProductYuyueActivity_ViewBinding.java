/*
 * Binds ProductYuyueActivity's listFriend field to the list_friend view on construction and clears
 * it on unbind; that view has no click handler. Calling unbind a second time throws, because the
 * target is already null.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class ProductYuyueActivity_ViewBinding implements Unbinder {
  private ProductYuyueActivity target;

  @UiThread
  public ProductYuyueActivity_ViewBinding(ProductYuyueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductYuyueActivity_ViewBinding(ProductYuyueActivity target, View source) {
    this.target = target;

    // Throws if list_friend is missing from source or is not a PulltoRefreshRecyclerView.
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductYuyueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
