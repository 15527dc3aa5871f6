/*
 * Binds each UserMode to a member row: ImageUtils loads the avatar, and the row shows the nickname
 * and createTime formatted by DateUtils.lorrerixTime.
 */
package com.lorrerix.android.module.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.utils.DateUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 团队成员：头像、昵称、加入时间
 */
public class GuanzhuMemberAdapter extends BaseQuickAdapter<UserMode, BaseViewHolder> {

    public GuanzhuMemberAdapter(int layoutResId, @Nullable List<UserMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMode item) {
        ImageView ivUser = helper.getView(R.id.iv_user);
        // This constructor takes no context, so mContext here is the field BaseQuickAdapter fills
        // when it creates view holders.
        ImageUtils.loadImage(mContext, item.avatar, ivUser);
        // The row shows nickname, while GuanzhuLiveAdapter shows name for the same model.
        helper.setText(R.id.txt_name, item.nickname)
                .setText(R.id.txt_time, DateUtils.lorrerixTime(item.createTime));
    }
}
