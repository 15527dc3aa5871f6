/*
 * Renders message rows with the sender's avatar, nickname, type text, a read marker and a friendly
 * time. Both the avatar and the nickname open the sender's PersonHomeActivity. The listeners are
 * reassigned on every bind, so a recycled row always opens the profile of the message it currently
 * shows.
 */
package com.lorrerix.android.module.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.module.activity.PersonHomeActivity;
import com.lorrerix.android.module.model.MessageMode;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageMode.Message, BaseViewHolder> {

    public MessageAdapter(int layoutResId, @Nullable List<MessageMode.Message> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageMode.Message item) {

        ImageView ivUser = helper.getView(R.id.iv_user);
        ImageUtils.loadImage(mContext, item.avatar, ivUser);
        helper.setText(R.id.txt_name, item.nickname)
                .setText(R.id.txt_desc, item.typeDes)
                .setVisible(R.id.view_read, "unread".equals(item.state))
                .setText(R.id.txt_time, UtilHelper.forumFriendlyTime(item.createTime / 1000 + ""));

        ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonHomeActivity.class);
                // The user id is passed as a String extra under "detailID", the same key the
                // nickname listener below uses.
                intent.putExtra("detailID", item.sourceUserId + "");
                mContext.startActivity(intent);
            }
        });

        helper.getView(R.id.txt_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonHomeActivity.class);
                intent.putExtra("detailID", item.sourceUserId + "");
                mContext.startActivity(intent);
            }
        });
    }

}
