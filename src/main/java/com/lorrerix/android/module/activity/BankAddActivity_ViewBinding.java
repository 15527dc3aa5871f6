/*
 * Connects BankAddActivity's views to its fields and click handlers through ButterKnife's Utils
 * lookups, and undoes that wiring in unbind. The constructor finds two EditTexts and a TextView
 * under the source view. It sends clicks on both the bank-type row and the complete button to the
 * same target.onClick(View), which gets the clicked view so it can tell them apart. unbind works
 * only once: it clears target first, so a second call throws IllegalStateException.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class BankAddActivity_ViewBinding implements Unbinder {
  private BankAddActivity target;

  private View view2131755288;

  private View view2131755293;

  @UiThread
  public BankAddActivity_ViewBinding(BankAddActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAddActivity_ViewBinding(final BankAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txt_bank_name, "field 'txtBankName'", EditText.class);
    target.txtBankId = Utils.findRequiredViewAsType(source, R.id.txt_bank_id, "field 'txtBankId'", EditText.class);
    target.txtBankType = Utils.findRequiredViewAsType(source, R.id.txt_bank_type, "field 'txtBankType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank_type, "method 'onClick'");
    // The row is kept so unbind can remove its listener later.
    view2131755288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on unchanged, so the activity tells the row from the button by
        // that view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    // Kept for the same reason as the row above: unbind needs it to detach the listener.
    view2131755293 = view;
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
    BankAddActivity target = this.target;
    // Reading target into a local and then nulling the field makes a repeated unbind fail here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBankName = null;
    target.txtBankId = null;
    target.txtBankType = null;

    // Clearing the listeners drops the anonymous classes, which hold the activity, from the views.
    view2131755288.setOnClickListener(null);
    view2131755288 = null;
    view2131755293.setOnClickListener(null);
    view2131755293 = null;
  }
}
