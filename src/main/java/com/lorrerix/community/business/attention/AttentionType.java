/*
 * Lists a blogger's fans or followed users, chosen by extra_type (1 or 2), and sets the activity
 * title to match. onCreateView builds the list and requests the first page of up to 50 entries
 * once. Tapping a row opens the homepage of the id that getBloggerId returns for the current type.
 * It reuses the post-list layout and the comment row layout, and puts only the nickname into the
 * comment text view.
 */
package com.lorrerix.community.business.attention;

import android.os.Bundle;
import android.support.annotation.IntDef;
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
import com.lorrerix.community.model.AttentionModel;
import com.welnovia.basic.router.Router;
import com.welnovia.widgetadapter.BaseRecyclerAdapter;
import com.welnovia.widgetadapter.BaseViewHolder;
import com.welnovia.widgetadapter.ItemClickable;
import com.lzy.okgo.model.Response;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 粉丝 / 关注列表（/community/fans_attention_list）：extra_id 博主 id，extra_type 1 粉丝、2 关注
 */
public class AttentionType extends Fragment {

    /**
     * The IntDef with SOURCE retention only lets lint flag other values; at runtime any int read
     * from the arguments is accepted.
     */
    @IntDef({1, 2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    @Type
    private int type;
    private BaseRecyclerAdapter<AttentionModel> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.community_fragment_postcard_list, container, false);
        // A missing extra_type defaults to 1; any value other than 1 shows the second title.
        type = getArguments().getInt("extra_type", 1);
        getActivity().setTitle(1 == type ? R.string.community_title_fans : R.string.community_title_attention);
        RecyclerView recyclerView = view.findViewById(R.id.rv_postcard_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The comment row layout is reused, and only its content text view is filled, with the
        // nickname.
        adapter = new BaseRecyclerAdapter<AttentionModel>(getContext()) {
            @Override
            public int getLayoutResId() {
                return R.layout.community_item_comment;
            }

            @Override
            public void convert(BaseViewHolder holder, AttentionModel item) {
                ((TextView) holder.getView(R.id.tv_comment_content)).setText(item.getNickName());
            }
        };
        adapter.setOnItemClickListener(new ItemClickable.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, BaseViewHolder holder) {
                // getBloggerId takes the list type, so the model can pick which of its ids applies
                // to fans and which to followed users.
                Router.with(getContext()).path("/community/user_homepage")
                        .putExtra("extra_id", adapter.getData().get(position).getBloggerId(type)).build().start();
            }
        });
        recyclerView.setAdapter(adapter);
        // The fetch runs once per view creation rather than on resume, and asks for 50 entries
        // with no later pages.
        CommunityApi.getInstance().getAttentionList(getArguments().getLong("extra_id"), type, ApiConstants.FIRST_PAGE, 50,
                new ResultBeanCallback<ResultBean<PageModel<AttentionModel>>>(getContext(), false) {
                    @Override
                    public void onSuccess(Response<ResultBean<PageModel<AttentionModel>>> response) {
                        PageModel<AttentionModel> page = response.body().getData();
                        // The records replace the adapter's data and the whole list is redrawn.
                        adapter.setData(PageModel.recordsOf(page));
                        adapter.notifyDataSetChanged();
                    }
                });
        return view;
    }
}
