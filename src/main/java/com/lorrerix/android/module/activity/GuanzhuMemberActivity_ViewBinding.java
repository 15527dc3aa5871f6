/*
 * Binds GuanzhuMemberActivity's listFriend to the list_friend view found under the given root,
 * which is the window's decor view when only the activity is passed. A missing or mistyped view
 * fails at bind time, and since unbind clears the field and nulls the target, a second call throws
 * IllegalStateException.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class GuanzhuMemberActivity_ViewBinding implements Unbinder {
  private GuanzhuMemberActivity target;

  @UiThread
  public GuanzhuMemberActivity_ViewBinding(GuanzhuMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuanzhuMemberActivity_ViewBinding(GuanzhuMemberActivity target, View source) {
    this.target = target;

    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuanzhuMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
