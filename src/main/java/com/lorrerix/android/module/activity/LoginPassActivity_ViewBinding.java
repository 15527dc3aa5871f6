/*
 * Binds the login screen's views to LoginPassActivity's fields and wires click listeners that
 * forward to its onViewClicked or onClick; unbind undoes both. Views that need a click listener
 * are also kept here, so unbind can remove their listeners. The one-argument constructor searches
 * the window's decor view, and the two-argument one takes any root. Every lookup is required, so a
 * missing id throws at bind time with the quoted field or method text in the message.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.CoutDownTextView;

public class LoginPassActivity_ViewBinding implements Unbinder {
  private LoginPassActivity target;

  /**
   * Kept only so unbind can clear their listeners. The last six have no activity field, so this
   * object holds the only reference to them.
   */
  private View txtCountTimeView;
  private View ivDeleteView;
  private View txtLoginChangeView;
  private View oneLoginBtnView;
  private View txtForgetPasswordView;
  private View txtRegisterView;
  private View llWeixinView;
  private View llQqView;
  private View llSinaView;

  @UiThread
  public LoginPassActivity_ViewBinding(LoginPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPassActivity_ViewBinding(final LoginPassActivity target, View source) {
    this.target = target;

    View view;
    target.txtLoginProtocal = Utils.findRequiredViewAsType(source, R.id.txt_user_protocal, "field 'txtLoginProtocal'", TextView.class);
    target.txtAccouont = Utils.findRequiredViewAsType(source, R.id.txt_accouont, "field 'txtAccouont'", EditText.class);
    // The view is fetched untyped first so the same reference can be kept for the listener, then
    // cast for the field; a wrong view type makes castView throw.
    view = Utils.findRequiredView(source, R.id.txt_count_time, "field 'txtCountTime' and method 'onViewClicked'");
    target.txtCountTime = Utils.castView(view, R.id.txt_count_time, "field 'txtCountTime'", CoutDownTextView.class);
    txtCountTimeView = view;
    // DebouncingOnClickListener shares one enabled flag among all such listeners. A second tap on
    // any bound view is dropped until that flag is reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtRegisterCode = Utils.findRequiredViewAsType(source, R.id.txt_register_code, "field 'txtRegisterCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the two bindings above, this one forwards to onClick, where the login-mode switch is
    // handled.
    view = Utils.findRequiredView(source, R.id.txt_change_login, "field 'txtLoginChange' and method 'onClick'");
    target.txtLoginChange = Utils.castView(view, R.id.txt_change_login, "field 'txtLoginChange'", TextView.class);
    txtLoginChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtPassWord = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'txtPassWord'", TextView.class);
    target.ivPasswordEye = Utils.findRequiredViewAsType(source, R.id.iv_see_password, "field 'ivPasswordEye'", CheckBox.class);
    target.llRecode = Utils.findRequiredViewAsType(source, R.id.ll_recode, "field 'llRecode'", LinearLayout.class);
    // Bound as plain View because the activity only changes their visibility. view_password goes
    // to viewlineRecode and line_recode goes to viewLinePassword, and the activity toggles them by
    // these field names.
    target.viewlineRecode = Utils.findRequiredView(source, R.id.view_password, "field 'viewlineRecode'");
    target.viewLinePassword = Utils.findRequiredView(source, R.id.line_recode, "field 'viewLinePassword'");
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    // This view has no field; it is bound only for its click, which goes to onViewClicked and
    // starts onLogin.
    view = Utils.findRequiredView(source, R.id.one_login_btn, "method 'onViewClicked'");
    oneLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The links and social rows from here on have no field and all forward to onClick.
    view = Utils.findRequiredView(source, R.id.txt_forget_password, "method 'onClick'");
    txtForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_register, "method 'onClick'");
    txtRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'onClick'");
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
    llQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sina, "method 'onClick'");
    llSinaView = view;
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
    LoginPassActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity stops referring to the views.
    target.txtLoginProtocal = null;
    target.txtAccouont = null;
    target.txtCountTime = null;
    target.txtRegisterCode = null;
    target.ivDelete = null;
    target.txtLoginChange = null;
    target.txtPassWord = null;
    target.ivPasswordEye = null;
    target.llRecode = null;
    target.viewlineRecode = null;
    target.viewLinePassword = null;
    target.llPassword = null;

    // Removes each stored listener, since each one captures the activity as target, then drops the
    // view reference.
    txtCountTimeView.setOnClickListener(null);
    txtCountTimeView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    txtLoginChangeView.setOnClickListener(null);
    txtLoginChangeView = null;
    oneLoginBtnView.setOnClickListener(null);
    oneLoginBtnView = null;
    txtForgetPasswordView.setOnClickListener(null);
    txtForgetPasswordView = null;
    txtRegisterView.setOnClickListener(null);
    txtRegisterView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
    llQqView.setOnClickListener(null);
    llQqView = null;
    llSinaView.setOnClickListener(null);
    llSinaView = null;
  }
}
