/*
 * A screen with no content of its own: when initView runs, it opens MessageCenterActivity with
 * extra_position set to 1 if the login check passes, then closes itself.
 */
package com.lorrerix.common.service.business.msg;

import android.view.View;

import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.R;
import com.welnovia.basic.router.Router;
import com.welnovia.basic.ui.BaseActivity;

/**
 * 消息中心
 */

public class MsgCenterActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public boolean useDefaultToolbar() {
        return false;
    }

    @Override
    public void initView() {
        // The Router is built before the check because checkLogin receives it as well as the
        // context.
        Router router = Router.with(context).putExtra("extra_position", 1).to(MessageCenterActivity.class);
        if (AppManager.getInstance().checkLogin(context, router)) {
            router.navigate();
        }
        // finish runs whether or not the check passes, so this activity leaves the stack in both
        // cases.
        finish();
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
