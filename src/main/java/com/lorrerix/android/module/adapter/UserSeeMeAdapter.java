/*
 * Shows visitor records. Each record wraps a customer whose name, home address, optional intro,
 * gender icon, avatar and VIP badge are drawn. The time shown is the record's own create_at, not
 * the customer's. Private follow and unfollow helpers call the API. On success they show the
 * returned message, set relation_status to 1 or -1, and refresh the whole list. Failures are
 * ignored.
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
import com.lorrerix.android.module.model.UserWhoModel;
import com.lorrerix.android.ui.CircleImageView;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserSeeMeAdapter extends BaseQuickAdapter< UserWhoModel,BaseViewHolder> {

    /**
     * Hides BaseQuickAdapter's mContext, so avatar loading uses the context passed to the
     * constructor.
     */
    Context mContext;
    public UserSeeMeAdapter(Context context, int layoutResId, @Nullable List<UserWhoModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserWhoModel itemM) {
        // Every customer field below is read without a check, so a record whose customer is null
        // throws at the is_rut read.
        final UserModel item = itemM.customer;
        final TextView textView = helper.getView(R.id.txt_guanzhu);
        ImageView iv_vip = helper.getView(R.id.iv_vip);
        // GONE frees the badge's space entirely when is_rut is false.
        iv_vip.setVisibility(item.is_rut ? View.VISIBLE : View.GONE);
        helper.setText(R.id.txt_name, item.name)
                .setText(R.id.txt_guanzhu, item.address_home)
                .setText(R.id.txt_time, UtilHelper.forumFriendlyTime(itemM.create_at));
        TextView txt_intro = helper.getView(R.id.txt_intro);
        // Guards layouts that lack txt_intro, for which getView returns null.
        if (txt_intro != null) {
            txt_intro.setText(item.intro);
        }
        // iv_avator must be a CircleImageView in the row layout, or this assignment fails with a
        // ClassCastException.
        CircleImageView circleImg = helper.getView(R.id.iv_avator);
        ImageView iv_sex = helper.getView(R.id.iv_sex);
        // Only gender 1 gets ic_male. Any other value, including 0, gets ic_women.
        if(item.gender == 1){
            iv_sex.setImageResource( R.drawable.ic_male);
        }else{
            iv_sex.setImageResource( R.drawable.ic_women);
        }
        ImageUtils.loadImage(mContext, item.avatar_url, circleImg);
    }
    /**
     * Posts a follow of the given type for customer.id. The success callback marks the model as
     * followed (1) and redraws every row. Errors are dropped.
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
     * Deletes the follow for customid.id. On success it shows the message, sets relation_status to
     * -1 and rebinds the whole list. Failures change nothing.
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
