/*
 * Binds GuanzhuLiveActivity's listFriend to the list_friend view, searching from the window's
 * decor view when only the activity is given, and clears that field on unbind.
 * findRequiredViewAsType throws at bind time if the view is absent or of the wrong class, and a
 * second unbind throws IllegalStateException because the target is already null.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class GuanzhuLiveActivity_ViewBinding implements Unbinder {
  private GuanzhuLiveActivity target;

  @UiThread
  public GuanzhuLiveActivity_ViewBinding(GuanzhuLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuanzhuLiveActivity_ViewBinding(GuanzhuLiveActivity target, View source) {
    this.target = target;

    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuanzhuLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
