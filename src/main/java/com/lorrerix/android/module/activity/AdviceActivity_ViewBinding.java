/*
 * Finds the feedback input and submit button under a root view, stores them in AdviceActivity's
 * fields, and forwards submit clicks to onViewClicked. unbind clears the fields and the listener.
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

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  private View txtRegisterBtnView;

  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target) {
    // When no root is given, the activity's decor view is searched, and it contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    this.target = target;

    View view;
    target.txtAdvice = Utils.findRequiredViewAsType(source, R.id.txt_advice, "field 'txtAdvice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_register_btn, "field 'txtRegisterBtn' and method 'onViewClicked'");
    target.txtRegisterBtn = Utils.castView(view, R.id.txt_register_btn, "field 'txtRegisterBtn'", Button.class);
    txtRegisterBtnView = view;
    // Clicks pass through a debouncing listener, so a rapid double tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAdvice = null;
    target.txtRegisterBtn = null;

    txtRegisterBtnView.setOnClickListener(null);
    txtRegisterBtnView = null;
  }
}
