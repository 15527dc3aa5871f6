/*
 * Binds FindSearchActivity's list, text field and cancel view from its layout, and sends clicks on
 * the cancel view to the activity's no-argument onClick. unbind clears those fields and the
 * listener, and it may run only once.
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

public class FindSearchActivity_ViewBinding implements Unbinder {
  private FindSearchActivity target;

  /**
   * Kept so unbind can remove the click listener from the txtCancel view.
   */
  private View view2131297642;

  @UiThread
  public FindSearchActivity_ViewBinding(FindSearchActivity target) {
    // Searches the activity's whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindSearchActivity_ViewBinding(final FindSearchActivity target, View source) {
    this.target = target;

    View view;
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'edContent'", EditText.class);
    // Throws at bind time, naming the field and method, if the id is missing or the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onClick'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    view2131297642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
    target.edContent = null;
    target.txtCancel = null;

    view2131297642.setOnClickListener(null);
    view2131297642 = null;
  }
}
