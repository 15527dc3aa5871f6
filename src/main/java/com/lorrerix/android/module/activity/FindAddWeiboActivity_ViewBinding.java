/*
 * Binds the activity's three views by id and routes clicks on the publish view to target.onClick
 * through a debouncing listener. unbind clears these fields and the listener again.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class FindAddWeiboActivity_ViewBinding implements Unbinder {
  private FindAddWeiboActivity target;

  private View txtPublishView;

  @UiThread
  public FindAddWeiboActivity_ViewBinding(FindAddWeiboActivity target) {
    // Searches for the views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindAddWeiboActivity_ViewBinding(final FindAddWeiboActivity target, View source) {
    this.target = target;

    View view;
    target.listImage = Utils.findRequiredViewAsType(source, R.id.list_image, "field 'listImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_publish, "field 'txtPublish' and method 'onClick'");
    target.txtPublish = Utils.castView(view, R.id.txt_publish, "field 'txtPublish'", TextView.class);
    txtPublishView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, in addition to the activity's own
    // ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.edContentPublish = Utils.findRequiredViewAsType(source, R.id.ed_content_publish, "field 'edContentPublish'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindAddWeiboActivity target = this.target;
    // unbind works only once. The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listImage = null;
    target.txtPublish = null;
    target.edContentPublish = null;

    // Detaching the listener stops the view from holding a path back to the activity.
    txtPublishView.setOnClickListener(null);
    txtPublishView = null;
  }
}
