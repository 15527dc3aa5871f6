/*
 * Binds ProductJimaiListActivity's listFriend field to its view by id, and clears it on unbind.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class ProductJimaiListActivity_ViewBinding implements Unbinder {
  private ProductJimaiListActivity target;

  @UiThread
  public ProductJimaiListActivity_ViewBinding(ProductJimaiListActivity target) {
    // Uses the window's decor view as the root for the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductJimaiListActivity_ViewBinding(ProductJimaiListActivity target, View source) {
    this.target = target;

    // Throws if list_friend is missing or is not a PulltoRefreshRecyclerView.
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductJimaiListActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
