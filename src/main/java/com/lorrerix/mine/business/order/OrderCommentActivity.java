/*
 * Reuses the generic container activity, naming CommentDetailFragment in the intent before the
 * base initView runs.
 */
package com.lorrerix.mine.business.order;

import com.calnodor.route.api.core.Router;
import com.welnovia.basic.ui.ContainerActivity;

/**
 * 查看评价：extra_id 订单号，内容为 CommentDetailFragment
 */
public class OrderCommentActivity extends ContainerActivity {

    @Override
    public void initView() {
        getIntent().putExtra(Router.EXTRA_FRAGMENT, CommentDetailFragment.class.getName());
        super.initView();
    }
}
