/*
 * Wraps a list of strings in BaseQuickAdapter, which inflates the caller's row layout for each
 * entry and calls convert with that row's holder and string.
 */
package com.lorrerix.android.module.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AddressAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String addressBean) {

    }
}
