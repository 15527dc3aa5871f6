/*
 * Lists members as rows of avatar, nickname and formatted creation time, each read straight from a
 * user record.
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

public class ZuliMemberAdapter extends BaseQuickAdapter<UserMode,BaseViewHolder>{


    public ZuliMemberAdapter(int layoutResId, @Nullable List<UserMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMode item) {
        ImageView iv_user =helper.getView(R.id.iv_user);
        // The constructor takes no context, so loading uses the mContext inherited from
        // BaseQuickAdapter. The image comes from the avatar field.
        ImageUtils.loadImage(mContext,item.avatar,iv_user);

        // createTime goes through the same DateUtils.lorrerixTime formatter that the wallet lists
        // use.
        helper.setText(R.id.txt_name,item.nickname)
                .setText(R.id.txt_time, DateUtils.lorrerixTime(item.createTime));
    }
}
