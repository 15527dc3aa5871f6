/*
 * Wires ZulidetailActivity's annotated fields and its onClick to the views under a given root. The
 * constructor looks each id up as a required view, casts it to the field's type and, for the three
 * clickable ids, installs a DebouncingOnClickListener that forwards to target.onClick. The
 * clickable views are also kept in this object, so unbind can detach their listeners after it
 * clears the target's fields.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.widget.ZuliProgress;

public class ZulidetailActivity_ViewBinding implements Unbinder {
  private ZulidetailActivity target;

  private View btnGoPaimaiView;

  private View txtGuizeView;

  private View txtShareView;

  @UiThread
  public ZulidetailActivity_ViewBinding(ZulidetailActivity target) {
    // With no root given, views are looked up from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZulidetailActivity_ViewBinding(final ZulidetailActivity target, View source) {
    this.target = target;

    target.txtDays = Utils.findRequiredViewAsType(source, R.id.txt_days, "field 'txtDays'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.progressLevel = Utils.findRequiredViewAsType(source, R.id.progress_level, "field 'progressLevel'", ZuliProgress.class);
    View view;
    // btn_go_paimai is both a field and a click target, so it is found once as a plain view and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_go_paimai, "field 'btnGoPaimai' and method 'onClick'");
    target.btnGoPaimai = Utils.castView(view, R.id.btn_go_paimai, "field 'btnGoPaimai'", TextView.class);
    btnGoPaimaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", RecyclerView.class);
    // txt_guize and txt_share have no field in the activity; their views are kept only here, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.txt_guize, "method 'onClick'");
    txtGuizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_share, "method 'onClick'");
    txtShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZulidetailActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDays = null;
    target.txtTime = null;
    target.progressLevel = null;
    target.btnGoPaimai = null;
    target.listFriend = null;

    btnGoPaimaiView.setOnClickListener(null);
    btnGoPaimaiView = null;
    txtGuizeView.setOnClickListener(null);
    txtGuizeView = null;
    txtShareView.setOnClickListener(null);
    txtShareView = null;
  }
}
