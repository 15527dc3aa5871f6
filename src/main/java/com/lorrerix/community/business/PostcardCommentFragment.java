/*
 * Shows one post's comments in a list with a ReplyView below. By default the ReplyView comments on
 * the post, and tapping a comment switches it to reply to that comment. After any successful send,
 * onSendSucceed returns the ReplyView to post mode and reloads. Each load fetches the first page
 * of up to 50 comments and replaces the list.
 */
package com.lorrerix.community.business;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrerix.common.service.ApiConstants;
import com.lorrerix.common.service.model.PageModel;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.community.CommunityApi;
import com.lorrerix.community.R;
import com.lorrerix.community.model.CommentModel;
import com.lorrerix.community.widget.ReplyView;
import com.welnovia.widgetadapter.BaseRecyclerAdapter;
import com.welnovia.widgetadapter.BaseViewHolder;
import com.welnovia.widgetadapter.ItemClickable;
import com.lzy.okgo.model.Response;

/**
 * 帖子的评论（extra_id 为帖子 id）：评论帖子，点一条评论则回复它
 */
public class PostcardCommentFragment extends Fragment implements ReplyView.OnSendSucceedListener {
    /**
     * Read from extra_id when the view is created, and used again to restore post mode after a
     * send.
     */
    private long postcardId;
    private ReplyView replyView;
    private BaseRecyclerAdapter<CommentModel> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.community_fragment_postcard_comment, container, false);
        // Arguments are required because they are read without a null check; a missing extra_id
        // reads as 0.
        postcardId = getArguments().getLong("extra_id");
        replyView = view.findViewById(R.id.reply_view);
        replyView.setPostcardId(postcardId);
        replyView.setOnSendSucceedListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.rv_comment_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerAdapter<CommentModel>(getContext()) {
            @Override
            public int getLayoutResId() {
                return R.layout.community_item_comment;
            }

            @Override
            public void convert(BaseViewHolder holder, CommentModel item) {
                // Each row is the commenter, a full-width colon and the text, with each reply on
                // an indented line below, so a comment with two replies takes three lines.
                StringBuilder text = new StringBuilder(item.getCommentUser() + "：" + item.getReplyContent());
                // Replies come from the nested reply page; when that page or its list is missing,
                // the comment shows alone.
                if (item.getReplayPage() != null && item.getReplayPage().getRecordList() != null) {
                    for (CommentModel reply : item.getReplayPage().getRecordList()) {
                        text.append("\n  ").append(reply.getReplyName()).append("：").append(reply.getReplyContent());
                    }
                }
                ((TextView) holder.getView(R.id.tv_comment_content)).setText(text);
            }
        };
        adapter.setOnItemClickListener(new ItemClickable.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, BaseViewHolder holder) {
                // The tapped position indexes the adapter's current data to find the comment.
                CommentModel comment = adapter.getData().get(position);
                // Switches the ReplyView to reply mode for this comment. The row position is
                // passed along, and the hint names the commenter.
                replyView.setReplyType(true);
                replyView.setCommentId(comment.getId(), position);
                replyView.setHintText(getString(R.string.community_reply_to, comment.getCommentUser()));
            }
        });
        recyclerView.setAdapter(adapter);
        loadComments();
        return view;
    }

    @Override
    public void onSendSucceed() {
        // Clears the reply target: empties the text, returns to comment mode on this post and
        // restores the default hint. It then reloads so the new comment or reply appears.
        replyView.setText("");
        replyView.setReplyType(false);
        replyView.setPostcardId(postcardId);
        replyView.setHintText(R.string.community_hint_comment);
        loadComments();
    }

    private void loadComments() {
        // Each reload replaces the whole list with page FIRST_PAGE, so comments beyond the first
        // 50 are not shown.
        CommunityApi.getInstance().getCommentList(postcardId, ApiConstants.FIRST_PAGE, 50, new ResultBeanCallback<ResultBean<PageModel<CommentModel>>>(getContext(), false) {
            @Override
            public void onSuccess(Response<ResultBean<PageModel<CommentModel>>> response) {
                PageModel<CommentModel> page = response.body().getData();
                // recordsOf turns a missing page into an empty list, so the adapter never receives
                // null.
                adapter.setData(PageModel.recordsOf(page));
                adapter.notifyDataSetChanged();
            }
        });
    }
}
