/*
 * Shows one page of posts in a vertical list, and each row opens either the author's homepage or
 * the post's comments. newInstance stores the list type, blogger id and plate id in the arguments,
 * and loadData reads them back on every onResume. Each load asks CommunityApi for the first page
 * only and replaces the whole adapter contents. onCreateView must run before onResume, because the
 * load callback writes into the adapter that onCreateView builds.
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
import com.lorrerix.community.model.PostcardModel;
import com.lorrerix.community.widget.PostcardActionLayout;
import com.welnovia.basic.router.Router;
import com.welnovia.widgetadapter.BaseRecyclerAdapter;
import com.welnovia.widgetadapter.BaseViewHolder;
import com.lzy.okgo.model.Response;

/**
 * 帖子列表：type 1 全部（可限定板块），3 博主的图文，4 博主的视频
 */
public class PostcardListFragment extends Fragment {
    /**
     * Only the first page is ever requested, so the list holds at most this many posts.
     */
    private static final int PAGE_SIZE = 20;

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<PostcardModel> adapter;

    /**
     * Passes a plate id of 0.
     */
    public static PostcardListFragment newInstance(int type, long bloggerId) {
        return newInstance(type, bloggerId, 0);
    }

    public static PostcardListFragment newInstance(int type, long bloggerId, long plateId) {
        PostcardListFragment fragment = new PostcardListFragment();
        Bundle args = new Bundle();
        // These keys must match the ones loadData reads back.
        args.putInt("extra_type", type);
        args.putLong("extra_id", bloggerId);
        args.putLong("extra_plate_id", plateId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.community_fragment_postcard_list, container, false);
        recyclerView = view.findViewById(R.id.rv_postcard_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerAdapter<PostcardModel>(getContext()) {
            @Override
            public int getLayoutResId() {
                return R.layout.community_item_postcard;
            }

            @Override
            public void convert(BaseViewHolder holder, final PostcardModel item) {
                TextView nickname = holder.getView(R.id.tv_postcard_nickname);
                // Uses the author info's nickname when it is present; otherwise it falls back to
                // the item's own nickname field.
                nickname.setText(item.getAuthorInfo() == null ? item.getNickName() : item.getAuthorInfo().getNickName());
                nickname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Always passes the item's blogger id, whichever object supplied the
                        // nickname shown.
                        Router.with(mContext).path("/community/user_homepage").putExtra("extra_id", item.getBloggerId()).build().start();
                    }
                });
                ((TextView) holder.getView(R.id.tv_postcard_content)).setText(item.getPostsMatter());
                final PostcardActionLayout actionLayout = holder.getView(R.id.postcard_action_layout);
                // Rows are recycled, so both listeners are set again on every bind and each row's
                // callbacks point at the item it currently shows.
                actionLayout.updateData(item);
                actionLayout.setOnContentChangedListener(new PostcardActionLayout.OnContentChangedListener() {
                    @Override
                    public void onLikeCountChanged(int count) {
                        // the layout has stored the new count in the item: redraw the row's counts
                        actionLayout.updateContent();
                    }

                    @Override
                    public void onPageViewChanged() {

                    }

                    @Override
                    public void onCommentCountChanged() {

                    }
                });
                actionLayout.setOnActionEventListener(new PostcardActionLayout.OnActionEventListener() {
                    @Override
                    public void onActionEvent(int action) {
                        // 3: 评论
                        if (3 == action) {
                            // Action 3 opens the comment page with this post's id; every other
                            // action code is ignored here.
                            Router.with(mContext).target(PostcardCommentFragment.class).putExtra("extra_id", item.getId()).start();
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from another page shows fresh data instead of
        // the stale list.
        loadData();
    }

    private void loadData() {
        Bundle args = getArguments();
        // Needs the arguments set by newInstance, since getArguments is dereferenced directly.
        CommunityApi.getInstance().getPostcardList(args.getInt("extra_type"), args.getLong("extra_id"), args.getLong("extra_plate_id"),
                ApiConstants.FIRST_PAGE, PAGE_SIZE, new ResultBeanCallback<ResultBean<PageModel<PostcardModel>>>(getContext(), false) {
                    @Override
                    public void onSuccess(Response<ResultBean<PageModel<PostcardModel>>> response) {
                        PageModel<PostcardModel> page = response.body().getData();
                        // The fetched records replace the list rather than being appended to it.
                        adapter.setData(PageModel.recordsOf(page));
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
