/*
 * Represents a comment or a reply; replies are the same type, nested in replayPage. Besides the
 * server fields, it keeps local paging state for loading replies: pullReplyList collects the
 * replies loaded so far, and mCurrentReplyPageNo tracks the next reply page to request.
 */
package com.lorrerix.community.model;

import com.lorrerix.common.service.ApiConstants;
import com.lorrerix.common.service.model.PageModel;

import java.util.ArrayList;
import java.util.List;

public class CommentModel {

    private long id;
    private int version;
    private String createTime;
    private long userId;
    private long postsId;
    private String commentUser;
    private String replyContent;
    private int status;
    private String mobile;
    private int commentPraiseNum;
    private int replayPraiseNum;
    /**
     * A page of replies to this comment, each itself a CommentModel.
     */
    private PageModel<CommentModel> replayPage;
    private long time;
    private String img;
    private String replyName;
    private long commentId;
    private int isPraise;
    private int replyDataStatus;
    // 以下是我们本地写的
    private List<CommentModel> pullReplyList;
    /**
     * Starts at ApiConstants.DEFAULT_PAGE_NO; addReplyPageNo raises it by one with no upper bound,
     * and resetReplyPageNo puts it back.
     */
    private int mCurrentReplyPageNo;

    public int getCurrentReplyPageNo() {
        return mCurrentReplyPageNo;
    }

    public void addReplyPageNo() {
        mCurrentReplyPageNo++;
    }

    public void resetReplyPageNo() {
        mCurrentReplyPageNo = ApiConstants.DEFAULT_PAGE_NO;
    }

    /**
     * Starts with an empty list and the default page, so callers can append replies and page
     * without null checks unless setPullReplyList swaps the list.
     */
    public CommentModel() {
        mCurrentReplyPageNo = ApiConstants.DEFAULT_PAGE_NO;
        pullReplyList = new ArrayList<>();
    }

    public List<CommentModel> getPullReplyList() {
        return pullReplyList;
    }

    public void setPullReplyList(List<CommentModel> pullReplyList) {
        // Replaces the list reference rather than copying its contents.
        this.pullReplyList = pullReplyList;
    }

    public int getReplyDataStatus() {
        return replyDataStatus;
    }

    public void setReplyDataStatus(int replyDataStatus) {
        this.replyDataStatus = replyDataStatus;
    }

    /**
     * Toggles between 1 and 0; any value other than 1, for example 2, becomes 1. The praise counts
     * are not touched here and are updated through their own setters.
     */
    public void changePraiseStatus() {
        this.isPraise = 1 == isPraise ? 0 : 1;
    }

    /**
     * Only the value 1 means praised.
     */
    public boolean isPraise() {
        return 1 == isPraise;
    }

    public long getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getUserId() {
        return userId;
    }

    public long getPostsId() {
        return postsId;
    }

    public String getCommentUser() {
        return commentUser;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public int getStatus() {
        return status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCommentPraiseNum(int commentPraiseNum) {
        this.commentPraiseNum = commentPraiseNum;
    }

    public int getCommentPraiseNum() {
        return commentPraiseNum;
    }

    public PageModel<CommentModel> getReplayPage() {
        return replayPage;
    }

    public long getTime() {
        return time;
    }

    public String getImg() {
        return img;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setReplayPraiseNum(int replayPraiseNum) {
        this.replayPraiseNum = replayPraiseNum;
    }

    public int getReplayPraiseNum() {
        return replayPraiseNum;
    }

    public String getReplyName() {
        return replyName;
    }
}
