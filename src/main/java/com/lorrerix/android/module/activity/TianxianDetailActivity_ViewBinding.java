/*
 * Binds the withdrawal detail layout's eight views into TianxianDetailActivity fields, as a
 * ButterKnife Unbinder. The constructor finds each id under the root and casts it to the field's
 * type. None of the views gets a listener. unbind nulls the same fields and may run only once.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class TianxianDetailActivity_ViewBinding implements Unbinder {
  private TianxianDetailActivity target;

  @UiThread
  public TianxianDetailActivity_ViewBinding(TianxianDetailActivity activity) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TianxianDetailActivity_ViewBinding(TianxianDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type. Binding therefore either fills every field or stops at the first bad one.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtTimeCreate = Utils.findRequiredViewAsType(source, R.id.txt_time_create, "field 'txtTimeCreate'", TextView.class);
    target.txtTimeDone = Utils.findRequiredViewAsType(source, R.id.txt_time_done, "field 'txtTimeDone'", TextView.class);
    target.txtBank = Utils.findRequiredViewAsType(source, R.id.txt_bank, "field 'txtBank'", TextView.class);
    target.txtBankId = Utils.findRequiredViewAsType(source, R.id.txt_bank_id, "field 'txtBankId'", TextView.class);
    target.rlDoneTime = Utils.findRequiredViewAsType(source, R.id.rl_done_time, "field 'rlDoneTime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TianxianDetailActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtMoney = null;
    target.txtStatus = null;
    target.txtTimeCreate = null;
    target.txtTimeDone = null;
    target.txtBank = null;
    target.txtBankId = null;
    target.rlDoneTime = null;
  }
}
