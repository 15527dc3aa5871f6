/*
 * Binds the title and the three buttons of ProductJimaiOpActivity, and sends each button's clicks
 * to the activity's single onClick, which switches on the view id. The button views are also kept
 * in this object so that unbind can remove their listeners and release every reference.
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

public class ProductJimaiOpActivity_ViewBinding implements Unbinder {
  private ProductJimaiOpActivity target;

  /**
   * These hold the clicked views separately from the target's fields, so unbind can still remove
   * the listeners after it has cleared those fields.
   */
  private View btnCancelView;
  private View btnShouhuoView;
  private View btnJimaiView;

  @UiThread
  public ProductJimaiOpActivity_ViewBinding(ProductJimaiOpActivity target) {
    // With no root view given, bindings are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductJimaiOpActivity_ViewBinding(final ProductJimaiOpActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, which prevents duplicate launches of OrderJimaiActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shouhuo, "field 'btnShouhuo' and method 'onClick'");
    target.btnShouhuo = Utils.castView(view, R.id.btn_shouhuo, "field 'btnShouhuo'", TextView.class);
    btnShouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jimai, "field 'btnJimai' and method 'onClick'");
    target.btnJimai = Utils.castView(view, R.id.btn_jimai, "field 'btnJimai'", TextView.class);
    btnJimaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductJimaiOpActivity target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnCancel = null;
    target.btnShouhuo = null;
    target.btnJimai = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnShouhuoView.setOnClickListener(null);
    btnShouhuoView = null;
    btnJimaiView.setOnClickListener(null);
    btnJimaiView = null;
  }
}
