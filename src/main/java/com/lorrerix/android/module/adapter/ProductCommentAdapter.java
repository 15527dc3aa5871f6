/*
 * Binds comments in item_comment, each with its replies rebuilt underneath in ll_son. Both levels
 * share one like handler, onLike, which asks the server to toggle the like, writes the returned
 * flag and count back into the model, and calls notifyDataSetChanged so convert redraws from the
 * updated data. Tapping a reply records the reply target on the parent comment and hands the
 * parent to the OnSonItemClick listener. The id set through setUserID decides which comments and
 * replies get the author badge.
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

public class ProductCommentAdapter extends BaseQuickAdapter<FindCommentModel, BaseViewHolder> {

  /**
   * Stays 0 until setUserID is called, and is compared with userId on every comment and reply.
   */
  public int curUsID;
  public OnSonItemClick onSonItemClick;

  /**
   * The row layout is always item_comment, whatever layoutResId is passed in.
   */
  public ProductCommentAdapter(int layoutResId, @Nullable List<FindCommentModel> data) {
    super(R.layout.item_comment, data);
    setHasStableIds(true);
  }

  public void setUserID(int userID) {
    curUsID = userID;
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, final FindCommentModel data) {
    ImageView imageView = baseViewHolder.getView(R.id.iv_avator);
    ImageUtils.loadImage(mContext, data.avatar, imageView);
    baseViewHolder.setImageResource(R.id.iv_status_like, !data.isLike ? R.drawable.icon_comment_unlike : R.drawable.icon_comment_like);
    // createTime is divided by 1000 and passed as whole-number text, so 1500000000123 becomes
    // "1500000000".
    baseViewHolder
            .setText(R.id.txt_name, data.nickname)
            .setVisible(R.id.txt_author, curUsID == data.userId)
            .setText(R.id.txt_like_num, data.likeNum)
            .setText(R.id.txt_time, UtilHelper.forumFriendlyTime(data.createTime / 1000 + ""))
            .setText(R.id.txt_content, data.content)
            .setText(R.id.txt_like_num, data.likeNum);

    baseViewHolder.getView(R.id.ll_prise).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A user who is not logged in is sent to the login screen instead, and no like request is
        // made.
        if (UserInfoManager.getInstance().isUserLogin()) {
          onLike(data);
        } else {
          mContext.startActivity(new Intent(mContext, LoginPassActivity.class));
        }
      }
    });

    final LinearLayout layout = (LinearLayout) baseViewHolder.getView(R.id.ll_son);
    // Holders are recycled, so the previous comment's reply views must be cleared first. Without
    // this, old replies would stay and the new ones would be appended after them.
    layout.removeAllViews();
    for (int i = 0; i < data.commentList.size(); i++) {
      final FindCommentModel childData = data.commentList.get(i);
      View viewP = LayoutInflater.from(mContext).inflate(R.layout.item_comment_son, null);

      ((TextView) viewP.findViewById(R.id.txt_author)).setVisibility(curUsID == childData.userId ? View.VISIBLE : View.GONE);

      ImageView imageViewS = (ImageView) viewP.findViewById(R.id.iv_avator);
      TextView txtName = (TextView) viewP.findViewById(R.id.txt_name);
      TextView numLike = (TextView) viewP.findViewById(R.id.txt_like_num);
      TextView txtContent = (TextView) viewP.findViewById(R.id.txt_content);
      ImageView imageStatusLike = (ImageView) viewP.findViewById(R.id.iv_status_like);
      LinearLayout lstPrise = (LinearLayout) viewP.findViewById(R.id.ll_prise);
      TextView txtTime = (TextView) viewP.findViewById(R.id.txt_time);
      txtTime.setText(UtilHelper.forumFriendlyTime(childData.createTime / 1000 + ""));
      ImageUtils.loadImage(mContext, childData.avatar, imageViewS);
      // With a reply nickname, the text is the fixed prefix, the nickname in bold, a space, then
      // the content. For example, a nickname of "Tom" and content "hi" gives the prefix + bold
      // "Tom" + " hi". Without one, only the content is shown.
      if (childData.replyNickname != null) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("回复 :");
        SpannableString spannableString = new SpannableString(childData.replyNickname);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, childData.replyNickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append(" " + childData.content);
        txtContent.setText(spannableStringBuilder);
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
      } else {
        txtContent.setText(childData.content);
      }

      txtName.setText(childData.nickname);
      numLike.setText(childData.likeNum);
      imageStatusLike.setImageResource(!childData.isLike ? R.drawable.icon_comment_unlike : R.drawable.icon_comment_like);
      layout.addView(viewP);

      lstPrise.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (UserInfoManager.getInstance().isUserLogin()) {
            onLike(childData);
          } else {
            mContext.startActivity(new Intent(mContext, LoginPassActivity.class));
          }
        }
      });

      viewP.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Stores the tapped reply's id, its user id as text and its nickname on the parent
          // comment. The listener therefore receives the parent with the reply target filled in.
          // These fields stay on the model until another reply is tapped.
          data.replyId = childData.id;
          data.replyUserId = childData.userId + "";
          data.replyName = childData.nickname;
          // With no listener set, a tap only updates these fields.
          if (onSonItemClick != null)
            onSonItemClick.onSonClick(data);
        }
      });
    }
  }

  public void setOnSonItemClick(OnSonItemClick onSonItemClick) {
    this.onSonItemClick = onSonItemClick;
  }

  /**
   * Sends the comment id as text. A retCode of 0 copies the returned flag and number into the
   * model. Any other code shows errorMsg as a toast. _onError is empty, so a failed request
   * changes nothing and shows nothing.
   */
  public void onLike(final FindCommentModel model) {
    String id = model.id + "";
    HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onFindCommentLike(id), new SimpleSubscriber<BaseModel>() {
      @Override
      protected void _onNext(BaseModel baseListModel) {
        if (baseListModel.retCode == 0) {
          model.isLike = baseListModel.data.flag;
          model.likeNum = baseListModel.data.number;
          // The whole list is redrawn because the model may be a reply nested inside another row,
          // with no position of its own.
          notifyDataSetChanged();
        } else {
          ToastUtils.show(baseListModel.errorMsg);
        }
      }

      @Override
      protected void _onError(String message) {
      }
    });
  }

  public interface OnSonItemClick {
    void onSonClick(FindCommentModel data);
  }

}
