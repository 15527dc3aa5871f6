/*
 * Binds users into fixed-width cells. Nickname, sex icon and avatar are drawn, then the cell's
 * root view is resized to a quarter of the window width. The follow and unfollow helpers take
 * UserModel records rather than the UserMode items shown. On success they set relation_status and
 * refresh the whole list.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.HttpResult;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.UserModel;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserZhidingAdapter extends BaseQuickAdapter<UserMode, BaseViewHolder> {

    /**
     * Hides BaseQuickAdapter's mContext. It is used both for avatar loading and for reading the
     * window width.
     */
    Context mContext;

    public UserZhidingAdapter(Context context, int layoutResId, @Nullable List<UserMode> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMode userMode) {
        helper.setText(R.id.txt_name, userMode.getNickname());
        ImageView circleImg = helper.getView(R.id.iv_avator);
        ImageView iv_sex = helper.getView(R.id.sex);
        // Only the exact string "male" gives ic_male. Null, different case or any other value
        // gives ic_women.
        if("male".equals(userMode.getSex())){
            iv_sex.setImageResource( R.drawable.ic_male);
        }else {
            iv_sex.setImageResource( R.drawable.ic_women);
        }
        ImageUtils.loadImage(mContext, userMode.getAvatar(), circleImg);
        // each item takes a quarter of the window width
        float width = DensityUtils.getWindowWidth(mContext)/4f;
        // The quarter width is already in pixels and is used as is. A window width of 1080 gives
        // 270.
        int w = (int) width;
        // Sets the width on the existing params object rather than assigning new params. ll_parent
        // must already have layout params, or this throws. The width is recomputed on every bind,
        // so it follows the current window width.
        helper.getView(R.id.ll_parent).getLayoutParams().width = w;
    }
    /**
     * Posts a follow of the given type for customer.id. On success it shows the server message,
     * sets relation_status to 1 and calls notifyDataSetChanged. The error callback does nothing.
     */
    private void onFollow(final UserModel customer, final String type) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postUserFollow(customer.id, type),
                new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> userModelHttpResult) {
                ToastUtils.show(userModelHttpResult.getMsg());
                customer.relation_status = 1;
                notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {
            }
        });

    }

    /**
     * Deletes the follow for customid.id. On success it sets relation_status to -1 and rebinds
     * every row. A failed request leaves the model as it was.
     */
    private void onUnFollow(final UserModel customid) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().deleteUserFollow(customid.id),
                new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> userModelHttpResult) {
                ToastUtils.show(userModelHttpResult.getMsg());
                customid.relation_status = -1;
                notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {
            }
        });

    }
}
