/*
 * Binds the withdrawal screen's views into TixianActivity fields and sends five clickable views to
 * its onClick, as a ButterKnife Unbinder. The constructor finds each view under the root, casts it
 * into the target field and, for clickable ones, installs a debouncing listener and keeps the view
 * privately. unbind nulls the target's fields, then detaches those listeners and drops the private
 * references.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class TixianActivity_ViewBinding implements Unbinder {
  private TixianActivity target;

  /**
   * Views that received listeners, kept so unbind can detach them.
   */
  private View rlCardView;
  private View txtMoneyAllView;
  private View rlTixiaxnView;
  private View layoutBankView;
  private View rlTixianHistoryView;

  @UiThread
  public TixianActivity_ViewBinding(TixianActivity activity) {
    // Searches from the decor view so the whole activity layout is in scope.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TixianActivity_ViewBinding(final TixianActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field and method if the id is absent or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onClick'");
    target.rlCard = Utils.castView(view, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    rlCardView = view;
    // The debouncing listener drops rapid repeated taps, so one tap causes at most one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound as fields only and get no click listener.
    target.txtT1 = Utils.findRequiredViewAsType(source, R.id.txt_t1, "field 'txtT1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", EditText.class);
    // Bound as a plain View, so no cast is done.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.txtMoneyTixian = Utils.findRequiredViewAsType(source, R.id.txt_money_tixian, "field 'txtMoneyTixian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_money_all, "field 'txtMoneyAll' and method 'onClick'");
    target.txtMoneyAll = Utils.castView(view, R.id.txt_money_all, "field 'txtMoneyAll'", TextView.class);
    txtMoneyAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tixiaxn, "field 'rlTixiaxn' and method 'onClick'");
    target.rlTixiaxn = Utils.castView(view, R.id.rl_tixiaxn, "field 'rlTixiaxn'", RelativeLayout.class);
    rlTixiaxnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_bank, "field 'layoutBank' and method 'onClick'");
    target.layoutBank = Utils.castView(view, R.id.layout_bank, "field 'layoutBank'", FrameLayout.class);
    layoutBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtbankName = Utils.findRequiredViewAsType(source, R.id.txt_bank_name, "field 'txtbankName'", TextView.class);
    target.txtBankID = Utils.findRequiredViewAsType(source, R.id.txt_bank_id, "field 'txtBankID'", TextView.class);
    // The history row gets a listener but no target field, so only rlTixianHistoryView holds it.
    view = Utils.findRequiredView(source, R.id.rl_tixian_history, "method 'onClick'");
    rlTixianHistoryView = view;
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
    TixianActivity target = this.target;
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCard = null;
    target.txtT1 = null;
    target.t2 = null;
    target.txtMoney = null;
    target.line = null;
    target.txtMoneyTixian = null;
    target.txtMoneyAll = null;
    target.rlTixiaxn = null;
    target.parentLayout = null;
    target.layoutBank = null;
    target.txtbankName = null;
    target.txtBankID = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    rlCardView.setOnClickListener(null);
    rlCardView = null;
    txtMoneyAllView.setOnClickListener(null);
    txtMoneyAllView = null;
    rlTixiaxnView.setOnClickListener(null);
    rlTixiaxnView = null;
    layoutBankView.setOnClickListener(null);
    layoutBankView = null;
    rlTixianHistoryView.setOnClickListener(null);
    rlTixianHistoryView = null;
  }
}
