/*
 * Shows a product's comment list and posts new comments or replies. onCreate reads the product id,
 * the "from" id and the title from the intent, wires the list's refresh and load-more to
 * requestCommentList, and loads the first page. Tapping a top-level comment or a nested reply
 * stores it in modelRepley or modelSonRepley, and onComment turns that into reply fields. A
 * successful post clears both, reloads from page 0 and hides the keyboard. Posting needs a
 * logged-in user; otherwise the button opens the login screen.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.module.adapter.ProductCommentAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.model.FindCommentList;
import com.lorrerix.android.module.model.FindCommentModel;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.KeyBoradUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;

public class ProductCommentActivity extends BaseActivity{
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.list_comment)
    PulltoRefreshRecyclerView listComment;
    @BindView(R.id.btn_comment)
    TextView btnComment;
    @BindView(R.id.et_comment_content)
    EditText etCommentContent;
    /**
     * Product id from the "detailID" extra, sent as goodsId when posting and passed to the list
     * request.
     */
    public String mProductId;
    ProductCommentAdapter findCommentAdapter;
    /**
     * Top-level comment being replied to, or null for a plain comment.
     */
    FindCommentModel modelRepley;
    /**
     * Nested reply being replied to; when set, its fields overwrite those of modelRepley in
     * onComment.
     */
    FindCommentModel modelSonRepley;
    /**
     * Taken from the "from" extra and passed as the first argument of the list request.
     */
    public String mCommentID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_comment);
        // Must follow setContentView so the bound views exist for the lines below.
        ButterKnife.bind(this);
        mProductId = getIntent().getStringExtra("detailID");
        mCommentID = getIntent().getStringExtra("from");
        txtTitle.setText(getIntent().getStringExtra("title"));
        // Starts with no data; the first response fills it through setNewData.
        findCommentAdapter =new ProductCommentAdapter(R.layout.item_comment,null);

        // The adapter shows this view whenever its data list is empty.
        View empView = LayoutInflater.from(this).inflate(R.layout.empty_comment, null);
        findCommentAdapter.setEmptyView(empView);
        listComment.setAdapter(findCommentAdapter);
        // Refresh and load-more call the same request, so the page fetched depends only on
        // listComment.mCurPager at call time.
        listComment.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestCommentList();
            }

            @Override
            public void onRefresh() {
                requestCommentList();
            }
        });
        findCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped top-level comment stays selected until another item is tapped or a
                // post succeeds.
                modelRepley =(FindCommentModel) findCommentAdapter.getData().get(position);
                // Clears any selected nested reply so the next post targets this comment only.
                modelSonRepley = null;
                etCommentContent.setHint("回复"+modelRepley.nickname);
                UtilHelper.openKeybord(etCommentContent,ProductCommentActivity.this);
            }
        });
        findCommentAdapter.setOnSonItemClick(new ProductCommentAdapter.OnSonItemClick() {
            @Override
            public void onSonClick(FindCommentModel data) {
                // modelRepley keeps its old value, but onComment lets this reply's ids win.
                modelSonRepley = data;
                etCommentContent.setHint("回复"+modelSonRepley.replyName);
                UtilHelper.openKeybord(etCommentContent,ProductCommentActivity.this);
            }
        });
        requestCommentList();
    }

    /**
     * 请求评论列表
     */
    public void requestCommentList(){
        // Page 0 replaces the adapter's data and any other page appends to it. A page with fewer
        // than 20 items, for example 13, marks loading as ended, while exactly 20 leaves load-more
        // open.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getProductCommentList(mCommentID,listComment.mCurPager,mProductId), new SimpleSubscriber<FindCommentList>() {
            @Override
            protected void _onNext(FindCommentList findCommentList) {
                getLoadDialogAndDismiss();
                // A null response or null data leaves the list and its refresh state unchanged.
                if(findCommentList!=null&&findCommentList.data!=null){
                    if (listComment.mCurPager == 0){
                        findCommentAdapter.setNewData(findCommentList.data);
                    }else {
                        findCommentAdapter.addData(findCommentList.data);
                    }
                    // Both completion calls are made because the same callback serves a refresh
                    // and a load-more.
                    listComment.refreshComplete();
                    listComment.loadMoreComplete();
                    if(findCommentList.data.size()<20){
                        listComment.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                // Puts the list into its failed-load state, then shows the message.
                listComment.loadFailed();
                ToastUtils.show(message);
            }
        });
    }

    /**
     * 去评论
     */
    private void onComment(){
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId",mProductId);
        String content = etCommentContent.getText().toString();
        // Empty text stops here with a toast, before any request is sent.
        if(TextUtils.isEmpty(content)){
            ToastUtils.show("内容不能为空");
            return;
        }
        map.put("content",content);
        // For a reply to a top-level comment, replyId and commentId are both that comment's id,
        // and replyUserId is its userId.
        if(modelRepley!=null){
            map.put("replyId",modelRepley.id+"");
            map.put("replyUserId",modelRepley.userId+"");
            map.put("commentId",modelRepley.id+"");
        }
        // For a nested reply, replyId and replyUserId come from the reply's own reply fields and
        // commentId from its id. When both selections are set, these puts replace the ones above.
        if(modelSonRepley!=null){
            map.put("replyId",modelSonRepley.replyId+"");
            map.put("replyUserId",modelSonRepley.replyUserId+"");
            map.put("commentId",modelSonRepley.id+"");
        }
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onCommentFind(map), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onNext(BaseModel baseModel) {
                // A retCode of 0 counts as success. Any other value shows errorMsg and keeps the
                // typed text and the selection.
                if(baseModel.retCode == 0 ){
                    ToastUtils.show( "评论成功");
                    etCommentContent.setText("");
                    // the next post is a plain comment again, until a comment is tapped
                    modelRepley = null;
                    modelSonRepley = null;
                    etCommentContent.setHint("说点什么吧");
                    // Reloads from page 0 so the refreshed list replaces the current one.
                    listComment.mCurPager = 0;
                    requestCommentList();
                    KeyBoradUtils.closeKeyborad(etCommentContent,ProductCommentActivity.this);
                }else{
                    ToastUtils.show(baseModel.errorMsg);
                }
            }
            @Override
            protected void _onError(String message) {
                // On failure the text and the selection stay as they were, so the same post can be
                // sent again.
                ToastUtils.show(message);
            }
        });
    }
    @OnClick(R.id.btn_comment)
    public void onClick() {
        // Logged-out users go to LoginPassActivity instead of posting.
        if(!UserInfoManager.getInstance().isUserLogin()){
            goActivity(null,LoginPassActivity.class);
        }else {
            onComment();
        }
    }
}
