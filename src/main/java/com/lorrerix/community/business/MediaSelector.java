/*
 * Holds a static, process-wide list of selected media. As a fragment, it shows tabs from a string
 * array over one text list: tab 0 loads messages and any other tab loads drafts. Each load fetches
 * the first page of 50 records and replaces the list contents. textList and loadMessages are
 * static, so MessageCenterActivity reuses them without this fragment. Loading follows selection,
 * so choosing a tab fetches its data again.
 */
package com.lorrerix.community.business;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrerix.common.service.ApiConstants;
import com.lorrerix.common.service.model.MsgModel;
import com.lorrerix.common.service.model.PageModel;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.community.CommunityApi;
import com.lorrerix.community.R;
import com.lorrerix.community.model.DraftModel;
import com.welnovia.mediapicker.model.MediaModel;
import com.welnovia.widgetadapter.BaseRecyclerAdapter;
import com.welnovia.widgetadapter.BaseViewHolder;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖已选的图片/视频，发帖页与选择器共用；
 * 作为页面（/community/message_center）是消息与草稿箱，extra_page_position 0 消息、1 草稿箱
 */
public class MediaSelector extends Fragment implements TabLayout.OnTabSelectedListener {
    /**
     * Static, so it outlives any fragment and is shared by every caller of getSelectedMedia;
     * nothing in this class clears it.
     */
    private static final ArrayList<MediaModel> selectedMedia = new ArrayList<>();

    private BaseRecyclerAdapter<String> adapter;

    /**
     * Returns the live list, not a copy, so a change made by one caller is seen by all.
     */
    public static ArrayList<MediaModel> getSelectedMedia() {
        return selectedMedia;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.community_fragment_message_center, container, false);
        TabLayout tabLayout = view.findViewById(R.id.tab_message_center);
        for (String title : getResources().getStringArray(R.array.community_message_center_tabs)) {
            // Tabs are added unselected so that the argument-driven select() below is a first
            // selection and fires onTabSelected. An auto-selected tab 0 would only be reselected.
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        // The adapter must exist before select() runs, because the listener passes it to the
        // loaders.
        adapter = textList((RecyclerView) view.findViewById(R.id.rv_postcard_list));
        tabLayout.addOnTabSelectedListener(this);
        // Missing arguments and a missing key both give page 0.
        int position = getArguments() == null ? 0 : getArguments().getInt("extra_page_position");
        // Selecting a tab that was not selected fires onTabSelected, which starts the first load.
        tabLayout.getTabAt(position).select();
        return view;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each selection refetches from the first page, and results are not cached per tab.
        if (0 == tab.getPosition()) {
            loadMessages(getContext(), adapter);
        } else {
            CommunityApi.getInstance().getDraftList(ApiConstants.FIRST_PAGE, 50, new ResultBeanCallback<ResultBean<PageModel<DraftModel>>>(getContext(), false) {
                @Override
                public void onSuccess(Response<ResultBean<PageModel<DraftModel>>> response) {
                    List<String> items = new ArrayList<>();
                    PageModel<DraftModel> page = response.body().getData();
                    for (DraftModel draft : PageModel.recordsOf(page)) {
                        // A draft without draftContent shows as an empty row, which keeps one row
                        // per record.
                        items.add(draft.getDraftContent() == null ? "" : draft.getDraftContent().getPostsMatter());
                    }
                    show(adapter, items);
                }
            });
        }
    }

    /**
     * 一段文字一行的列表（消息、草稿箱）；消息中心的消息页也用
     */
    public static BaseRecyclerAdapter<String> textList(RecyclerView recyclerView) {
        // Sets a vertical linear layout and attaches the adapter, so the caller only needs to keep
        // the returned adapter to feed it rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(recyclerView.getContext()) {
            @Override
            public int getLayoutResId() {
                return R.layout.community_item_comment;
            }

            // Binds each string to the single text view of the comment item layout.
            @Override
            public void convert(BaseViewHolder holder, String item) {
                ((TextView) holder.getView(R.id.tv_comment_content)).setText(item);
            }
        };
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * 当前用户的消息（标题、内容）列入 textList 的列表
     */
    public static void loadMessages(Context context, final BaseRecyclerAdapter<String> adapter) {
        // Results arrive asynchronously, and the adapter is filled only on success, so a failed
        // request leaves the earlier rows in place.
        CommunityApi.getInstance().getMessageList(ApiConstants.FIRST_PAGE, 50, new ResultBeanCallback<ResultBean<PageModel<MsgModel>>>(context, false) {
            @Override
            public void onSuccess(Response<ResultBean<PageModel<MsgModel>>> response) {
                List<String> items = new ArrayList<>();
                PageModel<MsgModel> page = response.body().getData();
                for (MsgModel msg : PageModel.recordsOf(page)) {
                    // Title and content are joined by a newline into one row, and a null field
                    // appears as the text "null".
                    items.add(msg.getTitle() + "\n" + msg.getContent());
                }
                show(adapter, items);
            }
        });
    }

    /**
     * Replaces the adapter's data wholesale and redraws every row; both loaders use it.
     */
    private static void show(BaseRecyclerAdapter<String> adapter, List<String> items) {
        adapter.setData(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
