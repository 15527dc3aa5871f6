/*
 * Shows one user per row: the avatar loaded into iv_user, with the nickname and introduction as
 * text.
 */
package com.lorrerix.android.module.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserFansAdapter extends BaseQuickAdapter<UserMode, BaseViewHolder> {

    public UserFansAdapter(int layoutResId, @Nullable List<UserMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMode item) {
        ImageView iv_user= helper.getView(R.id.iv_user);
        // The constructor takes no context, so loading relies on the mContext that
        // BaseQuickAdapter supplies.
        ImageUtils.loadImage(mContext,item.avatarUrl,iv_user);
        helper.setText(R.id.txt_name,item.nickname).setText(R.id.txt_desc,item.introduce);

    }
}
