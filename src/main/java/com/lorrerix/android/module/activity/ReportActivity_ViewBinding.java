/*
 * Binds ReportActivity's views to its fields and sends clicks on three of them to a single
 * handler. The constructor looks up each required view under the given root, casts it into the
 * matching target field, and attaches a debounced listener that calls onViewClicked with the
 * clicked view, so that handler must switch on the view id. Each clickable view is also kept in a
 * view2131… field so that unbind can detach its listener later. unbind must run exactly once,
 * after binding: it clears the target's fields and the listeners, and a second call throws.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    private View view2131297820;
    private View view2131297301;
    private View view2131297302;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if txt_submit is absent from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
        target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
        // This reference exists only so unbind can remove the listener; the target's own field is
        // cleared separately.
        view2131297820 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click binding use findRequiredViewAsType, which finds and casts in one
        // step and keeps no extra reference here.
        target.txtInfoReport = Utils.findRequiredViewAsType(source, R.id.txt_info_report, "field 'txtInfoReport'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_report, "field 'rlReport' and method 'onViewClicked'");
        target.rlReport = Utils.castView(view, R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
        view2131297301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.imageZhenjian = Utils.findRequiredViewAsType(source, R.id.image_zhenjian, "field 'imageZhenjian'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_select_pic, "field 'rlSelectPic' and method 'onViewClicked'");
        target.rlSelectPic = Utils.castView(view, R.id.rl_select_pic, "field 'rlSelectPic'", RelativeLayout.class);
        view2131297302 = view;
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
        ReportActivity target = this.target;
        // Guards against unbinding twice: target is nulled on the next line, so a second call sees
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtSubmit = null;
        target.txtInfoReport = null;
        target.rlReport = null;
        target.etContent = null;
        target.imageZhenjian = null;
        target.rlSelectPic = null;

        // Each anonymous listener captures target, so leaving it attached would keep the activity
        // reachable from the view after unbinding.
        view2131297820.setOnClickListener(null);
        view2131297820 = null;
        view2131297301.setOnClickListener(null);
        view2131297301 = null;
        view2131297302.setOnClickListener(null);
        view2131297302 = null;
    }
}
