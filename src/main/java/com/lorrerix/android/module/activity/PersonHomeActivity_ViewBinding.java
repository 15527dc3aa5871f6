/*
 * Wires PersonHomeActivity's annotated fields and its onClick handler to views found under a
 * layout root, and undoes that wiring. Every lookup is required, so a missing view, or one of the
 * wrong type, fails at bind time with the quoted field name in the message. Each of the six
 * clickable views is also kept in a private field so unbind can detach its listener. All six route
 * to the same target.onClick, which switches on the view id.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here marks the bindings as already released.
   */
  private PersonHomeActivity target;

  private View viewTxtFans;
  private View viewT2;
  private View viewTxtGuanzhu;
  private View viewT1;
  private View viewIvGuanzhuStatus;
  private View viewLlSerach;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public PersonHomeActivity_ViewBinding(PersonHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonHomeActivity_ViewBinding(final PersonHomeActivity target, View source) {
    this.target = target;

    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    View view;
    // Fetched as a plain View first because it serves both a field and a click handler. castView
    // then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.txt_fans, "field 'txtFans' and method 'onClick'");
    target.txtFans = Utils.castView(view, R.id.txt_fans, "field 'txtFans'", TextView.class);
    viewTxtFans = view;
    // DebouncingOnClickListener drops a click that arrives right after another debounced click,
    // before that one's re-enable runs on the next frame, so a double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t2, "field 't2' and method 'onClick'");
    target.t2 = Utils.castView(view, R.id.t2, "field 't2'", TextView.class);
    viewT2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_guanzhu, "field 'txtGuanzhu' and method 'onClick'");
    target.txtGuanzhu = Utils.castView(view, R.id.txt_guanzhu, "field 'txtGuanzhu'", TextView.class);
    viewTxtGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t1, "field 't1' and method 'onClick'");
    target.t1 = Utils.castView(view, R.id.t1, "field 't1'", TextView.class);
    viewT1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.findMeNav = Utils.findRequiredViewAsType(source, R.id.find_me_nav, "field 'findMeNav'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabFind = Utils.findRequiredViewAsType(source, R.id.tab_find, "field 'tabFind'", MagicIndicator.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.pageFind = Utils.findRequiredViewAsType(source, R.id.page_find, "field 'pageFind'", ViewPager.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", CoordinatorLayout.class);
    target.txtLevel = Utils.findRequiredViewAsType(source, R.id.txt_level, "field 'txtLevel'", TextView.class);
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
    target.ivUserAvator = Utils.findRequiredViewAsType(source, R.id.iv_user_avator, "field 'ivUserAvator'", CircleImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_guanzhu_status, "field 'ivGuanzhuStatus' and method 'onClick'");
    target.ivGuanzhuStatus = Utils.castView(view, R.id.iv_guanzhu_status, "field 'ivGuanzhuStatus'", ImageView.class);
    viewIvGuanzhuStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search bar has only a click method and no field, so its only reference is viewLlSerach.
    view = Utils.findRequiredView(source, R.id.ll_serach, "method 'onClick'");
    viewLlSerach = view;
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
    PersonHomeActivity target = this.target;
    // A second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first. The local copy is still used to null its fields below.
    this.target = null;

    target.txtIntro = null;
    target.llUser = null;
    target.txtFans = null;
    target.t2 = null;
    target.txtGuanzhu = null;
    target.t1 = null;
    target.rlInfo = null;
    target.findMeNav = null;
    target.toolbar = null;
    target.tabFind = null;
    target.appBar = null;
    target.pageFind = null;
    target.parentLayout = null;
    target.txtLevel = null;
    target.txtUsername = null;
    target.ivUserAvator = null;
    target.ivLevel = null;
    target.ivGuanzhuStatus = null;

    // Listeners are removed as well as the fields nulled, so the views stop holding listeners that
    // reference the activity.
    viewTxtFans.setOnClickListener(null);
    viewTxtFans = null;
    viewT2.setOnClickListener(null);
    viewT2 = null;
    viewTxtGuanzhu.setOnClickListener(null);
    viewTxtGuanzhu = null;
    viewT1.setOnClickListener(null);
    viewT1 = null;
    viewIvGuanzhuStatus.setOnClickListener(null);
    viewIvGuanzhuStatus = null;
    viewLlSerach.setOnClickListener(null);
    viewLlSerach = null;
  }
}
