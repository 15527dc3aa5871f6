/*
 * Connects AddressManagerActivity's annotated fields to views found under a root view and routes
 * clicks on the add-address text to the activity's onClick; unbind reverses all of it. The
 * one-argument constructor uses the activity's decor view as that root.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  private View txtAddAddressView;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, so a layout
    // change fails at bind time rather than as a later null.
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_add_address, "field 'txtAddAddress' and method 'onClick'");
    target.txtAddAddress = Utils.castView(view, R.id.txt_add_address, "field 'txtAddAddress'", TextView.class);
    txtAddAddressView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyAddress = Utils.findRequiredView(source, R.id.empty_address, "field 'emptyAddress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagerActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
    target.txtAddAddress = null;
    target.emptyAddress = null;

    txtAddAddressView.setOnClickListener(null);
    txtAddAddressView = null;
  }
}
