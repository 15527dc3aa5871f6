/*
 * Binds HelpActivity's listFriend field to the list_friend view found under the activity's decor
 * view, failing if the view is missing or of the wrong type, and clears that field again on
 * unbind.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // unbind may run only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
