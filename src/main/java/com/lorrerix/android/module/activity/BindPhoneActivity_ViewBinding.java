/*
 * Binds BindPhoneActivity's three input fields, its submit button and its countdown view, and
 * sends submit clicks to onViewClicked. The submit button is found once as a plain View and then
 * cast to Button, so one lookup serves both the field and the listener. unbind nulls all five
 * fields, removes the listener, and throws IllegalStateException on a second call.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.CoutDownTextView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view2131755310;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.txtResetPhone = Utils.findRequiredViewAsType(source, R.id.txt_reset_phone, "field 'txtResetPhone'", EditText.class);
    target.txtResetPassword = Utils.findRequiredViewAsType(source, R.id.txt_reset_password, "field 'txtResetPassword'", EditText.class);
    target.txtResetCode = Utils.findRequiredViewAsType(source, R.id.txt_reset_code, "field 'txtResetCode'", EditText.class);
    // The description names both the field and the method, so an error for a missing id points at
    // both uses.
    view = Utils.findRequiredView(source, R.id.txt_reset_btn, "field 'txtResetBtn' and method 'onViewClicked'");
    // castView throws if the view found is not a Button.
    target.txtResetBtn = Utils.castView(view, R.id.txt_reset_btn, "field 'txtResetBtn'", Button.class);
    // Kept so unbind can remove the submit listener.
    view2131755310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The countdown view is bound only as a field. Its clicks reach the activity through the
    // activity's own setOnClick call.
    target.btnCountCode = Utils.findRequiredViewAsType(source, R.id.btn_count_code, "field 'btnCountCode'", CoutDownTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means any later unbind fails at the check above.
    this.target = null;

    target.txtResetPhone = null;
    target.txtResetPassword = null;
    target.txtResetCode = null;
    target.txtResetBtn = null;
    target.btnCountCode = null;

    // Removing the listener drops the anonymous class, which holds the activity, from the button.
    view2131755310.setOnClickListener(null);
    view2131755310 = null;
  }
}
