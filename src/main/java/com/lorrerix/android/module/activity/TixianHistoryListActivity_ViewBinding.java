/*
 * Looks up the activity's title text view and pull-to-refresh list in a view tree, stores them in
 * the activity's fields, and sets those fields back to null on unbind.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;

/**
 * Binds TixianHistoryListActivity's title and list (its @BindView fields).
 */
public class TixianHistoryListActivity_ViewBinding implements Unbinder {
  private TixianHistoryListActivity target;

  @UiThread
  public TixianHistoryListActivity_ViewBinding(TixianHistoryListActivity target) {
    // Uses the window's decor view as the root, so both ids are searched in the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianHistoryListActivity_ViewBinding(TixianHistoryListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TixianHistoryListActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.listFriend = null;
  }
}
