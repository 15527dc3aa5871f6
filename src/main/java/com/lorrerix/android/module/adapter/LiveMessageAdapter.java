/*
 * Shows each UserMode as one line: the nickname and the content joined by a full-width colon.
 */
package com.lorrerix.android.module.adapter;

import android.support.annotation.Nullable;

import com.lorrerix.android.R;
import com.lorrerix.android.api.model.UserMode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播间评论：一行一条，"昵称：内容"。
 */
public class LiveMessageAdapter extends BaseQuickAdapter<UserMode, BaseViewHolder> {

    public LiveMessageAdapter(int layoutResId, @Nullable List<UserMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMode item) {
        // String concatenation prints "null" for a missing nickname or content.
        helper.setText(R.id.txt_message, item.nickname + "：" + item.content);
    }
}
