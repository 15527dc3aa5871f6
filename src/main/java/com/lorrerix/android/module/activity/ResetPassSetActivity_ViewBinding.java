/*
 * Wires ResetPassSetActivity's three password fields and two clickable views to the layout,
 * sending both clicks to the activity's onClick(View), which tells them apart by id. The two
 * clickable views are also held here so that unbind can detach their listeners. unbind clears
 * every bound field and may be called only once.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class ResetPassSetActivity_ViewBinding implements Unbinder {
    private ResetPassSetActivity target;

    private View view2131297798;
    private View view2131296519;

    @UiThread
    public ResetPassSetActivity_ViewBinding(ResetPassSetActivity target) {
        // Searches from the decor view, so the activity must have set its content view first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPassSetActivity_ViewBinding(final ResetPassSetActivity target, View source) {
        this.target = target;

        View view;
        target.txtPassword1 = Utils.findRequiredViewAsType(source, R.id.txt_password1, "field 'txtPassword1'", EditText.class);
        target.txtPassword2 = Utils.findRequiredViewAsType(source, R.id.txt_password2, "field 'txtPassword2'", EditText.class);
        target.txtPassword3 = Utils.findRequiredViewAsType(source, R.id.txt_password3, "field 'txtPassword3'", EditText.class);
        // Here the reset text is bound as a TextView; ResetPasswordActivity binds the same id as
        // an EditText from its own layout.
        view = Utils.findRequiredView(source, R.id.txt_reset_password, "field 'txtResetPassword' and method 'onClick'");
        target.txtResetPassword = Utils.castView(view, R.id.txt_reset_password, "field 'txtResetPassword'", TextView.class);
        view2131297798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset_btn, "field 'btnResetBtn' and method 'onClick'");
        target.btnResetBtn = Utils.castView(view, R.id.btn_reset_btn, "field 'btnResetBtn'", Button.class);
        view2131296519 = view;
        // Both listeners pass the clicked view through, so the switch on getId in onClick picks
        // the branch.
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
        ResetPassSetActivity target = this.target;
        // Nulling target right after this check makes a repeated unbind throw instead of silently
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtPassword1 = null;
        target.txtPassword2 = null;
        target.txtPassword3 = null;
        target.txtResetPassword = null;
        target.btnResetBtn = null;

        // Detaching matters because each listener holds the final target reference captured in the
        // constructor.
        view2131297798.setOnClickListener(null);
        view2131297798 = null;
        view2131296519.setOnClickListener(null);
        view2131296519 = null;
    }
}
