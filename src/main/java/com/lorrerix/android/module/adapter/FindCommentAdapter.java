/*
 * Binds top-level comments into item_comment rows, each with a nested list of replies that is
 * inflated by hand into ll_son. A comment or reply whose userId equals curUsID gets the author
 * badge. Like taps on either level go through onLike, which stores the server's returned state and
 * refreshes the whole list. Tapping a reply writes that reply's id, user and name into the parent
 * comment and passes the parent to the OnSonItemClick listener.
 */
package com.lorrerix.android.module.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.module.activity.LoginPassActivity;
import com.lorrerix.android.module.model.FindCommentModel;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FindCommentAdapter extends BaseQuickAdapter<FindCommentModel, BaseViewHolder> {

    public FindCommentAdapter(int layoutResId, @Nullable List<FindCommentModel> data) {
        super(R.layout.item_comment, data);
        setHasStableIds(true);
    }

    /**
     * The user id compared against each commenter's userId to decide whether the author badge is
     * shown. Set it through setUserID before the list binds.
     */
    public int curUsID;

    public void setUserID(int id) {
        curUsID = id;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final FindCommentModel item) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_avator);
        ImageUtils.loadImage(mContext, item.avatar, imageView);
        baseViewHolder.setImageResource(R.id.iv_status_like, !item.isLike ? R.drawable.icon_comment_unlike : R.drawable.icon_comment_like)
                .setText(R.id.txt_name, item.nickname)
                .setVisible(R.id.txt_author, curUsID == item.userId)
                .setText(R.id.txt_like_num, item.likeNum)
                .setText(R.id.txt_time, UtilHelper.forumFriendlyTime(item.createTime / 1000L + ""))
                .setText(R.id.txt_content, item.content)
                .setText(R.id.txt_like_num, item.likeNum);
        baseViewHolder.getView(R.id.ll_prise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserInfoManager.getInstance().isUserLogin()) {
                    onLike(item);
                } else
                    mContext.startActivity(new Intent(mContext, LoginPassActivity.class));
            }
        });
        LinearLayout linearLayout = baseViewHolder.getView(R.id.ll_son);
        // Rows are recycled, so the reply views from an earlier bind are cleared before this
        // comment's replies are added.
        linearLayout.removeAllViews();
        // Assumes commentList is non-null. An empty list leaves ll_son empty.
        for (int i = 0; i < item.commentList.size(); i++) {
            final FindCommentModel sonComment = item.commentList.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_son, null);
            TextView author = (TextView) view.findViewById(R.id.txt_author);
            author.setVisibility(curUsID == sonComment.userId ? View.VISIBLE : View.GONE);
            ImageView image = (ImageView) view.findViewById(R.id.iv_avator);
            TextView tx = (TextView) view.findViewById(R.id.txt_name);
            TextView le = (TextView) view.findViewById(R.id.txt_like_num);
            TextView content = (TextView) view.findViewById(R.id.txt_content);
            ImageView likesView = (ImageView) view.findViewById(R.id.iv_status_like);
            LinearLayout liner = (LinearLayout) view.findViewById(R.id.ll_prise);
            TextView time = (TextView) view.findViewById(R.id.txt_time);
            time.setText(UtilHelper.forumFriendlyTime(sonComment.createTime / 1000L + ""));
            ImageUtils.loadImage(mContext, sonComment.avatar, image);
            // A reply to a named user shows the fixed prefix, then the bold nickname (the span
            // covers exactly its length), then the reply text. Without a name only the content is
            // shown.
            if (sonComment.replyNickname!=null){
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("回复 :");
                SpannableString spanName = new SpannableString(sonComment.replyNickname);
                spanName.setSpan(new StyleSpan(Typeface.BOLD), 0, sonComment.replyNickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spanName);
                builder.append(" " + sonComment.content);
                content.setText((builder));
                content.setMovementMethod(LinkMovementMethod.getInstance());
            } else{
                content.setText(sonComment.content);
            }
            tx.setText(sonComment.nickname);
            le.setText(sonComment.likeNum);
            likesView.setImageResource(!sonComment.isLike ? R.drawable.icon_comment_unlike : R.drawable.icon_comment_like);
            linearLayout.addView(view);
            liner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserInfoManager.getInstance().isUserLogin()) {
                        onLike(sonComment);
                    } else
                        mContext.startActivity(new Intent(mContext, LoginPassActivity.class));
                }
            });
            // Tapping a reply records it as the reply target on the parent comment, so the
            // listener gets the parent comment carrying the chosen reply's id, user id and
            // nickname.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.replyId=sonComment.id;
                    item.replyUserId=sonComment.userId+"";
                    item.replyName=sonComment.nickname;
                    if (onSonItemClick!=null)
                        onSonItemClick.onSonClick(item);

                }
            });
        }
    }
   public OnSonItemClick onSonItemClick;

    public void setOnSonItemClick(OnSonItemClick onSonItemClick) {
        this.onSonItemClick = onSonItemClick;
    }

    public interface OnSonItemClick{
        void onSonClick(FindCommentModel model);
    }



    /**
     * Used for both top-level comments and replies. On retCode 0 it copies the server's flag and
     * count into that model, and notifyDataSetChanged rebuilds every row, nested replies included.
     * Other codes show errorMsg, and transport errors are ignored.
     */
    public void onLike(final FindCommentModel comment) {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onFindCommentLike(comment.id + ""), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onNext(BaseModel baseModel) {
                if (baseModel.retCode == 0) {
                    comment.isLike = baseModel.data.flag;
                    comment.likeNum = baseModel.data.number;
                    notifyDataSetChanged();
                } else
                    ToastUtils.show(baseModel.errorMsg);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
}
