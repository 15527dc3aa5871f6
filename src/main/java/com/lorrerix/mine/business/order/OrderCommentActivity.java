package com.lorrerix.mine.business.order;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welnovia.basicres.R;
import com.welnovia.basic.ui.BaseActivity;

/**
 * 查看评价：extra_id 订单号，内容为 CommentDetailFragment
 */
public class OrderCommentActivity extends BaseActivity {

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
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, Fragment.instantiate(this, CommentDetailFragment.class.getName(), getIntent().getExtras()))
                    .commit();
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
