/*
 * Binds FoundFragment's two list fields from its inflated view and clears them when unbound. The
 * constructor assigns the fields, and unbind sets them back to null.
 */
package com.lorrerix.android.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  @UiThread
  public FoundFragment_ViewBinding(FoundFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted field name goes into
    // that message.
    target.listProduct = Utils.findRequiredViewAsType(source, R.id.list_product, "field 'listProduct'", PulltoRefreshRecyclerView.class);
    target.listProductSort = Utils.findRequiredViewAsType(source, R.id.list_product_sort, "field 'listProductSort'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundFragment target = this.target;
    // A second unbind throws because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listProduct = null;
    target.listProductSort = null;
  }
}
