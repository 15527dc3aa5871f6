/*
 * Binds friend-request rows, each showing the other user's name, gender icon, avatar and request
 * time, plus the request's state. The other user is model.customer, or model.to_customer when
 * customer is null. States 1 and 2 show fixed text. State 0 shows waiting text when type is 0, and
 * otherwise shows accept and decline buttons that call onRefund with status 1 or 2. Tapping the
 * avatar opens PersonHomeActivity with that user's id under "detailID".
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.android.model.UserModel;
import com.lorrerix.android.module.activity.MeInfoActivity;
import com.lorrerix.android.module.activity.PersonHomeActivity;
import com.lorrerix.android.module.model.UserWhoModel;
import com.lorrerix.android.ui.CircleImageView;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class RequsetFriendAdapter extends BaseQuickAdapter<UserWhoModel, BaseViewHolder> {

    Context mContext;
    OnCallBack onCallBack;
    /**
     * Defaults to 1, so pending requests show the buttons unless setType(0) is called before
     * binding.
     */
    int type = 1;

    public RequsetFriendAdapter(Context context, int layoutResId, @Nullable List<UserWhoModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final UserWhoModel model) {
        UserModel customer = model.customer;
        // If both customer and to_customer are null, reading customer.id below throws a
        // NullPointerException.
        if (customer == null) customer = model.to_customer;

        final String userid = customer.id;

        baseViewHolder
                .setText(R.id.txt_name, customer.name)
                .setText(R.id.txt_time, UtilHelper.forumFriendlyTime(model.create_at));

        final CircleImageView imageView = baseViewHolder.getView(R.id.iv_avator);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("detailID", userid);
                Intent intent = new Intent(mContext, PersonHomeActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        final ImageView imageStatus = (ImageView) baseViewHolder.getView(R.id.iv_sex);
        final TextView txt_status = (TextView) baseViewHolder.getView(R.id.txt_status);
        final LinearLayout mLine = (LinearLayout) baseViewHolder.getView(R.id.ll_status);
        // Only gender 1 gets the male icon; any other value, 0 included, gets the other icon.
        if (customer.gender == 1) {
            imageStatus.setImageResource(R.drawable.ic_male);
        } else {
            imageStatus.setImageResource(R.drawable.ic_women);
        }
        // Each branch sets the visibility of both views explicitly because holders are recycled.
        // Any status other than 0, 1 or 2 leaves them as the previous row set them.
        if (model.status == 1) {
            txt_status.setText("已同意");
            txt_status.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.GONE);
        } else if (model.status == 2) {
            txt_status.setText("已拒绝");
            txt_status.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.GONE);
        } else if (model.status == 0) {
            if (type == 0) {
                txt_status.setText("等待答复");
                txt_status.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.GONE);
            } else {
                txt_status.setVisibility(View.GONE);
                mLine.setVisibility(View.VISIBLE);
                final UserModel modelUser = customer;
                // Decline passes status 2, the same value that is shown as refused once the row
                // updates.
                baseViewHolder.getView(R.id.txt_btn_refund).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefund(model.id, modelUser, 2);
                    }
                });

                baseViewHolder.getView(R.id.txt_btn_join).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Accepting requires the current user, read from Hawk under "userMode", to
                        // have a wechat_id. If it is empty, a toast is shown and MeInfoActivity
                        // opens instead of calling onRefund.
                        UserModel userModel = Hawk.get("userMode");

                        if (TextUtils.isEmpty(userModel.wechat_id)) {
                            ToastUtils.show("请完善个人微信");
                            mContext.startActivity(new Intent(mContext, MeInfoActivity.class));
                        } else {
                            onRefund(model.id, modelUser, 1);
                        }
                    }
                });
            }
        }

        // The avatar is loaded after the listeners are set, into the same view that opens the
        // profile.
        ImageUtils.loadImage(mContext, customer.avatar_url, imageView);
    }

    public void setOnCallBack(OnCallBack callBack) {
        this.onCallBack = callBack;
    }

    public interface OnCallBack {
        void onCallBack();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void onRefund(String requestID, UserModel modelUser, int status) {

    }
}
