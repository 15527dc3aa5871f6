package com.lorrerix.common.service.business.msg;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.lorrerix.common.service.R;
import com.welnovia.basic.ui.BaseActivity;

/**
 * 消息中心：extra_position 选中的页（0 消息，1 私信）
 */
public class MessageCenterActivity extends BaseActivity {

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
        TabLayout tabLayout = getViewById(R.id.tab_message_center);
        for (String tab : getResources().getStringArray(R.array.current_message_center_tabs)) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        TabLayout.Tab selected = tabLayout.getTabAt(getIntent().getIntExtra("extra_position", 0));
        if (selected != null) {
            selected.select();
        }
    }

    @Override
    public void getHttpData() {

    }

    @Override
    public void setHttpData() {

    }

    @Override
    public void onClick(View v) {

    }
}
