/*
 * Assigns the fragment's RecyclerView field from the inflated view when binding and clears it on
 * unbind.
 */
package com.lorrerix.android.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class IndexProductFragment_ViewBinding implements Unbinder {
  private IndexProductFragment target;

  @UiThread
  public IndexProductFragment_ViewBinding(IndexProductFragment target, View source) {
    this.target = target;

    // Looks up list_product in the given view and casts it to RecyclerView.
    target.listProduct = Utils.findRequiredViewAsType(source, R.id.list_product, "field 'listProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexProductFragment target = this.target;
    // Only one unbind is allowed per binding because the target is cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listProduct = null;
  }
}
