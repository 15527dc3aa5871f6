/*
 * Looks up the product list and the title under a root view, which defaults to the activity's
 * decor view, and stores them in AuthorDetailActivity's fields. unbind sets both fields to null
 * and throws if called a second time. Header views are not covered here because they come from a
 * separately inflated layout.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class AuthorDetailActivity_ViewBinding implements Unbinder {
  private AuthorDetailActivity target;

  @UiThread
  public AuthorDetailActivity_ViewBinding(AuthorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorDetailActivity_ViewBinding(AuthorDetailActivity target, View source) {
    this.target = target;

    // Fails at bind time if list_guanzhu_product is missing or is not a RecyclerView.
    target.listGuanzhuProduct = Utils.findRequiredViewAsType(source, R.id.list_guanzhu_product, "field 'listGuanzhuProduct'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listGuanzhuProduct = null;
    target.mTitle = null;
  }
}
