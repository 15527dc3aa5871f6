/*
 * Butter Knife binding for LorrerixLiveActivity. The constructor looks up each required view under
 * the given root and assigns it to the activity's field. For six views it also installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses this exactly once,
 * nulling the fields and detaching the listeners.
 */
package com.lorrerix.android.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Binds LorrerixLiveActivity's views and click handlers. The clickable views are kept here so
 * unbind() can detach their listeners.
 */
public class LorrerixLiveActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    private LorrerixLiveActivity target;
    private View txtDeletePriceView;
    private View txtAddPriceView;
    private View txtOpenPriceView;
    /**
     * Of these views, txt_open_price, iv_gift and txt_send_price are bound only for clicks;
     * txt_cur_time is also assigned to the target's txtCurTimeBottom field.
     */
    private View ivGiftView;
    private View txtCurTimeView;
    private View txtSendPriceView;

    @UiThread
    public LorrerixLiveActivity_ViewBinding(LorrerixLiveActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up anywhere in
        // the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LorrerixLiveActivity_ViewBinding(LorrerixLiveActivity target, View source) {
        this.target = target;

        // findRequiredView throws an IllegalStateException naming the quoted field or method when
        // an id is missing. The AsType variant also fails when the view has another class. Every
        // id here must therefore exist in the activity's layout.
        View view;
        target.listMessage = Utils.findRequiredViewAsType(source, R.id.list_message, "field 'listMessage'", RecyclerView.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.qmuiPaimai = Utils.findRequiredViewAsType(source, R.id.rl_paimai, "field 'qmuiPaimai'", QMUIRelativeLayout.class);
        target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.main_super_player_view, "field 'mSuperPlayerView'", TXCloudVideoView.class);
        target.llBottomChujia = Utils.findRequiredViewAsType(source, R.id.ll_bottom_chujia, "field 'llBottomChujia'", LinearLayout.class);
        target.llBottomComment = Utils.findRequiredViewAsType(source, R.id.ll_bottom_message, "field 'llBottomComment'", LinearLayout.class);
        target.txtChujia = Utils.findRequiredViewAsType(source, R.id.txt_chujia, "field 'txtChujia'", TextView.class);
        // Bound as a plain View, so no cast check is made.
        target.layoutBottomPaimai = Utils.findRequiredView(source, R.id.layout_bottom_paimai, "field 'layoutBottomPaimai'");
        target.txtDaojishiTime = Utils.findRequiredViewAsType(source, R.id.txt_daojishi, "field 'txtDaojishiTime'", TextView.class);
        target.txtPaimaiTime = Utils.findRequiredViewAsType(source, R.id.txt_current_time, "field 'txtPaimaiTime'", TextView.class);
        // Views that are both fields and click sources are found once, cast for the field, and
        // kept in the matching *View field for unbind.
        view = Utils.findRequiredView(source, R.id.txt_delete_price, "field 'txtDeletePrice' and method 'onClick'");
        target.txtDeletePrice = Utils.castView(view, R.id.txt_delete_price, "field 'txtDeletePrice'", TextView.class);
        txtDeletePriceView = view;
        // DebouncingOnClickListener lets a click through only while enabled. It then disables
        // every such listener until a re-enable posted to the main thread runs, so a rapid double
        // tap reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six handlers call the same onClick, which has to tell them apart by the view
                // passed in.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_add_price, "field 'txtAddprice' and method 'onClick'");
        target.txtAddprice = Utils.castView(view, R.id.txt_add_price, "field 'txtAddprice'", TextView.class);
        txtAddPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivUserAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivUserAvator'", ImageView.class);
        target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtUserName'", TextView.class);
        target.txtNumScan = Utils.findRequiredViewAsType(source, R.id.txt_live_num, "field 'txtNumScan'", TextView.class);
        target.ivPaimaiCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivPaimaiCover'", ImageView.class);
        target.txtPaimaiTitle = Utils.findRequiredViewAsType(source, R.id.txt_paimai_title, "field 'txtPaimaiTitle'", TextView.class);
        target.txtPaimaiPrice = Utils.findRequiredViewAsType(source, R.id.txt_paimai_price, "field 'txtPaimaiPrice'", TextView.class);
        target.llPaimaiTime = Utils.findRequiredViewAsType(source, R.id.ll_paimai_time, "field 'llPaimaiTime'", LinearLayout.class);
        target.txtCurTimeBottom = Utils.findRequiredViewAsType(source, R.id.txt_cur_time, "field 'txtCurTimeBottom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_open_price, "method 'onClick'");
        txtOpenPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gift, "method 'onClick'");
        ivGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the same txt_cur_time view assigned to txtCurTimeBottom above, now also made a
        // click source.
        view = Utils.findRequiredView(source, R.id.txt_cur_time, "method 'onClick'");
        txtCurTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_send_price, "method 'onClick'");
        txtSendPriceView = view;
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
        LorrerixLiveActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.listMessage = null;
        target.etMessage = null;
        target.llPrice = null;
        target.qmuiPaimai = null;
        target.mSuperPlayerView = null;
        target.llBottomChujia = null;
        target.llBottomComment = null;
        target.txtChujia = null;
        target.layoutBottomPaimai = null;
        target.txtDaojishiTime = null;
        target.txtPaimaiTime = null;
        target.txtDeletePrice = null;
        target.txtAddprice = null;
        target.ivUserAvator = null;
        target.txtUserName = null;
        target.txtNumScan = null;
        target.ivPaimaiCover = null;
        target.txtPaimaiTitle = null;
        target.txtPaimaiPrice = null;
        target.llPaimaiTime = null;
        target.txtCurTimeBottom = null;

        // Detaching each listener also drops that listener's reference to target. Every view field
        // was set in the constructor, and the check above stops a second pass, so none is null
        // here.
        txtDeletePriceView.setOnClickListener(null);
        txtDeletePriceView = null;
        txtAddPriceView.setOnClickListener(null);
        txtAddPriceView = null;
        txtOpenPriceView.setOnClickListener(null);
        txtOpenPriceView = null;
        ivGiftView.setOnClickListener(null);
        ivGiftView = null;
        txtCurTimeView.setOnClickListener(null);
        txtCurTimeView = null;
        txtSendPriceView.setOnClickListener(null);
        txtSendPriceView = null;
    }
}
