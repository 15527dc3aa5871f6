/*
 * Binds auction items to rows with a cover image, a title and a price formatted by a string
 * resource, and opens the auction detail route with the item's id when a row is tapped.
 */
package com.lorrerix.mall.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.library.store.model.AuctionModel;
import com.welnovia.basic.router.Router;
import com.welnovia.imageloader.ImageLoader;
import com.welnovia.widgetadapter.BaseRecyclerAdapter;
import com.welnovia.widgetadapter.BaseViewHolder;
import com.welnovia.widgetadapter.ItemClickable;

/**
 * 拍品列表（商城首页、拍卖页）：点击打开拍品详情
 */
public class AuctionListAdapter extends BaseRecyclerAdapter<AuctionModel> {

    public AuctionListAdapter(Context context) {
        super(context);
        // Set once in the constructor; the tapped item is looked up by position in the current
        // data at click time.
        setOnItemClickListener(new ItemClickable.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, BaseViewHolder holder) {
                Router.with(mContext).path("/auction/detail").putExtra("extra_id", getData().get(position).getId()).build().start();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.start_item_auction;
    }

    @Override
    public void convert(BaseViewHolder holder, AuctionModel item) {
        // Loads the cover through ImageLoader; the price text comes from formatting the item's
        // clap price into the start_auction_clap_price string.
        ImageLoader.with(mContext).load(item.getCoverUrl()).into((ImageView) holder.getView(R.id.iv_auction_cover));
        ((TextView) holder.getView(R.id.tv_auction_title)).setText(item.getAuctionTitle());
        ((TextView) holder.getView(R.id.tv_auction_price)).setText(mContext.getString(R.string.start_auction_clap_price, item.getClapPrice()));
    }
}
