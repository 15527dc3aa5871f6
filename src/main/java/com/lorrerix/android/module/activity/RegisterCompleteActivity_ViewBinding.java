/*
 * Binds RegisterCompleteActivity's fields to views under a source view and wires five views to
 * onViewClicked: the avatar, birthday row, join button and both sex icons. Each clickable view is
 * also kept in its own field so unbind can remove its listener. Every listener passes the tapped
 * view, and onViewClicked chooses the action by its id. unbind clears the activity's fields and
 * listeners, and it may run only once.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class RegisterCompleteActivity_ViewBinding implements Unbinder {
  private RegisterCompleteActivity target;

  /**
   * One field per clickable view; unbind uses these to remove listeners after the activity's own
   * fields are nulled.
   */
  private View view2131297107;

  private View view2131297267;

  private View view2131297706;

  private View view2131296923;

  private View view2131296922;

  @UiThread
  public RegisterCompleteActivity_ViewBinding(RegisterCompleteActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterCompleteActivity_ViewBinding(final RegisterCompleteActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup stops binding with an error if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.me_info_avatar, "field 'meInfoAvatar' and method 'onViewClicked'");
    target.meInfoAvatar = Utils.castView(view, R.id.me_info_avatar, "field 'meInfoAvatar'", ImageView.class);
    view2131297107 = view;
    // The debouncing listener ignores a repeat tap that comes before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast to their field type.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtInfoName = Utils.findRequiredViewAsType(source, R.id.txt_info_name, "field 'txtInfoName'", EditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.rlInfoSex = Utils.findRequiredViewAsType(source, R.id.rl_info_sex, "field 'rlInfoSex'", RelativeLayout.class);
    target.txtInfoBirthday = Utils.findRequiredViewAsType(source, R.id.txt_info_birthday, "field 'txtInfoBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    view2131297267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    // Taps on the join button reach the same handler, which checks the upload and nickname before
    // submitting.
    view = Utils.findRequiredView(source, R.id.txt_join, "field 'txtJoin' and method 'onViewClicked'");
    target.txtJoin = Utils.castView(view, R.id.txt_join, "field 'txtJoin'", Button.class);
    view2131297706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow is bound without a listener here; the activity may hide it in onCreate.
    target.ivback = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivback'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_sex_male, "field 'ivsexMale' and method 'onViewClicked'");
    target.ivsexMale = Utils.castView(view, R.id.iv_sex_male, "field 'ivsexMale'", ImageView.class);
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sex_female, "field 'ivsexFemale' and method 'onViewClicked'");
    target.ivsexFemale = Utils.castView(view, R.id.iv_sex_female, "field 'ivsexFemale'", ImageView.class);
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterCompleteActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.meInfoAvatar = null;
    target.txtName = null;
    target.txtInfoName = null;
    target.rlName = null;
    target.rlInfoSex = null;
    target.txtInfoBirthday = null;
    target.rlBirthday = null;
    target.parentLayout = null;
    target.txtJoin = null;
    target.ivback = null;
    target.ivsexMale = null;
    target.ivsexFemale = null;

    // Each stored view loses its listener, so none still points at the activity.
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131297267.setOnClickListener(null);
    view2131297267 = null;
    view2131297706.setOnClickListener(null);
    view2131297706 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
  }
}
