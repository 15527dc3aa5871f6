/*
 * Binds each view record to a row by unwrapping its user and showing that user's nickname and
 * avatar.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.module.model.UserViewModel;
import com.lorrerix.android.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserViewAdapter extends BaseQuickAdapter<UserViewModel, BaseViewHolder> {

    /**
     * Hides the mContext from BaseQuickAdapter, so the constructor's context is the one used for
     * image loading.
     */
    Context mContext;

    public UserViewAdapter(Context context, int layoutResId, @Nullable List<UserViewModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserViewModel item) {
        // item.user is read without a null check, so a record lacking a user throws at
        // getNickname.
        UserMode userMode = item.user;
        helper.setText(R.id.txt_name, userMode.getNickname());
        ImageView circleImg = helper.getView(R.id.iv_avator);
        ImageView iv_sex = helper.getView(R.id.sex);
        ImageUtils.loadImage(mContext, userMode.getAvatar(), circleImg);
    }
}
