/*
 * Binds the order detail screen's views into the activity's fields and sends clicks on seven of
 * them to the activity's single onClick method. The constructor finds each view by resource id
 * under a root view, checks its type and stores it on the target. For each clickable view it also
 * keeps the view here and attaches a listener. unbind reverses both steps, and it may run only
 * once per binding.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class OrderdetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses null here to detect that the
   * bindings are already cleared.
   */
  private OrderdetailActivity target;

  /**
   * Holds the clickable views so unbind can detach their listeners; each is assigned in the
   * constructor right after its matching field is cast.
   */
  private View view2131297745;
  private View view2131297728;
  private View view2131297732;
  private View view2131297742;
  private View view2131297747;
  private View view2131297733;
  private View view2131297736;

  @UiThread
  public OrderdetailActivity_ViewBinding(OrderdetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have set its
    // content view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderdetailActivity_ViewBinding(final OrderdetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so the same instance that is cast into the
    // field also gets the listener and is stored for unbind.
    View view;
    // Each required lookup fails if the id is absent or the view has the wrong type; the quoted
    // text only names the field in that error message.
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.ivOrderAddress = Utils.findRequiredViewAsType(source, R.id.iv_order_address, "field 'ivOrderAddress'", ImageView.class);
    target.ivOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'ivOrderCover'", ImageView.class);
    target.txtOrderAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author_name, "field 'txtOrderAuthor'", TextView.class);
    target.txtOrderName = Utils.findRequiredViewAsType(source, R.id.txt_order_name, "field 'txtOrderName'", TextView.class);
    target.txtOrderPrice2 = Utils.findRequiredViewAsType(source, R.id.txt_order_price2, "field 'txtOrderPrice2'", TextView.class);
    target.txtOrderPrice = Utils.findRequiredViewAsType(source, R.id.txt_order_price, "field 'txtOrderPrice'", TextView.class);
    target.txtOrderPay = Utils.findRequiredViewAsType(source, R.id.txt_order_pay, "field 'txtOrderPay'", TextView.class);
    target.txtPriceSumprice = Utils.findRequiredViewAsType(source, R.id.txt_price_sumprice, "field 'txtPriceSumprice'", TextView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txtOrderId'", TextView.class);
    target.txtOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_order_createTime, "field 'txtOrderCreateTime'", TextView.class);
    target.txtReceiverName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtReceiverName'", TextView.class);
    target.txtReceiverPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone_receiver, "field 'txtReceiverPhone'", TextView.class);
    target.txtReceiverAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtReceiverAddress'", TextView.class);
    // The description names both field and method because this view is stored and also clickable;
    // findRequiredView returns an untyped View, and castView then checks the type separately.
    view = Utils.findRequiredView(source, R.id.txt_order_topay, "field 'txtOrderTopay' and method 'onClick'");
    target.txtOrderTopay = Utils.castView(view, R.id.txt_order_topay, "field 'txtOrderTopay'", TextView.class);
    view2131297745 = view;
    // The debouncing listener filters clicks that arrive in quick succession, so a rapid double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same target.onClick with the clicked view, so the activity
        // has to branch on that view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_order_cancel, "field 'txtOrderCancel' and method 'onClick'");
    target.txtOrderCancel = Utils.castView(view, R.id.txt_order_cancel, "field 'txtOrderCancel'", TextView.class);
    view2131297728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_order_jimai, "field 'txtOrderJimai' and method 'onClick'");
    target.txtOrderJimai = Utils.castView(view, R.id.txt_order_jimai, "field 'txtOrderJimai'", TextView.class);
    view2131297732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_order_scanjimai, "field 'txtOrderScanjimai' and method 'onClick'");
    target.txtOrderScanjimai = Utils.castView(view, R.id.txt_order_scanjimai, "field 'txtOrderScanjimai'", TextView.class);
    view2131297742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_order_wuliu, "field 'txtOrderWuliu' and method 'onClick'");
    target.txtOrderWuliu = Utils.castView(view, R.id.txt_order_wuliu, "field 'txtOrderWuliu'", TextView.class);
    view2131297747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_order_makesure, "field 'txtOrderMakesure' and method 'onClick'");
    target.txtOrderMakesure = Utils.castView(view, R.id.txt_order_makesure, "field 'txtOrderMakesure'", TextView.class);
    view2131297733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This status image only gets a field; it has no click listener, so there is nothing to detach
    // for it in unbind.
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_statis, "field 'ivOrderStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_order_paylimit, "field 'ivOrderPayLit' and method 'onClick'");
    // This view is cast to TextView despite the field's prefix, so the activity's field must be
    // declared as TextView or a supertype.
    target.ivOrderPayLit = Utils.castView(view, R.id.txt_order_paylimit, "field 'ivOrderPayLit'", TextView.class);
    view2131297736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the remaining lines can still reach
    // the activity while the binding already reads as cleared.
    OrderdetailActivity target = this.target;
    // A second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the activity is null, so activity code that runs after
    // unbind must not touch these views.
    target.txtStatus = null;
    target.ivOrderAddress = null;
    target.ivOrderCover = null;
    target.txtOrderAuthor = null;
    target.txtOrderName = null;
    target.txtOrderPrice2 = null;
    target.txtOrderPrice = null;
    target.txtOrderPay = null;
    target.txtPriceSumprice = null;
    target.txtOrderId = null;
    target.txtOrderCreateTime = null;
    target.txtReceiverName = null;
    target.txtReceiverPhone = null;
    target.txtReceiverAddress = null;
    target.txtOrderTopay = null;
    target.txtOrderCancel = null;
    target.txtOrderJimai = null;
    target.txtOrderScanjimai = null;
    target.txtOrderWuliu = null;
    target.txtOrderMakesure = null;
    target.ivOrderStatus = null;
    target.ivOrderPayLit = null;
    target.txtTotalPrice = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable.
    view2131297745.setOnClickListener(null);
    view2131297745 = null;
    view2131297728.setOnClickListener(null);
    view2131297728 = null;
    view2131297732.setOnClickListener(null);
    view2131297732 = null;
    view2131297742.setOnClickListener(null);
    view2131297742 = null;
    view2131297747.setOnClickListener(null);
    view2131297747 = null;
    view2131297733.setOnClickListener(null);
    view2131297733 = null;
    view2131297736.setOnClickListener(null);
    view2131297736 = null;
  }
}
