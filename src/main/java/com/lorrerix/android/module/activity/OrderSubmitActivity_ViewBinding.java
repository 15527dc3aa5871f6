/*
 * Connects OrderSubmitActivity's view fields and click handler to its layout. The one-argument
 * constructor uses the window's decor view as the root and delegates to the two-argument one. That
 * constructor looks up each field by id as a required view of the stated type. For the deposit
 * icon, the address row and the join button, it also attaches a listener that forwards to
 * target.onClick. unbind reverses this: it clears target, nulls every bound field and removes the
 * three listeners, and a second call throws IllegalStateException because target is already null.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class OrderSubmitActivity_ViewBinding implements Unbinder {
  private OrderSubmitActivity target;

  /**
   * These three view fields keep the clickable views so that unbind can detach their listeners.
   */
  private View view2131297773;

  private View view2131296920;

  private View view2131297024;

  @UiThread
  public OrderSubmitActivity_ViewBinding(OrderSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSubmitActivity_ViewBinding(final OrderSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtAddressTip = Utils.findRequiredViewAsType(source, R.id.txt_tip_receiver, "field 'txtAddressTip'", TextView.class);
    target.txtSumPrice = Utils.findRequiredViewAsType(source, R.id.txt_sum_price, "field 'txtSumPrice'", TextView.class);
    target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
    target.txtOrderName = Utils.findRequiredViewAsType(source, R.id.txt_order_name, "field 'txtOrderName'", TextView.class);
    target.txtOrderPrice1 = Utils.findRequiredViewAsType(source, R.id.txt_order_price1, "field 'txtOrderPrice1'", TextView.class);
    target.txtOrderType = Utils.findRequiredViewAsType(source, R.id.txt_order_type, "field 'txtOrderType'", TextView.class);
    target.txtOrderAbout = Utils.findRequiredViewAsType(source, R.id.txt_about, "field 'txtOrderAbout'", TextView.class);
    target.txtOrderPay = Utils.findRequiredViewAsType(source, R.id.txt_order_pay, "field 'txtOrderPay'", TextView.class);
    target.txtOrderPrice3 = Utils.findRequiredViewAsType(source, R.id.txt_order_price3, "field 'txtOrderPrice3'", TextView.class);
    target.llOrderDingjin = Utils.findRequiredViewAsType(source, R.id.ll_order_dinjin, "field 'llOrderDingjin'", LinearLayout.class);
    // iv_select_dinjin is both a field and a click target, so it is found once as a plain View,
    // then cast to ImageView for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_select_dinjin, "field 'ivSeletDinjin' and method 'onClick'");
    target.ivSeletDinjin = Utils.castView(view, R.id.iv_select_dinjin, "field 'ivSeletDinjin'", ImageView.class);
    view2131296920 = view;
    // The debouncing listener ignores further clicks until it re-enables, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_layout_1 and txt_product_join have no field; they are looked up only to attach click
    // forwarding.
    view = Utils.findRequiredView(source, R.id.ll_layout_1, "method 'onClick'");
    view2131297024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_product_join, "method 'onClick'");
    view2131297773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtPhone = null;
    target.txtAddress = null;
    target.txtAddressTip = null;
    target.txtSumPrice = null;
    target.ivOrderCover = null;
    target.txtOrderName = null;
    target.txtOrderPrice1 = null;
    target.txtOrderType = null;
    target.txtOrderAbout = null;
    target.txtOrderPay = null;
    target.txtOrderPrice3 = null;
    target.llOrderDingjin = null;
    target.ivSeletDinjin = null;

    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
    view2131297773.setOnClickListener(null);
    view2131297773 = null;
  }
}
