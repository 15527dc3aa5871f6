/*
 * Connects ResetPasswordActivity's three text fields, submit button and count-down view to the
 * layout. Only the submit button gets a click listener here, and it calls the no-argument
 * onViewClicked; the count-down view is only cast into its field, leaving its clicks to the
 * activity. unbind nulls every field, detaches that one listener, and throws if called twice.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.lorrerix.android.ui.CoutDownTextView;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    private View view2131297796;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // The decor view root requires setContentView to have run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.txtResetPhone = Utils.findRequiredViewAsType(source, R.id.txt_reset_phone, "field 'txtResetPhone'", EditText.class);
        target.txtResetPassword = Utils.findRequiredViewAsType(source, R.id.txt_reset_password, "field 'txtResetPassword'", EditText.class);
        target.txtResetCode = Utils.findRequiredViewAsType(source, R.id.txt_reset_code, "field 'txtResetCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_reset_btn, "field 'txtResetBtn' and method 'onViewClicked'");
        target.txtResetBtn = Utils.castView(view, R.id.txt_reset_btn, "field 'txtResetBtn'", Button.class);
        view2131297796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity's handler takes no View, so the clicked view p0 is dropped.
                target.onViewClicked();
            }
        });
        // No listener is set on btnCountCode, so it needs no view field here and no cleanup beyond
        // nulling the target field.
        target.btnCountCode = Utils.findRequiredViewAsType(source, R.id.btn_count_code, "field 'btnCountCode'", CoutDownTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtResetPhone = null;
        target.txtResetPassword = null;
        target.txtResetCode = null;
        target.txtResetBtn = null;
        target.btnCountCode = null;

        // This is the only listener attached in the constructor, hence the only one removed.
        view2131297796.setOnClickListener(null);
        view2131297796 = null;
    }
}
