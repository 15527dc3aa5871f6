/*
 * Binds the navigation bar, title, price list and bottom bar views of ProductPaimaiActivity, and
 * connects four clickable views to its onClick. Each required view is looked up by id in the given
 * root, and a missing or wrongly typed view makes construction fail. The share icon gets a click
 * handler but no field on the activity. unbind clears every assigned field and listener, and it
 * can run only once.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class ProductPaimaiActivity_ViewBinding implements Unbinder {
  private ProductPaimaiActivity target;

  /**
   * The views that receive clicks are kept here so unbind can remove their listeners, including
   * the share icon, which has no field on the activity.
   */
  private View ivProductHomeView;
  private View ivProductRefreshView;
  private View txtProductJoinView;
  private View ivShareView;

  @UiThread
  public ProductPaimaiActivity_ViewBinding(ProductPaimaiActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductPaimaiActivity_ViewBinding(final ProductPaimaiActivity target, View source) {
    this.target = target;

    View view;
    // These views are only assigned to fields and get no listener here.
    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.listPaimaiPrice = Utils.findRequiredViewAsType(source, R.id.list_paimai_price, "field 'listPaimaiPrice'", PulltoRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_product_home, "field 'ivProductHome' and method 'onClick'");
    target.ivProductHome = Utils.castView(view, R.id.iv_product_home, "field 'ivProductHome'", ImageView.class);
    ivProductHomeView = view;
    // Every clickable view sends its clicks to the same onClick, so that method must tell the
    // views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_refresh, "field 'ivProductRefresh' and method 'onClick'");
    target.ivProductRefresh = Utils.castView(view, R.id.iv_product_refresh, "field 'ivProductRefresh'", ImageView.class);
    ivProductRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_product_join, "field 'txtProductJoin' and method 'onClick'");
    target.txtProductJoin = Utils.castView(view, R.id.txt_product_join, "field 'txtProductJoin'", TextView.class);
    txtProductJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlBottomPaimai = Utils.findRequiredViewAsType(source, R.id.rl_bottom_paimai, "field 'rlBottomPaimai'", RelativeLayout.class);
    // The layout id rl_parent is bound to the field rlPaiMai, so the field name and the id differ.
    target.rlPaiMai = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlPaiMai'", RelativeLayout.class);
    // Only the click handler is bound for iv_share; the activity gets no reference to this view.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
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
    ProductPaimaiActivity target = this.target;
    // Clearing target first makes any later call to unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNav = null;
    target.txtTitle = null;
    target.listPaimaiPrice = null;
    target.ivProductHome = null;
    target.ivProductRefresh = null;
    target.txtProductJoin = null;
    target.rlBottomPaimai = null;
    target.rlPaiMai = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // debouncing listeners, which refer to the activity.
    ivProductHomeView.setOnClickListener(null);
    ivProductHomeView = null;
    ivProductRefreshView.setOnClickListener(null);
    ivProductRefreshView = null;
    txtProductJoinView.setOnClickListener(null);
    txtProductJoinView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
