/*
 * Connects IndexFragment to its inflated layout. The constructor looks up each required id in
 * source, casts it to the field's type and stores it on the fragment. Five of those views also get
 * a click listener that forwards to the fragment's onClick. unbind reverses this in a fixed order:
 * it clears target, nulls the fragment fields, then removes the listeners using this class's own
 * view references.
 */
package com.lorrerix.android.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrerix.android.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.youth.banner.Banner;

import in.srain.cube.views.ptr.PtrFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndexFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value means the bindings are already cleared.
     */
    private IndexFragment target;

    /**
     * Separate references to the five clickable views are kept because unbind nulls the fragment's
     * fields before it removes their listeners.
     */
    private View ivZhiboCoverView;
    private View ivPaySaleView;
    private View llSearchView;
    private View ivIndexGuanzhuView;
    private View ivIndexPaimaiView;

    @UiThread
    public IndexFragment_ViewBinding(final IndexFragment target, View source) {
        this.target = target;

        View view;
        // A missing id fails at bind time with this description, which names both the field and
        // the click method that need the view.
        view = Utils.findRequiredView(source,
           R.id.iv_index_zhibo, "field 'ivZhiboCover' and method 'onClick'");
        target.ivZhiboCover = Utils.castView(view,
           R.id.iv_index_zhibo, "field 'ivZhiboCover'", ImageView.class);
        ivZhiboCoverView = view;
        // ButterKnife's debouncing listener ignores further clicks until a posted task re-enables
        // them, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The banner gets no click listener here; the fragment sets its own banner listener in
        // onCreateView.
        target.homeAdBanner = Utils.findRequiredViewAsType(source,
           R.id.banner_ad, "field 'homeAdBanner'", Banner.class);
        view = Utils.findRequiredView(source,
           R.id.iv_index_buysale, "field 'ivPaySale' and method 'onClick'");
        target.ivPaySale = Utils.castView(view,
           R.id.iv_index_buysale, "field 'ivPaySale'", ImageView.class);
        ivPaySaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source,
           R.id.iv_index_guanzhu, "field 'ivIndexGuanzhu' and method 'onClick'");
        target.ivIndexGuanzhu = Utils.castView(view,
           R.id.iv_index_guanzhu, "field 'ivIndexGuanzhu'", ImageView.class);
        ivIndexGuanzhuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source,
           R.id.iv_index_paimai, "field 'ivIndexPaimai' and method 'onClick'");
        target.ivIndexPaimai = Utils.castView(view,
           R.id.iv_index_paimai, "field 'ivIndexPaimai'", ImageView.class);
        ivIndexPaimaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // llPaimai is bound only as a field and has no listener.
        target.llPaimai = Utils.findRequiredViewAsType(source,
           R.id.rl_paimai, "field 'llPaimai'", QMUILinearLayout.class);
        target.indexSelect = Utils.findRequiredViewAsType(source,
           R.id.index_select, "field 'indexSelect'", MagicIndicator.class);
        target.listProduct = Utils.findRequiredViewAsType(source,
           R.id.list_product, "field 'listProduct'", ViewPager.class);
        target.mListAuthor = Utils.findRequiredViewAsType(source,
           R.id.list_author, "field 'mListAuthor'", RecyclerView.class);
        target.indexAppbar = Utils.findRequiredViewAsType(source,
           R.id.index_appbar, "field 'indexAppbar'", AppBarLayout.class);
        target.ptrlayout = Utils.findRequiredViewAsType(source,
           R.id.ptr_frame, "field 'ptrlayout'", PtrFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexFragment target = this.target;
        // Rejects a second unbind. target is cleared first, so the same binding cannot be undone
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, and its async image and network
        // callbacks rely on that to skip view updates.
        target.ivZhiboCover = null;
        target.homeAdBanner = null;
        target.ivPaySale = null;
        target.llSearch = null;
        target.ivIndexGuanzhu = null;
        target.ivIndexPaimai = null;
        target.llPaimai = null;
        target.indexSelect = null;
        target.listProduct = null;
        target.mListAuthor = null;
        target.indexAppbar = null;
        target.ptrlayout = null;

        // Removing listeners stops released views from holding this binding, and through it the
        // fragment, via their click callbacks.
        ivZhiboCoverView.setOnClickListener(null);
        ivZhiboCoverView = null;
        ivPaySaleView.setOnClickListener(null);
        ivPaySaleView = null;
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        ivIndexGuanzhuView.setOnClickListener(null);
        ivIndexGuanzhuView = null;
        ivIndexPaimaiView.setOnClickListener(null);
        ivIndexPaimaiView = null;
    }
}
