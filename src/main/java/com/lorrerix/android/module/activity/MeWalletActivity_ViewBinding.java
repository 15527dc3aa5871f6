/*
 * Looks up the list_friend view in a view tree and assigns it to the target's listFriend field,
 * and unbind sets that field back to null. The one-argument constructor searches the window's
 * decor view, so the layout must already be set.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class MeWalletActivity_ViewBinding implements Unbinder {
  private MeWalletActivity target;

  @UiThread
  public MeWalletActivity_ViewBinding(MeWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeWalletActivity_ViewBinding(MeWalletActivity target, View source) {
    this.target = target;

    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeWalletActivity target = this.target;
    // The target is cleared just below, so a second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
