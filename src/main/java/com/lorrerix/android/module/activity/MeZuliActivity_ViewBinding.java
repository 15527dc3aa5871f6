/*
 * Binds list_friend from a view tree to the target's listFriend field and nulls it again on
 * unbind. With one argument the search starts at the window's decor view, so the layout must
 * already be set. Binding fails at once if the view is missing.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class MeZuliActivity_ViewBinding implements Unbinder {
  private MeZuliActivity target;

  @UiThread
  public MeZuliActivity_ViewBinding(MeZuliActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeZuliActivity_ViewBinding(MeZuliActivity target, View source) {
    this.target = target;

    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeZuliActivity target = this.target;
    // target is nulled below, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
