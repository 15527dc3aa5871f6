/*
 * Looks up OrderWuliuActivity's four view fields by id as required views of the stated types. The
 * root is the given view, or the window's decor view for the one-argument constructor. No click
 * listeners are attached. unbind nulls those fields and clears target, so a second call throws
 * IllegalStateException.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class OrderWuliuActivity_ViewBinding implements Unbinder {
  private OrderWuliuActivity target;

  @UiThread
  public OrderWuliuActivity_ViewBinding(OrderWuliuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderWuliuActivity_ViewBinding(OrderWuliuActivity target, View source) {
    this.target = target;

    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", RecyclerView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.txtCompayName = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompayName'", TextView.class);
    target.txtCompayCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCompayCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWuliuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
    target.ivCover = null;
    target.txtCompayName = null;
    target.txtCompayCode = null;
  }
}
