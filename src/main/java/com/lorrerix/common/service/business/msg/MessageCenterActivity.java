/*
 * Screen with a tab strip over a text list and an empty view. The tab titles come from a string
 * array, MediaSelector.textList builds the list, and MediaSelector.loadMessages fills it when
 * getHttpData is invoked. Selecting tab 0 shows the list; any other tab hides it and shows the
 * empty view.
 */
package com.lorrerix.common.service.business.msg;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrerix.common.service.R;
import com.lorrerix.community.business.MediaSelector;
import com.welnovia.basic.ui.BaseActivity;
import com.welnovia.widgetadapter.BaseRecyclerAdapter;

/**
 * 消息中心：extra_position 选中的页（0 消息，1 私信）；私信属于IM服务（没有），显示空视图
 */
public class MessageCenterActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private RecyclerView messageList;
    private View emptyView;
    private BaseRecyclerAdapter<String> adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_message_center;
    }

    @Override
    public int getTitleResId() {
        return R.string.current_title_message_center;
    }

    @Override
    public void initView() {
        messageList = getViewById(R.id.rv_message_list);
        emptyView = getViewById(R.id.empty_view);
        adapter = MediaSelector.textList(messageList);
        TabLayout tabLayout = getViewById(R.id.tab_message_center);
        // The listener is registered before any tab is added because TabLayout selects the first
        // tab it receives. That fires onTabSelected, so visibility is set even when position 0 is
        // requested.
        tabLayout.addOnTabSelectedListener(this);
        for (String tab : getResources().getStringArray(R.array.current_message_center_tabs)) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        // getTabAt returns null for an out-of-range extra_position, and in that case the first
        // tab, already selected when it was added, stays selected.
        TabLayout.Tab selected = tabLayout.getTabAt(getIntent().getIntExtra("extra_position", 0));
        if (selected != null) {
            selected.select();
        }
    }

    @Override
    public void getHttpData() {
        MediaSelector.loadMessages(context, adapter);
    }

    @Override
    public void setHttpData() {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The list and the empty view are always toggled as a pair, so exactly one of them is
        // visible.
        messageList.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(tab.getPosition() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {

    }
}
