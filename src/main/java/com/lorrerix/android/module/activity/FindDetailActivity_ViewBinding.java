/*
 * Connects a FindDetailActivity to the views of its layout, and later undoes that link. The
 * constructor looks up each required view by id and stores it in the activity's field. For
 * txtStatusGuanzhu, ivShare and ivStatusLike it also attaches a click listener that passes the
 * clicked view to the activity's onClick(View), and it keeps those three views in fields here.
 * unbind may run once after construction: it clears the activity's fields and detaches the three
 * listeners.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.CircleImageView;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class FindDetailActivity_ViewBinding implements Unbinder {
  private FindDetailActivity target;

  /**
   * Held only so unbind can detach the listener from the txtStatusGuanzhu view; the next two View
   * fields do the same for ivShare and ivStatusLike.
   */
  private View view2131297817;

  private View view2131296924;

  private View view2131296929;

  @UiThread
  public FindDetailActivity_ViewBinding(FindDetailActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDetailActivity_ViewBinding(final FindDetailActivity target, View source) {
    this.target = target;

    View view;
    target.listFindComment = Utils.findRequiredViewAsType(source, R.id.list_comment, "field 'listFindComment'", PulltoRefreshRecyclerView.class);
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    // findRequiredView throws, naming the field and method, if the id is absent, and castView
    // throws if the view is not the expected class, so a layout mismatch fails at bind time rather
    // than as a null later.
    view = Utils.findRequiredView(source, R.id.txt_status_guanzhu, "field 'txtStatusGuanzhu' and method 'onClick'");
    target.txtStatusGuanzhu = Utils.castView(view, R.id.txt_status_guanzhu, "field 'txtStatusGuanzhu'", TextView.class);
    view2131297817 = view;
    // The debouncing listener filters rapid repeat taps. All three clickable views call the same
    // target.onClick, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
    target.txtCommentDianzhan = Utils.findRequiredViewAsType(source, R.id.txt_comment_dianzhan, "field 'txtCommentDianzhan'", TextView.class);
    target.txtCommentNumber = Utils.findRequiredViewAsType(source, R.id.txt_comment_number, "field 'txtCommentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_status_like, "field 'ivStatusLike' and method 'onClick'");
    target.ivStatusLike = Utils.castView(view, R.id.iv_status_like, "field 'ivStatusLike'", ImageView.class);
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parentView = Utils.findRequiredView(source, R.id.ll_parent, "field 'parentView'");
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDetailActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFindComment = null;
    target.ivAvator = null;
    target.txtName = null;
    target.txtStatusGuanzhu = null;
    target.ivShare = null;
    target.etCommentContent = null;
    target.txtCommentDianzhan = null;
    target.txtCommentNumber = null;
    target.ivStatusLike = null;
    target.parentView = null;
    target.ivLevel = null;

    // Removing the listeners drops their captured reference to the activity from the views.
    view2131297817.setOnClickListener(null);
    view2131297817 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
  }
}
