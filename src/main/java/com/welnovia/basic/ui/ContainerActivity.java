/*
 * Activity that hosts exactly one Fragment in fl_container. It builds that Fragment by class name
 * from the Router.EXTRA_FRAGMENT extra and passes the other intent extras to it as arguments.
 */
package com.welnovia.basic.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.calnodor.route.api.core.Router;
import com.welnovia.basicres.R;

/**
 * 承载Fragment的页面：Fragment类名在 Router.EXTRA_FRAGMENT 里，其余extra作为Fragment的参数
 */
public class ContainerActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void initView() {
        // 重建时Fragment由FragmentManager恢复
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) != null) {
            // Returning here keeps a second Fragment from being stacked over the one the
            // FragmentManager already put back.
            return;
        }
        Bundle args = getIntent().getExtras();
        String fragmentName = args.getString(Router.EXTRA_FRAGMENT);
        // The class name is removed so the Fragment sees only its own arguments; for example,
        // extras {EXTRA_FRAGMENT, id} arrive as {id}.
        args.remove(Router.EXTRA_FRAGMENT);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, Fragment.instantiate(this, fragmentName, args))
                .commit();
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
