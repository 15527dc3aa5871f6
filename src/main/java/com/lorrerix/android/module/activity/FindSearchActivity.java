/*
 * Searches FindModel entries by the keyword typed into edContent and shows the matches in a
 * pull-to-refresh list. Typing, the keyboard's search action, pull-to-refresh and load-more all
 * lead to requestProductData, which sends the current page, keyword and userID to the API. Each
 * successful non-null result replaces the list's adapter with a new FindAdapter over the returned
 * items, and tapping an item opens FindDetailActivity with that item's id. mSearchkeyword is the
 * shared state: edits update it, and a response is compared against it when it arrives.
 */
package com.lorrerix.android.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.module.adapter.FindAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.model.FindListModel;
import com.lorrerix.android.module.model.FindModel;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.KeyBoradUtils;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindSearchActivity extends BaseActivity {

    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    @BindView(R.id.et_content)
    EditText edContent;
    GridLayoutManager gridLayoutManager;
    FindAdapter productAdapter;

    String mSearchkeyword;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;

    /**
     * Read from the "detailID" intent extra and sent with every search request; it is null if the
     * extra is missing.
     */
    String userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_search);
        ButterKnife.bind(this);
        userID=getIntent().getStringExtra("detailID");
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestProductData();
            }

            @Override
            public void onRefresh() {
                // Refresh starts again from page 0; load-more requests whatever page mCurPager
                // currently holds.
                listFriend.mCurPager = 0;
                requestProductData();
            }
        });
        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action starts a request and returns true to consume it; other
                // actions return false, so default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoradUtils.closeKeyborad(FindSearchActivity.this);
                    requestProductData();
                    return true;
                }
                return false;
            }
        });
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit resets paging to page 0. Non-empty text sends a new request for each
                // change, while clearing the field installs an empty adapter so old results vanish
                // without a request.
                listFriend.mCurPager = 0;
                mSearchkeyword = editable.toString();
                if(TextUtils.isEmpty(mSearchkeyword)){
                    productAdapter=new FindAdapter(FindSearchActivity.this,R.layout.item_index_product,new ArrayList<FindModel>());
                    listFriend.setAdapter(productAdapter);
                }else {
                    requestProductData();
                }
            }
        });
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }


    void requestProductData() {
        // Captured at send time so the handler can compare it with mSearchkeyword on arrival; for
        // example, a reply for "ab" arriving after the user has typed "abc" is dropped.
        final String keyword = mSearchkeyword;
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getFindSearchList(listFriend.mCurPager,
                mSearchkeyword,userID), new SimpleSubscriber<FindListModel>() {
            @Override
            protected void _onNext(final FindListModel result) {
                LogUtils.d("result :" + result.toString());
                // A response for a keyword other than the current one is ignored.
                if (!TextUtils.equals(keyword, mSearchkeyword)) {
                    return;
                }

                final List<FindModel> data=result.data;
                // A null list changes nothing on screen.
                if(data!=null) {
                    productAdapter = new FindAdapter(FindSearchActivity.this, R.layout.item_index_product,
                            data);
                    // The empty view is inflated without a parent and shown by the adapter when
                    // the returned list has no items.
                    View view =LayoutInflater.from(FindSearchActivity.this).inflate(R.layout.empty_shouyi,null);
                    productAdapter.setEmptyView(view);
                    listFriend.setAdapter(productAdapter);
                    productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent=new Intent(FindSearchActivity.this, FindDetailActivity.class);
                            // Indexes into the list from this response, the same list this adapter
                            // was built over.
                            intent.putExtra("detailID",data.get(position).id);
                            startActivity(intent);
                        }
                    });
                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();
                    // loadMoreEnd follows every successful non-null response, whatever the number
                    // of items.
                    listFriend.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure the current adapter stays, both indicators are stopped, and the
                // message appears as a toast.
                listFriend.refreshComplete();
                listFriend.loadMoreComplete();
                ToastUtils.show(message);
            }

        });

    }

    @OnClick(R.id.txt_cancel)
    public void onClick() {
        // setText("") fires afterTextChanged with an empty string, which swaps in an empty
        // adapter.
        edContent.setText("");
    }
}
