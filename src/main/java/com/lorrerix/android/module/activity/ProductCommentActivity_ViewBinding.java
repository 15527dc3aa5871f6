/*
 * Binds ProductCommentActivity's title, list, send button and input fields to layout views. It
 * routes clicks on the send button to the activity's onClick through a debouncing listener. The
 * button is also kept in a private field so unbind can detach that listener after nulling the
 * activity's fields, and unbind may run only once.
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

public class ProductCommentActivity_ViewBinding implements Unbinder {
  private ProductCommentActivity target;

  /**
   * Kept only so unbind can remove the click listener from the send button.
   */
  private View view2131296502;

  @UiThread
  public ProductCommentActivity_ViewBinding(ProductCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductCommentActivity_ViewBinding(final ProductCommentActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.listComment = Utils.findRequiredViewAsType(source, R.id.list_comment, "field 'listComment'", PulltoRefreshRecyclerView.class);
    // A single lookup serves both the field and the click binding, and castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onClick'");
    target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", TextView.class);
    view2131296502 = view;
    // The debouncing listener drops rapid repeat taps instead of letting each one call onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCommentActivity target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.listComment = null;
    target.btnComment = null;
    target.etCommentContent = null;

    // Removing the listener drops its reference to the activity held by the button.
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
  }
}
