/*
 * Binds relation records to rows that show a round avatar and a nickname, both read through the
 * model's getters.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.model.UserRelativeModel;
import com.lorrerix.android.ui.CircleImageView;
import com.lorrerix.android.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserFollowingAdapter extends BaseQuickAdapter<UserRelativeModel, BaseViewHolder> {

    /**
     * This field hides the mContext declared by BaseQuickAdapter, so avatar loading here uses the
     * context given to the constructor.
     */
    Context mContext;
    public UserFollowingAdapter(Context context,int layoutResId, @Nullable List<UserRelativeModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRelativeModel item) {
        // The row layout's iv_avator must be a CircleImageView, or this assignment throws a
        // ClassCastException at runtime.
        CircleImageView circleImg = helper.getView(R.id.iv_avator);
        ImageUtils.loadImage(mContext, item.getAvatar(), circleImg);
        helper.setText(R.id.txt_name, item.getNickname());
        ImageView view = helper.getView(R.id.iv_sex);
    }
}
