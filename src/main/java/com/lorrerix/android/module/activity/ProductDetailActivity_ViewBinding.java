/*
 * Binds ProductDetailActivity's views, including a web view, texts, images, a banner, a count-down
 * view, recycler views and layouts, and attaches click handlers. Eight clickable views share one
 * handler, the activity's onClick(View), which receives the clicked view. Three of them are also
 * stored as activity fields, while five are bound only for clicks. Each clickable view is kept in
 * a private field so unbind can remove its listener after clearing the activity's fields, and
 * unbind may run only once.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.CircleImageView;
import com.lorrerix.android.widget.ProductBuyCountDownTimerView;
import com.youth.banner.Banner;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private ProductDetailActivity target;

  /**
   * This and the seven fields below hold the clickable views only so unbind can detach their
   * listeners.
   */
  private View view2131296882;

  private View view2131297773;

  private View view2131297273;

  private View view2131296502;

  private View view2131297652;

  private View view2131296924;

  private View view2131296916;

  private View view2131297625;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type. A layout change therefore fails at bind time rather than as a null later.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtProductPrice = Utils.findRequiredViewAsType(source, R.id.txt_product_price, "field 'txtProductPrice'", TextView.class);
    target.txtProductAutor = Utils.findRequiredViewAsType(source, R.id.txt_product_author, "field 'txtProductAutor'", TextView.class);
    target.ivProductAvator = Utils.findRequiredViewAsType(source, R.id.iv_product_avator, "field 'ivProductAvator'", CircleImageView.class);
    target.txtProductDesc = Utils.findRequiredViewAsType(source, R.id.txt_product_desc, "field 'txtProductDesc'", TextView.class);
    // The view is found once and then cast, so the same instance gets both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view2131296882 = view;
    // All eight listeners call the same method, and the clicked view passed in is the only thing
    // that differs between them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bannerProduct = Utils.findRequiredViewAsType(source, R.id.banner_product, "field 'bannerProduct'", Banner.class);
    target.listProduct = Utils.findRequiredViewAsType(source, R.id.list_product, "field 'listProduct'", RecyclerView.class);
    target.listProductDesc = Utils.findRequiredViewAsType(source, R.id.list_product_desc, "field 'listProductDesc'", RecyclerView.class);
    target.listProductAuthor = Utils.findRequiredViewAsType(source, R.id.list_author_product, "field 'listProductAuthor'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_product_join, "field 'txtJoin' and method 'onClick'");
    target.txtJoin = Utils.castView(view, R.id.txt_product_join, "field 'txtJoin'", TextView.class);
    view2131297773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtNoJoin = Utils.findRequiredViewAsType(source, R.id.txt_unJoin, "field 'txtNoJoin'", TextView.class);
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtCommentEmpty = Utils.findRequiredViewAsType(source, R.id.txt_comment_empty, "field 'txtCommentEmpty'", TextView.class);
    // This view, layoutParent and txtRecommend are bound without a type argument, so no cast check
    // is made for them.
    target.layoutMiaoSha = Utils.findRequiredView(source, R.id.layout_miaosha, "field 'layoutMiaoSha'");
    // The type check requires ProductBuyCountDownTimerView, so a plain view with this id fails
    // here.
    target.msCountDown = Utils.findRequiredViewAsType(source, R.id.ms_count_down, "field 'msCountDown'", ProductBuyCountDownTimerView.class);
    target.rlBannerPic = Utils.findRequiredViewAsType(source, R.id.rl_banner_pic, "field 'rlBannerPic'", RelativeLayout.class);
    target.layoutParent = Utils.findRequiredView(source, R.id.parent_layout, "field 'layoutParent'");
    target.txtRecommend = Utils.findRequiredView(source, R.id.txt_recommend, "field 'txtRecommend'");
    target.listComment = Utils.findRequiredViewAsType(source, R.id.list_comment, "field 'listComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_comment_more, "field 'rlCommentMore' and method 'onClick'");
    target.rlCommentMore = Utils.castView(view, R.id.rl_comment_more, "field 'rlCommentMore'", RelativeLayout.class);
    view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtProductEarn = Utils.findRequiredViewAsType(source, R.id.txt_product_earn, "field 'txtProductEarn'", TextView.class);
    target.txtProductSaleTime = Utils.findRequiredViewAsType(source, R.id.txt_product_time, "field 'txtProductSaleTime'", TextView.class);
    // The comment input and btn_comment use the same ids as on the comment screen. Here, though,
    // the button gets no field and only forwards to onClick(View).
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // From here on, the clickable views get no activity field; only the listener and the private
    // reference are kept.
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onClick'");
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_comment, "method 'onClick'");
    view2131297652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_home, "method 'onClick'");
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_author_detail, "method 'onClick'");
    view2131297625 = view;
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
    // Reads target into a local before nulling the field, so the activity's view fields can still
    // be cleared below.
    ProductDetailActivity target = this.target;
    // A second call throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the activity so it keeps no reference to the views bound here.
    target.webview = null;
    target.txtTitle = null;
    target.txtProductPrice = null;
    target.txtProductAutor = null;
    target.ivProductAvator = null;
    target.txtProductDesc = null;
    target.ivCollect = null;
    target.bannerProduct = null;
    target.listProduct = null;
    target.listProductDesc = null;
    target.listProductAuthor = null;
    target.txtJoin = null;
    target.txtNoJoin = null;
    target.txtProductName = null;
    target.txtCommentEmpty = null;
    target.layoutMiaoSha = null;
    target.msCountDown = null;
    target.rlBannerPic = null;
    target.layoutParent = null;
    target.txtRecommend = null;
    target.listComment = null;
    target.rlCommentMore = null;
    target.txtProductEarn = null;
    target.txtProductSaleTime = null;
    target.etCommentContent = null;
    target.llComment = null;

    // Detaches each of the eight listeners. Each one holds the activity, so without this the views
    // would keep it reachable.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131297773.setOnClickListener(null);
    view2131297773 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131297652.setOnClickListener(null);
    view2131297652 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131297625.setOnClickListener(null);
    view2131297625 = null;
  }
}
