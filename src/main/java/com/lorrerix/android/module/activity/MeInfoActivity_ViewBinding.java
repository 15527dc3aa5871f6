/*
 * Connects MeInfoActivity's views and click handlers: each required view is looked up in source
 * and cast into the activity's fields, and five rows route their clicks to onViewClicked through
 * debouncing listeners. The clickable views are kept in fields so unbind can detach their
 * listeners afterwards; unbind may run only once per binding.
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
import com.lorrerix.android.ui.CircleImageView;

public class MeInfoActivity_ViewBinding implements Unbinder {
  private MeInfoActivity target;

  private View view2131297108;

  private View view2131297267;

  private View view2131297280;

  private View view2131297281;

  private View view2131297291;

  @UiThread
  public MeInfoActivity_ViewBinding(MeInfoActivity target) {
    // Uses the window's decor view as the root, so setContentView has to have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeInfoActivity_ViewBinding(final MeInfoActivity target, View source) {
    this.target = target;

View view;
    target.meInfoAvatar = Utils.findRequiredViewAsType(source, R.id.me_info_avatar, "field 'meInfoAvatar'", CircleImageView.class);
    target.txtInfoName = Utils.findRequiredViewAsType(source, R.id.txt_info_name, "field 'txtInfoName'", TextView.class);
    target.txtInfoSex = Utils.findRequiredViewAsType(source, R.id.txt_info_sex, "field 'txtInfoSex'", TextView.class);
    target.txtInfoBirthday = Utils.findRequiredViewAsType(source, R.id.txt_info_birthday, "field 'txtInfoBirthday'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.txtInvoteCode = Utils.findRequiredViewAsType(source, R.id.txt_invotecode, "field 'txtInvoteCode'", TextView.class);
    // rl_invotecode is both a bound field and a click target, so a single lookup feeds the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.rl_invotecode, "field 'rlInvoteCode' and method 'onViewClicked'");
    target.rlInvoteCode = Utils.castView(view, R.id.rl_invotecode, "field 'rlInvoteCode'", RelativeLayout.class);
    view2131297281 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open two
    // screens or popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onViewClicked'");
    view2131297267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    view2131297291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_info_avatar_lay, "method 'onViewClicked'");
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_sex, "method 'onViewClicked'");
    view2131297280 = view;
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
    MeInfoActivity target = this.target;
    // target is read and cleared first, so a second unbind fails fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meInfoAvatar = null;
    target.txtInfoName = null;
    target.txtInfoSex = null;
    target.txtInfoBirthday = null;
    target.ivSex = null;
    target.txtInvoteCode = null;
    target.rlInvoteCode = null;

    // Removing each listener drops the anonymous listener that holds the activity, so the views no
    // longer point back to it.
    view2131297281.setOnClickListener(null);
    view2131297281 = null;
    view2131297267.setOnClickListener(null);
    view2131297267 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
  }
}
