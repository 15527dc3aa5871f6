/*
 * Connects ProductSearchActivity's bound fields and click handler to views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it. It
 * also routes clicks on the cancel, refresh and clear views to target.onClick through debouncing
 * listeners. unbind reverses this: it nulls the fields, removes the three click listeners and
 * drops the target. It can succeed only once.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public class ProductSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ProductSearchActivity target;

  /**
   * The three view fields keep the clickable views so unbind can detach their listeners.
   */
  private View view2131297786;

  private View view2131297642;

  private View view2131297649;

  @UiThread
  public ProductSearchActivity_ViewBinding(ProductSearchActivity target) {
    // The single-argument form binds against the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSearchActivity_ViewBinding(final ProductSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or has the wrong type; the
    // description string names the field or method in that error.
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'edContent'", EditText.class);
    // txt_cancel is both a field and a click target, so it is found once, cast, stored for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onClick'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    view2131297642 = view;
    // The debouncing listener filters rapid repeat taps before passing a click on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", QMUIFloatLayout.class);
    target.hotSearch = Utils.findRequiredViewAsType(source, R.id.hot_history, "field 'hotSearch'", QMUIFloatLayout.class);
    target.rlSearchHot = Utils.findRequiredView(source, R.id.rl_serach_empty, "field 'rlSearchHot'");
    // The refresh and clear views have no field; they are kept only so their listeners can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.txt_refresh_search, "method 'onClick'");
    view2131297786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_clear_search, "method 'onClick'");
    view2131297649 = view;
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
    ProductSearchActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
    target.edContent = null;
    target.txtCancel = null;
    target.layoutHistory = null;
    target.hotSearch = null;
    target.rlSearchHot = null;

    // Removing the listeners stops the views from still referring to the activity.
    view2131297786.setOnClickListener(null);
    view2131297786 = null;
    view2131297649.setOnClickListener(null);
    view2131297649 = null;
    view2131297642.setOnClickListener(null);
    view2131297642 = null;
  }
}
