/*
 * Connects TixianSuccActivity's annotated fields and its onClick handler to views in a layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it. The
 * two clickable views also get a debouncing listener that forwards to target.onClick, and they are
 * kept here so unbind can remove those listeners. unbind nulls every field and listener, and it
 * may run only once.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class TixianSuccActivity_ViewBinding implements Unbinder {
  private TixianSuccActivity target;

  private View view2131297316;

  private View view2131297317;

  @UiThread
  public TixianSuccActivity_ViewBinding(TixianSuccActivity target) {
    // Searches from the window's decor view, so this works only after setContentView;
    // TixianSuccActivity binds right after calling it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianSuccActivity_ViewBinding(final TixianSuccActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_tixian_history, "field 'rlTixianHistory' and method 'onClick'");
    target.rlTixianHistory = Utils.castView(view, R.id.rl_tixian_history, "field 'rlTixianHistory'", TextView.class);
    view2131297316 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // cannot open the history screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tixiaxn, "field 'rlTixiaxn' and method 'onClick'");
    target.rlTixiaxn = Utils.castView(view, R.id.rl_tixiaxn, "field 'rlTixiaxn'", RelativeLayout.class);
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.txtBankMoney = Utils.findRequiredViewAsType(source, R.id.txt_bank_money, "field 'txtBankMoney'", TextView.class);
    target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txt_bank_name, "field 'txtBankName'", TextView.class);
    target.txtBankCard = Utils.findRequiredViewAsType(source, R.id.txt_bank_card, "field 'txtBankCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TixianSuccActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTixianHistory = null;
    target.rlTixiaxn = null;
    target.parentLayout = null;
    target.txtBankMoney = null;
    target.txtBankName = null;
    target.txtBankCard = null;

    // Clearing the listeners stops the views from keeping a reference to the activity through the
    // forwarding callbacks.
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131297317.setOnClickListener(null);
    view2131297317 = null;
  }
}
