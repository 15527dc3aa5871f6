/*
 * Looks up BaseWebViewActivity's web view and title by id and stores them in its fields, and
 * clears them again in unbind; a second unbind throws.
 */
package com.lorrerix.android.module.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

/**
 * Binds BaseWebViewActivity's @BindView fields (the binding ButterKnife's processor would write).
 */
public class BaseWebViewActivity_ViewBinding implements Unbinder {
  private BaseWebViewActivity target;

  @UiThread
  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this runs or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // class; the quoted text names the field in that error.
    target.mBaseWebView = Utils.findRequiredViewAsType(source, R.id.web_base, "field 'mBaseWebView'", BaseWebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the IllegalStateException
    // above.
    this.target = null;
    target.mBaseWebView = null;
    target.mTitle = null;
  }
}
