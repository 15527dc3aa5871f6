/*
 * Connects an OrderPaimaiDetailActivity to its layout. The constructor finds each required view by
 * id, stores it in the matching activity field, and gives seven of them debounced click listeners
 * that all forward to the activity's single onClick(View). Those seven views are also kept in this
 * object's own fields so that unbind can remove their listeners later. unbind may run only once
 * after construction: it nulls the activity's view fields, detaches the listeners, and throws on a
 * second call.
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

public class OrderPaimaiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and a later unbind call checks
   * this to detect that it has already run.
   */
  private OrderPaimaiDetailActivity target;

  /**
   * These hold the clickable views only so unbind can clear their listeners. Each is the same View
   * object that is assigned to the matching activity field.
   */
  private View topayClickView;
  private View cancelClickView;
  private View jimaiClickView;
  private View scanJimaiClickView;
  private View wuliuClickView;
  private View makesureClickView;
  private View paylimitClickView;

  @UiThread
  public OrderPaimaiDetailActivity_ViewBinding(OrderPaimaiDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through ButterKnife's Utils. A missing id or a view of the wrong class raises
   * an exception whose message uses the description string, so every view listed here must exist
   * in the layout with the stated type.
   */
  @UiThread
  public OrderPaimaiDetailActivity_ViewBinding(final OrderPaimaiDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while that view is cast into the
    // activity field, retained here and given its listener.
    View view;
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
    // The listener is attached to the view returned by findRequiredView, so the activity field and
    // topayClickView refer to the same object.
    view = Utils.findRequiredView(source, R.id.txt_order_topay, "field 'txtOrderTopay' and method 'onClick'");
    target.txtOrderTopay = Utils.castView(view, R.id.txt_order_topay, "field 'txtOrderTopay'", TextView.class);
    topayClickView = view;
    // A debouncing listener ignores a click that arrives before its posted reset has run on the
    // main thread, so a fast double tap reaches onClick once. Every button calls the same onClick,
    // which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_order_cancel, "field 'txtOrderCancel' and method 'onClick'");
    target.txtOrderCancel = Utils.castView(view, R.id.txt_order_cancel, "field 'txtOrderCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_order_jimai, "field 'txtOrderJimai' and method 'onClick'");
    target.txtOrderJimai = Utils.castView(view, R.id.txt_order_jimai, "field 'txtOrderJimai'", TextView.class);
    jimaiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_order_scanjimai, "field 'txtOrderScanjimai' and method 'onClick'");
    target.txtOrderScanjimai = Utils.castView(view, R.id.txt_order_scanjimai, "field 'txtOrderScanjimai'", TextView.class);
    scanJimaiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_order_wuliu, "field 'txtOrderWuliu' and method 'onClick'");
    target.txtOrderWuliu = Utils.castView(view, R.id.txt_order_wuliu, "field 'txtOrderWuliu'", TextView.class);
    wuliuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_order_makesure, "field 'txtOrderMakesure' and method 'onClick'");
    target.txtOrderMakesure = Utils.castView(view, R.id.txt_order_makesure, "field 'txtOrderMakesure'", TextView.class);
    makesureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivOrderStatus and viewAddress get no listener. viewAddress is stored as a plain View, so no
    // type check is made for it.
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_statis, "field 'ivOrderStatus'", ImageView.class);
    target.viewAddress = Utils.findRequiredView(source, R.id.ll_info, "field 'viewAddress'");
      // The last clickable view. It is bound after the non-clickable status and address views, and
      // it uses the same forwarding pattern as the six before it.
      view = Utils.findRequiredView(source, R.id.txt_order_paylimit, "field 'txtPayLit' and method 'onClick'");
    target.txtPayLit = Utils.castView(view, R.id.txt_order_paylimit, "field 'txtPayLit'", TextView.class);
      paylimitClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
    // A plain lookup with no listener, so nothing for it is retained in this object.
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
  }

  /**
   * Reads target and clears it before doing anything else, so a repeated call throws before
   * touching any field. After this returns, the activity's view fields are null and must not be
   * dereferenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderPaimaiDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.viewAddress = null;
    target.txtPayLit = null;
    target.txtTotalPrice = null;

    // Removing each listener breaks the reference that the anonymous listener holds to the
    // activity, and nulling the field releases the view itself.
    topayClickView.setOnClickListener(null);
    topayClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    jimaiClickView.setOnClickListener(null);
    jimaiClickView = null;
    scanJimaiClickView.setOnClickListener(null);
    scanJimaiClickView = null;
    wuliuClickView.setOnClickListener(null);
    wuliuClickView = null;
    makesureClickView.setOnClickListener(null);
    makesureClickView = null;
    paylimitClickView.setOnClickListener(null);
    paylimitClickView = null;
  }
}
