/*
 * Lazily created singleton that maps each community request onto an OkGo POST to a path resolved
 * by ApiConstants.url. Each method sends its arguments as string form parameters and hands the
 * caller's ResultBeanCallback to execute. That callback therefore handles parsing, success and
 * non-200 return codes. No method returns a value or keeps state between calls.
 */
package com.lorrerix.community;

import com.lorrerix.common.service.model.PageModel;
import com.lorrerix.common.service.model.UserModel;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.community.model.AttentionModel;
import com.lorrerix.community.model.CommentModel;
import com.lorrerix.community.model.DraftModel;
import com.lorrerix.community.model.PostcardClassifyModel;
import com.lorrerix.community.model.PostcardModel;
import com.lorrerix.community.model.RecommendModel;
import com.lorrerix.common.service.model.MsgModel;
import com.lzy.okgo.OkGo;

import java.util.List;

import static com.lorrerix.common.service.ApiConstants.url;

/**
 * 社区接口：帖子、板块、博主主页、关注、点赞、评论与回复、消息、草稿
 */
public class CommunityApi {
    private static CommunityApi instance;

    private CommunityApi() {
    }

    /**
     * synchronized makes the null check and the creation atomic, so concurrent first calls still
     * share one instance.
     */
    public static synchronized CommunityApi getInstance() {
        if (instance == null) {
            instance = new CommunityApi();
        }
        return instance;
    }

    public void getPostcardClassify(ResultBeanCallback<ResultBean<List<PostcardClassifyModel>>> callback) {
        // Takes no parameters; the callback receives the list of plates.
        OkGo.<ResultBean<List<PostcardClassifyModel>>>post(url("community/plate/list")).execute(callback);
    }

    /**
     * 帖子列表：type 1 全部（plateId 大于 0 时只取该板块），3 博主的图文，4 博主的视频
     */
    public void getPostcardList(int type, long bloggerId, long plateId, int pageNo, int pageSize, ResultBeanCallback<ResultBean<PageModel<PostcardModel>>> callback) {
        // Every parameter is sent even when it is zero. String.valueOf gives plain decimal text,
        // so a plateId of 0 goes out as "0".
        OkGo.<ResultBean<PageModel<PostcardModel>>>post(url("community/posts/list"))
                .params("type", String.valueOf(type))
                .params("bloggerId", String.valueOf(bloggerId))
                .params("plateId", String.valueOf(plateId))
                .params("pageNo", String.valueOf(pageNo))
                .params("pageSize", String.valueOf(pageSize))
                .execute(callback);
    }

    /**
     * 发帖：postsImg 为所选图片/视频的 JSON 数组
     */
    public void publishPostcard(String content, String postsImg, int type, ResultBeanCallback<ResultBean<Object>> callback) {
        // content is sent under the name postsMatter, and postsImg is passed through unchanged, so
        // the caller must already have serialised the media list.
        OkGo.<ResultBean<Object>>post(url("community/posts/publish"))
                .params("postsMatter", content)
                .params("postsImg", postsImg)
                .params("type", String.valueOf(type))
                .execute(callback);
    }

    public void getBloggerHomepage(long bloggerId, ResultBeanCallback<ResultBean<UserModel>> callback) {
        // The result data is a UserModel for the given blogger.
        OkGo.<ResultBean<UserModel>>post(url("community/blogger/home"))
                .params("bloggerId", String.valueOf(bloggerId))
                .execute(callback);
    }

    public void addAttention(long bloggerId, ResultBeanCallback<ResultBean<AttentionModel>> callback) {
        // The result data is an AttentionModel.
        OkGo.<ResultBean<AttentionModel>>post(url("community/attention/add"))
                .params("bloggerId", String.valueOf(bloggerId))
                .execute(callback);
    }

    /**
     * data 为取消后的粉丝数
     */
    public void cancelAttention(long bloggerId, ResultBeanCallback<ResultBean<Integer>> callback) {
        OkGo.<ResultBean<Integer>>post(url("community/attention/cancel"))
                .params("bloggerId", String.valueOf(bloggerId))
                .execute(callback);
    }

    /**
     * 博主的粉丝（type 1）或关注（type 2）
     */
    public void getAttentionList(long bloggerId, int type, int pageNo, int pageSize, ResultBeanCallback<ResultBean<PageModel<AttentionModel>>> callback) {
        // type is passed straight through, and pageNo and pageSize follow the same paging
        // parameters as the other list calls.
        OkGo.<ResultBean<PageModel<AttentionModel>>>post(url("community/blogger/relations"))
                .params("bloggerId", String.valueOf(bloggerId))
                .params("type", String.valueOf(type))
                .params("pageNo", String.valueOf(pageNo))
                .params("pageSize", String.valueOf(pageSize))
                .execute(callback);
    }

    public void getRecommendBloggers(int pageNo, int pageSize, ResultBeanCallback<ResultBean<PageModel<RecommendModel>>> callback) {
        // Paging only, with no blogger or plate filter.
        OkGo.<ResultBean<PageModel<RecommendModel>>>post(url("community/blogger/recommend"))
                .params("pageNo", String.valueOf(pageNo))
                .params("pageSize", String.valueOf(pageSize))
                .execute(callback);
    }

    /**
     * 点赞/取消点赞，data 为新的点赞数
     */
    public void likePostcard(long postId, ResultBeanCallback<ResultBean<Integer>> callback) {
        // The long postId goes out as postsId, the parameter name that all the posts endpoints
        // here use.
        OkGo.<ResultBean<Integer>>post(url("community/posts/like"))
                .params("postsId", String.valueOf(postId))
                .execute(callback);
    }

    public void commentPostcard(long postId, String content, ResultBeanCallback<ResultBean<Object>> callback) {
        // Comments on the post itself; replies to an existing comment go through replyComment.
        OkGo.<ResultBean<Object>>post(url("community/posts/comment"))
                .params("postsId", String.valueOf(postId))
                .params("content", content)
                .execute(callback);
    }

    public void replyComment(long commentId, String content, ResultBeanCallback<ResultBean<Object>> callback) {
        // Targets a comment id, not a post id.
        OkGo.<ResultBean<Object>>post(url("community/comment/reply"))
                .params("commentId", String.valueOf(commentId))
                .params("content", content)
                .execute(callback);
    }

    public void getCommentList(long postId, int pageNo, int pageSize, ResultBeanCallback<ResultBean<PageModel<CommentModel>>> callback) {
        // PostcardCommentFragment requests ApiConstants.FIRST_PAGE with 50 records and shows only
        // that page.
        OkGo.<ResultBean<PageModel<CommentModel>>>post(url("community/posts/comments"))
                .params("postsId", String.valueOf(postId))
                .params("pageNo", String.valueOf(pageNo))
                .params("pageSize", String.valueOf(pageSize))
                .execute(callback);
    }

    public void getMessageList(int pageNo, int pageSize, ResultBeanCallback<ResultBean<PageModel<MsgModel>>> callback) {
        // MediaSelector.loadMessages calls this with FIRST_PAGE and a page size of 50.
        OkGo.<ResultBean<PageModel<MsgModel>>>post(url("community/message/list"))
                .params("pageNo", String.valueOf(pageNo))
                .params("pageSize", String.valueOf(pageSize))
                .execute(callback);
    }

    public void getDraftList(int pageNo, int pageSize, ResultBeanCallback<ResultBean<PageModel<DraftModel>>> callback) {
        // MediaSelector's draft tab calls this with FIRST_PAGE and a page size of 50.
        OkGo.<ResultBean<PageModel<DraftModel>>>post(url("community/draft/list"))
                .params("pageNo", String.valueOf(pageNo))
                .params("pageSize", String.valueOf(pageSize))
                .execute(callback);
    }
}
