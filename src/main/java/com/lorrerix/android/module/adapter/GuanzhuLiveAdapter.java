/*
 * Binds each UserMode to a card: ImageUtils loads the avatar, and the card shows the name and the
 * roomView count followed by 人观看.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播间卡片：主播头像、名字、观看人数
 */
public class GuanzhuLiveAdapter extends BaseQuickAdapter<UserMode, BaseViewHolder> {

    /**
     * The context argument is not kept; convert loads images with the mContext field that
     * BaseQuickAdapter sets itself.
     */
    public GuanzhuLiveAdapter(Context context, int layoutResId, @Nullable List<UserMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMode item) {
        ImageView ivCover = helper.getView(R.id.iv_product_cover);
        ImageUtils.loadImage(mContext, item.avatar, ivCover);
        helper.setText(R.id.txt_name, item.name)
                .setText(R.id.txt_num, item.roomView + "人观看");
    }
}
