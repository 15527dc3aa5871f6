/*
 * Binds UpdateInfoActivity's fields to views and wires the submit button to onViewClicked. The
 * constructor finds and casts each required view and keeps the button so unbind can remove its
 * debouncing listener. unbind nulls every field and may run only once.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
  private UpdateInfoActivity target;

  private View view2131297788;

  @UiThread
  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target) {
    // Uses the decor view as the search root, so binding must follow setContentView, as it does in
    // UpdateInfoActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target, View source) {
    this.target = target;

    View view;
    target.txtInfoNickName = Utils.findRequiredViewAsType(source, R.id.txt_info_nickName, "field 'txtInfoNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_register_btn, "field 'txtRegisterBtn' and method 'onViewClicked'");
    target.txtRegisterBtn = Utils.castView(view, R.id.txt_register_btn, "field 'txtRegisterBtn'", TextView.class);
    view2131297788 = view;
    // The debouncing listener drops rapid repeat taps, so one press cannot start two update
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateInfoActivity target = this.target;
    // A second call throws IllegalStateException because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInfoNickName = null;
    target.txtRegisterBtn = null;
    target.txtTitle = null;
    target.progress = null;
    target.txtTip = null;

    view2131297788.setOnClickListener(null);
    view2131297788 = null;
  }
}
