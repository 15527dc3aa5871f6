/*
 * Binds the views of a GuanzhuSettingFragment layout to that fragment and routes their clicks to
 * its onClick method, using the Butter Knife runtime helpers. The constructor looks up each view
 * by resource id in the inflated source view: some views only fill fields on the fragment, some
 * only get a click listener, and two get both. References to every clickable view are kept in this
 * object so that unbind() can later remove those listeners. unbind() must be called once, after
 * the constructor; a second call throws.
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

public class GuanzhuSettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind(), which also serves as the marker
   * that bindings were already cleared.
   */
  private GuanzhuSettingFragment target;

  /**
   * Each clickable view is kept here only so unbind() can detach its listener; these are not the
   * fragment's own fields.
   */
  private View ivUserAvatorView;
  private View txtUserNameView;
  private View rlMessageView;
  private View ivUserQrView;
  private View rlHelpView;
  private View rlSetingPersonView;
  private View llWallectView;
  private View llJimaiView;
  private View llOrderView;
  private View llOrderPaimaiView;
  private View llKehuView;
  private View llLiveView;
  private View llCollectView;
  private View llYuyueView;
  private View llShareView;
  private View llShouyiView;
  private View rlZuliView;
  private View rlAddressManagerView;

  @UiThread
  public GuanzhuSettingFragment_ViewBinding(final GuanzhuSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.iv_user_avator, "field 'ivUserAvator' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so a layout change of the view's type
    // fails here rather than at a later cast.
    target.ivUserAvator = Utils.castView(view, R.id.iv_user_avator, "field 'ivUserAvator'", ImageView.class);
    ivUserAvatorView = view;
    // Every listener in this class forwards to the same target.onClick, so the fragment has to
    // tell the clicked views apart by their ids; the debouncing base class filters rapid repeat
    // clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The user name text is both stored on the fragment and clickable, like the avatar above.
    view = Utils.findRequiredView(source, R.id.txt_user_name, "field 'txtUserName' and method 'onClick'");
    target.txtUserName = Utils.castView(view, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    txtUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views are bound as fields only, with no click handling; findRequiredViewAsType does
    // the lookup and the type check in one call and throws on either failure.
    target.txtShouyi = Utils.findRequiredViewAsType(source, R.id.txt_shouyi, "field 'txtShouyi'", TextView.class);
    target.txtTuandui = Utils.findRequiredViewAsType(source, R.id.txt_tuandui, "field 'txtTuandui'", TextView.class);
    // The field name and the resource id differ here; the binding pairs the field txtUSerinvote
    // with R.id.txt_user_code, so both must be renamed together.
    target.txtUSerinvote = Utils.findRequiredViewAsType(source, R.id.txt_user_code, "field 'txtUSerinvote'", TextView.class);
    target.txtUnRead = Utils.findRequiredViewAsType(source, R.id.tv_tab_count, "field 'txtUnRead'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.txtLevel = Utils.findRequiredViewAsType(source, R.id.txt_level, "field 'txtLevel'", TextView.class);
    target.txtNumOrder = Utils.findRequiredViewAsType(source, R.id.txt_num_order, "field 'txtNumOrder'", TextView.class);
    target.txtNumPaimai = Utils.findRequiredViewAsType(source, R.id.txt_num_paimai, "field 'txtNumPaimai'", TextView.class);
    // From here on the views are click targets only: nothing is written to the fragment, and the
    // reference is kept solely for unbind().
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClick'");
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_qr, "method 'onClick'");
    ivUserQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seting_person, "method 'onClick'");
    rlSetingPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallect, "method 'onClick'");
    llWallectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jimai, "method 'onClick'");
    llJimaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_paimai, "method 'onClick'");
    llOrderPaimaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kehu, "method 'onClick'");
    llKehuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live, "method 'onClick'");
    llLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yuyue, "method 'onClick'");
    llYuyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shouyi, "method 'onClick'");
    llShouyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zuli, "method 'onClick'");
    rlZuliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_manager, "method 'onClick'");
    rlAddressManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuanzhuSettingFragment target = this.target;
    // Guard against a second unbind(): target is null only after an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the guard above even if the rest of this method is
    // reached again.
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from holding views after its view
    // hierarchy is torn down.
    target.ivUserAvator = null;
    target.txtUserName = null;
    target.txtShouyi = null;
    target.txtTuandui = null;
    target.txtUSerinvote = null;
    target.txtUnRead = null;
    target.ivLevel = null;
    target.txtLevel = null;
    target.txtNumOrder = null;
    target.txtNumPaimai = null;

    // Each listener captures the fragment, so it is detached before the reference is dropped; the
    // views are then released from this object as well.
    ivUserAvatorView.setOnClickListener(null);
    ivUserAvatorView = null;
    txtUserNameView.setOnClickListener(null);
    txtUserNameView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    ivUserQrView.setOnClickListener(null);
    ivUserQrView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
    rlSetingPersonView.setOnClickListener(null);
    rlSetingPersonView = null;
    llWallectView.setOnClickListener(null);
    llWallectView = null;
    llJimaiView.setOnClickListener(null);
    llJimaiView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    llOrderPaimaiView.setOnClickListener(null);
    llOrderPaimaiView = null;
    llKehuView.setOnClickListener(null);
    llKehuView = null;
    llLiveView.setOnClickListener(null);
    llLiveView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llYuyueView.setOnClickListener(null);
    llYuyueView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llShouyiView.setOnClickListener(null);
    llShouyiView = null;
    rlZuliView.setOnClickListener(null);
    rlZuliView = null;
    rlAddressManagerView.setOnClickListener(null);
    rlAddressManagerView = null;
  }
}
