/*
 * Binds RegisterActivity's fields to views found under a source view, and wires the register
 * button's click to onViewClicked. unbind undoes both steps. Every lookup is required, so the
 * constructor must run after the activity's layout holds these ids. unbind may run only once.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.CoutDownTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Keeps the register button so unbind can detach its click listener after the activity's own
   * field has been cleared.
   */
  private View view2131297788;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The window's decor view is the search root, so views anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.txtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.txt_register_phone, "field 'txtRegisterPhone'", EditText.class);
    target.txtRegisterPassword = Utils.findRequiredViewAsType(source, R.id.txt_register_password, "field 'txtRegisterPassword'", EditText.class);
    target.txtRegisterCode = Utils.findRequiredViewAsType(source, R.id.txt_register_code, "field 'txtRegisterCode'", EditText.class);
    target.txtCountTime = Utils.findRequiredViewAsType(source, R.id.txt_count_time, "field 'txtCountTime'", CoutDownTextView.class);
    // The button is looked up once and then cast, because the same view is both stored in a field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.txt_register_btn, "field 'txtRegisterBtn' and method 'onViewClicked'");
    target.txtRegisterBtn = Utils.castView(view, R.id.txt_register_btn, "field 'txtRegisterBtn'", Button.class);
    view2131297788 = view;
    // The debouncing listener drops a second tap that arrives before the first one is handled, so
    // onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivPasswordEye = Utils.findRequiredViewAsType(source, R.id.iv_see_password, "field 'ivPasswordEye'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRegisterPhone = null;
    target.txtRegisterPassword = null;
    target.txtRegisterCode = null;
    target.txtCountTime = null;
    target.txtRegisterBtn = null;
    target.ivPasswordEye = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131297788.setOnClickListener(null);
    view2131297788 = null;
  }
}
