/*
 * Binds the settings screen's views into SettingActivity fields and sends their clicks to its
 * onViewClicked handlers, as a ButterKnife Unbinder. The constructor finds each view under the
 * given root and casts it into the matching target field. For each clickable view it also installs
 * a debouncing listener and keeps a private reference to that view. unbind reverses this: it nulls
 * the target's fields, detaches each listener it installed and drops its own references. Binding
 * must come before unbind, and unbind may run only once per instance.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Private references to every view that got a listener, so unbind can detach those listeners
   * even for views that have no field on the target.
   */
  private View exitView;
  private View passwordView;
  private View adviceView;
  private View repasswordView;
  private View aboutView;
  private View viewSource;
  private View settingPView;
  private View zhangzhuView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity activity) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the layout has no view
    // with this id. The description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.txt_setting_exit, "field 'txtSettingExit' and method 'onViewClicked'");
    target.txtSettingExit = Utils.castView(view, R.id.txt_setting_exit, "field 'txtSettingExit'", TextView.class);
    exitView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks, so one tap on the row
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_setting_password, "field 'txtSettingPassword' and method 'onViewClicked'");
    target.txtSettingPassword = Utils.castView(view, R.id.txt_setting_password, "field 'txtSettingPassword'", TextView.class);
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_advice, "field 'rlAdvice' and method 'onViewClicked'");
    target.rlAdvice = Utils.castView(view, R.id.rl_advice, "field 'rlAdvice'", RelativeLayout.class);
    adviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repassword, "field 'rlRepassword' and method 'onViewClicked'");
    target.rlRepassword = Utils.castView(view, R.id.rl_repassword, "field 'rlRepassword'", RelativeLayout.class);
    repasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound as fields only and get no click listener.
    target.txtLoginProtocal = Utils.findRequiredViewAsType(source, R.id.txt_user_protocal, "field 'txtLoginProtocal'", TextView.class);
    target.txtCacheSize = Utils.findRequiredViewAsType(source, R.id.txt_cache, "field 'txtCacheSize'", TextView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    // The root view itself is kept and given a listener, so unbind can clear it later.
    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked overload, not the one taking a View that the other
        // listeners use.
        target.onViewClicked();
      }
    });
    // This view and the next get a listener but are never stored in a target field.
    view = Utils.findRequiredView(source, R.id.rl_setting_p, "method 'onViewClicked'");
    settingPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhangzhu, "method 'onViewClicked'");
    zhangzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSettingExit = null;
    target.txtSettingPassword = null;
    target.rlAdvice = null;
    target.rlRepassword = null;
    target.rlAbout = null;
    target.txtLoginProtocal = null;
    target.txtCacheSize = null;
    target.txtVersion = null;

    // Detaching the listeners releases the anonymous classes, which still capture the activity
    // through the final target parameter.
    exitView.setOnClickListener(null);
    exitView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    adviceView.setOnClickListener(null);
    adviceView = null;
    repasswordView.setOnClickListener(null);
    repasswordView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
    settingPView.setOnClickListener(null);
    settingPView = null;
    zhangzhuView.setOnClickListener(null);
    zhangzhuView = null;
  }
}
