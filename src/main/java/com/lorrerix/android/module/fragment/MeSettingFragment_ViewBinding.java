/*
 * Fills MeSettingFragment's view fields from the given root view and gives a set of clickable
 * views debounced listeners that forward to the fragment's onClick. Those views are kept in
 * clickViews, so unbind can remove their listeners as well as clear the fields. A null target
 * marks a binding already cleared, and a second unbind throws.
 */
package com.lorrerix.android.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

/**
 * Binds MeSettingFragment's views (its @BindView fields) and sends every @OnClick id to onClick.
 */
public class MeSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null means this binding has been released.
   */
  private MeSettingFragment target;

  /**
   * The views given a click listener, so unbind can detach them.
   */
  private View[] clickViews;

  @UiThread
  public MeSettingFragment_ViewBinding(final MeSettingFragment target, View source) {
    this.target = target;

    // Each of these twelve lookups throws if its id is missing or the view is of another class, so
    // the layout must contain all of them.
    target.ivUserAvator = Utils.findRequiredViewAsType(source, R.id.iv_user_avator, "field 'ivUserAvator'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtUserMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtUserMoney'", TextView.class);
    target.txtUserCollect = Utils.findRequiredViewAsType(source, R.id.txt_collect, "field 'txtUserCollect'", TextView.class);
    target.txtUserYuyue = Utils.findRequiredViewAsType(source, R.id.txt_yuyue, "field 'txtUserYuyue'", TextView.class);
    target.txtUnRead = Utils.findRequiredViewAsType(source, R.id.tv_tab_count, "field 'txtUnRead'", TextView.class);
    target.txtPaimaiNumUnpay = Utils.findRequiredViewAsType(source, R.id.txt_paimai_num_unpay, "field 'txtPaimaiNumUnpay'", TextView.class);
    target.txtPaimaiNumUnfanhuo = Utils.findRequiredViewAsType(source, R.id.txt_paimai_num_unfanhuo, "field 'txtPaimaiNumUnfanhuo'", TextView.class);
    target.txtPaimaiNumUnshouhuo = Utils.findRequiredViewAsType(source, R.id.txt_paimai_num_unshouhuo, "field 'txtPaimaiNumUnshouhuo'", TextView.class);
    target.txtNumUnpay = Utils.findRequiredViewAsType(source, R.id.txt_num_unpay, "field 'txtNumUnpay'", TextView.class);
    target.txtNumUnfahuo = Utils.findRequiredViewAsType(source, R.id.txt_num_unfahuo, "field 'txtNumUnfahuo'", TextView.class);
    target.txtNumDaishouhuo = Utils.findRequiredViewAsType(source, R.id.txt_num_daishouhuo, "field 'txtNumDaishouhuo'", TextView.class);

    // Every id here routes to the one onClick method, which must tell the views apart by id. Some
    // of them, such as the avatar and user name, are also bound as fields above.
    int[] ids = {
        R.id.iv_user_avator, R.id.txt_user_name, R.id.rl_help, R.id.rl_setting_person, R.id.rl_zuli,
        R.id.ll_collect, R.id.ll_yuyue, R.id.rl_online, R.id.ll_qianbao, R.id.rl_message, R.id.iv_user_qr,
        R.id.txt_order_all, R.id.rl_jimai, R.id.rl_address_manager, R.id.ll_tab2_all, R.id.ll_tab2_fahuo,
        R.id.ll_tab2_shouhuo, R.id.ll_tab2_jingjia, R.id.ll_tab2_unpay, R.id.txt_paimai_all,
        R.id.ll_order_tab1, R.id.ll_order_tab2, R.id.ll_order_tab3, R.id.ll_order_tab4, R.id.ll_order_tab5,
        R.id.txt_update_guanzhu};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findRequiredView throws if any id is absent; the message names the onClick method it was
      // meant for.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // DebouncingOnClickListener ignores a click that arrives before the main thread has run
      // again after an earlier one, so a fast double tap runs onClick once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The listener uses the final constructor parameter it captured, not the field that
          // unbind sets to null.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MeSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvator = null;
    target.txtUserName = null;
    target.txtUserMoney = null;
    target.txtUserCollect = null;
    target.txtUserYuyue = null;
    target.txtUnRead = null;
    target.txtPaimaiNumUnpay = null;
    target.txtPaimaiNumUnfanhuo = null;
    target.txtPaimaiNumUnshouhuo = null;
    target.txtNumUnpay = null;
    target.txtNumUnfahuo = null;
    target.txtNumDaishouhuo = null;

    // Removes each listener set in the constructor, so the views stop holding the fragment through
    // these anonymous listeners.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
