/*
 * Renders one user per row with name, home address, last-request time, an optional intro, a gender
 * label, the avatar, and a VIP badge shown only when is_rut is true. Two private helpers send
 * follow and unfollow requests through HttpUtils. On success each shows the server message, sets
 * relation_status to 1 or -1, and redraws the whole list. Both helpers ignore errors.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.HttpResult;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.UserModel;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserGuanzhuAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    /**
     * Hides BaseQuickAdapter's mContext, so the context passed to the constructor is used for
     * avatar loading.
     */
    Context mContext;
    public UserGuanzhuAdapter(Context context, int layoutResId, @Nullable List<UserModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserModel item) {
        final TextView textView = helper.getView(R.id.txt_guanzhu);
        ImageView iv_vip = helper.getView(R.id.iv_vip);
        // GONE rather than INVISIBLE, so a user without the flag leaves no empty space where the
        // badge would be.
        iv_vip.setVisibility(item.is_rut ? View.VISIBLE : View.GONE);
        // txt_guanzhu shows address_home, and the time comes from the user's last_request_at.
        helper.setText(R.id.txt_name, item.name)
                .setText(R.id.txt_guanzhu, item.address_home)
                .setText(R.id.txt_time, UtilHelper.forumFriendlyTime(item.last_request_at));
        TextView txt_intro = helper.getView(R.id.txt_intro);
        // getView returns null when the row layout has no txt_intro, so this check lets layouts
        // without that view use the adapter.
        if (txt_intro != null) {
            txt_intro.setText(item.intro);
        }
        ImageView circleImg = helper.getView(R.id.iv_avator);
        TextView iv_sex = helper.getView(R.id.iv_sex);
        // Only gender 1 shows "男" (male). Every other value, 0 or unknown included, shows "女"
        // (female).
        if(item.gender == 1){
            iv_sex.setText("男");
        }else{
            iv_sex.setText("女");
        }
        ImageUtils.loadImage(mContext, item.avatar_url, circleImg);
    }
    /**
     * Posts a follow of the given type for customer.id. On success the model is changed in place
     * and notifyDataSetChanged rebinds every visible row, not only the followed user's.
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
     * Deletes the follow for customid.id and sets relation_status to -1 on success. A failure
     * leaves the model unchanged and shows nothing.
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
