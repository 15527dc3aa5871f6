/*
 * Binds recommended bloggers to rows that show an avatar and a nickname, and opens a blogger's
 * community homepage when a row is tapped.
 */
package com.lorrerix.community.business;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerix.common.service.image.AvatarLoader;
import com.lorrerix.community.R;
import com.lorrerix.community.model.RecommendModel;
import com.welnovia.basic.router.Router;
import com.welnovia.widgetadapter.BaseRecyclerAdapter;
import com.welnovia.widgetadapter.BaseViewHolder;
import com.welnovia.widgetadapter.ItemClickable;

import java.util.List;

/**
 * 推荐博主：点击打开其社区主页
 */
public class RecommendAdapter extends BaseRecyclerAdapter<RecommendModel> {

    public RecommendAdapter(Context context, List<RecommendModel> data) {
        super(context, data);
        // The listener is set once in the constructor and looks up the tapped item by position in
        // the current data at click time.
        setOnItemClickListener(new ItemClickable.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, BaseViewHolder holder) {
                // Passes the model's getId as the homepage extra_id.
                Router.with(mContext).path("/community/user_homepage").putExtra("extra_id", getData().get(position).getId()).build().start();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.community_item_recommend;
    }

    @Override
    public void convert(BaseViewHolder holder, RecommendModel item) {
        // Loads the avatar through AvatarLoader into the row's image view.
        AvatarLoader.load(mContext, (ImageView) holder.getView(R.id.iv_recommend_avatar), item.getBloggerAvatar());
        ((TextView) holder.getView(R.id.tv_recommend_nickname)).setText(item.getNickName());
    }
}
