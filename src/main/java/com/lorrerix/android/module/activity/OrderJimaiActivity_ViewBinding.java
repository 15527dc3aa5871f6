/*
 * Binds OrderJimaiActivity's views from a view tree. The pager and price field are only assigned.
 * The clear and submit views are assigned and also get click handlers, and txt_sale_protocel only
 * gets a handler. Every handler forwards to target.onClick through a debouncing listener. The
 * three clickable views are kept so that unbind can detach their listeners as well as null the
 * target's fields.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class OrderJimaiActivity_ViewBinding implements Unbinder {
  private OrderJimaiActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View ivClearView;

  private View txtSubmitView;

  /**
   * This view has no field on the target, so this reference is the only way to reach it on unbind.
   */
  private View txtSaleProtocelView;

  @UiThread
  public OrderJimaiActivity_ViewBinding(OrderJimaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderJimaiActivity_ViewBinding(final OrderJimaiActivity target, View source) {
    this.target = target;

    View view;
    target.pageSale = Utils.findRequiredViewAsType(source, R.id.page_sale, "field 'pageSale'", ViewPager.class);
    target.txtNumMoney = Utils.findRequiredViewAsType(source, R.id.txt_num_money, "field 'txtNumMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // The debouncing listener ignores clicks that come before the previous click has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up only for its click handler; a missing view still throws, the same as for the
    // others.
    view = Utils.findRequiredView(source, R.id.txt_sale_protocel, "method 'onClick'");
    txtSaleProtocelView = view;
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
    OrderJimaiActivity target = this.target;
    // Throws on a second unbind, since the target reference is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageSale = null;
    target.txtNumMoney = null;
    target.ivClear = null;
    target.txtSubmit = null;

    // Detaching the listeners drops their hold on the activity through target.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
    txtSaleProtocelView.setOnClickListener(null);
    txtSaleProtocelView = null;
  }
}
