/*
 * Connects AddressAddActivity's annotated fields and click handler to the inflated layout. The
 * constructor finds each view by id, requires it to exist and cast to the declared type, and
 * stores it in the activity's field. For the three clickable ids it also keeps the view and
 * installs a debouncing listener that forwards to target.onClick. unbind clears those fields and
 * listeners, and a second call throws.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class AddressAddActivity_ViewBinding implements Unbinder {
  private AddressAddActivity target;

  private View txtAddressView;
  private View txtSaveAddressView;
  private View txtDeleteAddressView;

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is missing or the view has another type.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_address, "field 'txtAddress' and method 'onClick'");
    target.txtAddress = Utils.castView(view, R.id.txt_address, "field 'txtAddress'", TextView.class);
    txtAddressView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick, which helps
    // avoid duplicate save or delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtAddressDetail = Utils.findRequiredViewAsType(source, R.id.txt_address_detail, "field 'txtAddressDetail'", EditText.class);
    target.rlAddressManager = Utils.findRequiredViewAsType(source, R.id.rl_address_manager, "field 'rlAddressManager'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_save_address, "field 'txtSaveAddress' and method 'onClick'");
    target.txtSaveAddress = Utils.castView(view, R.id.txt_save_address, "field 'txtSaveAddress'", TextView.class);
    txtSaveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnAddressToggle = Utils.findRequiredViewAsType(source, R.id.btn_toggle, "field 'btnAddressToggle'", ToggleButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_delete_address, "field 'txtDelete' and method 'onClick'");
    target.txtDelete = Utils.castView(view, R.id.txt_delete_address, "field 'txtDelete'", TextView.class);
    txtDeleteAddressView = view;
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
    AddressAddActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edPhone = null;
    target.txtAddress = null;
    target.txtAddressDetail = null;
    target.rlAddressManager = null;
    target.txtSaveAddress = null;
    target.btnAddressToggle = null;
    target.txtTitle = null;
    target.txtDelete = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listener objects.
    txtAddressView.setOnClickListener(null);
    txtAddressView = null;
    txtSaveAddressView.setOnClickListener(null);
    txtSaveAddressView = null;
    txtDeleteAddressView.setOnClickListener(null);
    txtDeleteAddressView = null;
  }
}
