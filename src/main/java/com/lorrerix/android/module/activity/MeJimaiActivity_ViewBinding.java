/*
 * Finds list_friend in source and assigns it to listFriend; unbind clears that field and throws if
 * it is called twice.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class MeJimaiActivity_ViewBinding implements Unbinder {
  private MeJimaiActivity target;

  @UiThread
  public MeJimaiActivity_ViewBinding(MeJimaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeJimaiActivity_ViewBinding(MeJimaiActivity target, View source) {
    this.target = target;

    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeJimaiActivity target = this.target;
    // target is cleared before the field, so the check rejects any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
