/*
 * Binds each discovery-feed post (a FindModel) into an item_find row: author avatar, name and
 * level badge, text or article link, attached product card, like and follow controls, and a
 * picture area. The picture area shows one auto-sized image or a nested grid served by
 * FindDetailPicAdapter. Taps open the profile, post detail, product detail or full-screen image
 * screens, or require login first. onLike and onGuanzhu send the toggle request, copy the server's
 * returned state into the bound FindModel, and call notifyDataSetChanged so every row re-binds
 * with the new state.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.module.activity.FindDetailActivity;
import com.lorrerix.android.module.activity.ImageActivity;
import com.lorrerix.android.module.activity.LoginPassActivity;
import com.lorrerix.android.module.activity.PersonHomeActivity;
import com.lorrerix.android.module.activity.ProductDetailActivity;
import com.lorrerix.android.module.model.FindModel;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

public class FindAdapter extends BaseQuickAdapter<FindModel, BaseViewHolder> {
    Context mContext;
    /**
     * Fixed pixel width (180dp converted once in the constructor) used to scale the single-image
     * height in convert.
     */
    int windowWidth;

    public FindAdapter(Context context, int layoutResId, @Nullable List<FindModel> data) {
        super(R.layout.item_find, data);
        mContext = context;
        windowWidth = DensityUtils.dip2px(mContext, 180);
    }

    /**
     * When true (set through setOneSelf), avatar and name taps do nothing and the follow button is
     * hidden.
     */
    boolean isOneSelf;

    /**
     * Runs for every bind, including recycled rows, so every view state and listener is set on
     * every call. This keeps a reused row from showing values left over from an earlier post.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final FindModel item) {
        ImageView imagHead = baseViewHolder.getView(R.id.findheadImg);
        ImageUtils.loadImage(mContext, item.avatar, imagHead);
        imagHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipped when isOneSelf is set, so the author's own profile is not opened from
                // these rows.
                if (!isOneSelf) {
                    Intent intent = new Intent(mContext, PersonHomeActivity.class);
                    // The numeric id is turned into a String because the profile screen reads
                    // "detailID" as text; the other detail intents below follow the same pattern.
                    intent.putExtra("detailID", item.userId + "");
                    mContext.startActivity(intent);
                }
            }
        });
        baseViewHolder.getView(R.id.findUserName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOneSelf) {
                    Intent intent = new Intent(mContext, PersonHomeActivity.class);
                    intent.putExtra("detailID", item.userId + "");
                    mContext.startActivity(intent);
                }
            }
        });
        TextView textView = baseViewHolder.getView(R.id.findContent);
        ImageView level = baseViewHolder.getView(R.id.iv_level);
        // Article posts hide the body text and show the rl_link block instead (set in the chain
        // below); the text is also cleared so a recycled view keeps no stale content.
        textView.setText("article".equals(item.type) ? "" : item.content);
        textView.setVisibility("article".equals(item.type) ? View.GONE : View.VISIBLE);
        // The badge is shown only for a level above 0. Level 1 and 2 each have their own drawable,
        // and any higher level falls to the third one.
        level.setVisibility(item.userLevel > 0 ? View.VISIBLE : View.GONE);
        if (item.userLevel == 1) level.setImageResource(R.drawable.setting_baiying);
        else if (item.userLevel == 2) level.setImageResource(R.drawable.setting_huangjin);
        else level.setImageResource(R.drawable.setting_zhuanshi);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FindDetailActivity.class);
                intent.putExtra("detailID", item.id + "");
                mContext.startActivity(intent);
            }
        });
        // The post type and isAttention drive several views at once. An "article" post shows
        // rl_link and never the goods card. The follow button is hidden for the user's own feed,
        // and its label and background switch on isAttention.
        baseViewHolder.setImageResource(R.id.iv_find_like, !item.isLike ? R.drawable.icon_find_unlike : R.drawable.icon_find_like)
                .setText(R.id.findUserName, item.nickname)
                .setVisible(R.id.rl_link, "article".equals(item.type))
                .setText(R.id.find_address, UtilHelper.format_yyyy_MM_dd_HH_mm(item.createTime))
                .setText(R.id.txt_comment_number, item.commentNum)
                .setText(R.id.txt_comment_dianzhan, item.likeNum)
                .setText(R.id.txt_title, item.title)
                .setVisible(R.id.txt_guanzhu_status, !isOneSelf)
                .setVisible(R.id.rl_goods, item.goods != null && !"article".equals(item.type))
                .setText(R.id.txt_guanzhu_status, item.isAttention ? "已关注" : "关注")
                .setBackgroundRes(R.id.txt_guanzhu_status, item.isAttention ? R.drawable.shape_paimai_untip : R.drawable.shape_order_btn);

        // The product card's contents and click handler are filled in only when goods exists. When
        // it is null, rl_goods is already hidden by the chain above.
        if (item.goods != null) {
            final ProductModel goods = item.goods;
            ImageView image = baseViewHolder.getView(R.id.iv_cover);
            ImageUtils.loadImage(mContext, goods.thumbPicture, image);
            baseViewHolder.setText(R.id.txt_name, goods.name).setText(R.id.txt_author_goods, goods.getAuthorName() + "【作者】")
                    .setText(R.id.txt_price, "¥" + UtilHelper.getMoney(goods.getPrice() + ""));
            baseViewHolder.getView(R.id.rl_goods).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    intent.putExtra("detailID", goods.getId() + "");
                    mContext.startActivity(intent);
                }
            });
        }


        // Follow and like both check login first; a logged-out user is sent to the password-login
        // screen and no request is made.
        baseViewHolder.getView(R.id.txt_guanzhu_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserInfoManager.getInstance().isUserLogin()) {
                    onGuanzhu(item);
                } else
                    mContext.startActivity(new Intent(mContext, LoginPassActivity.class));
            }
        });
        baseViewHolder.getView(R.id.ll_find_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserInfoManager.getInstance().isUserLogin()) {
                    onLike(item);
                } else
                    mContext.startActivity(new Intent(mContext, LoginPassActivity.class));
            }
        });
        final RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.list_pic);
        final ImageView ivPic = baseViewHolder.getView(R.id.iv_image);
        // Tapping the single image opens the viewer with the whole picture list at index 0.
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("url", (Serializable) item.pictureList);
                bundle.putInt("position", 0);
                Intent i = new Intent(mContext, ImageActivity.class);
                i.putExtras(bundle);
                mContext.startActivity(i);
            }
        });
        // Three layouts: no pictures hides both containers, one picture uses the scaled ImageView,
        // and two or more use the nested grid.
        if (item.pictureList == null || item.pictureList.size() == 0) {
            ivPic.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {


            if (item.pictureList.size() == 1) {
                ivPic.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                final String url = item.pictureList.get(0);
                // The URL is stored in the view's tag so the asynchronous callback can tell
                // whether this view has since been re-bound to another post.
                ivPic.setTag(R.id.iv_image, url);
                Glide.with(mContext)
                        .load(url)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Drops a bitmap that arrives after the row was recycled for a
                                // different URL, so a late load cannot overwrite the newer image.
                                if (!url.equals(ivPic.getTag(R.id.iv_image))) return;
                                int b_w = resource.getWidth();
                                int b_h = resource.getHeight();
                                // Keeps the bitmap's aspect ratio at the fixed width; the multiply
                                // happens before the integer divide. Example: windowWidth 360px
                                // and an 800x600 bitmap give 360*600/800 = 270px high.
                                ivPic.getLayoutParams().height = windowWidth * b_h / b_w;
                                ivPic.setImageBitmap(resource);
                            }
                        });
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                ivPic.setVisibility(View.GONE);
                // Four pictures use a 2-column grid at two thirds of (screen width minus 54dp).
                // Example: a 1080px screen at density 3 gives (1080 - 162) * 2 / 3 = 612px. Any
                // other count uses 3 columns at the full 918px.
                if (item.pictureList.size() == 4) {
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                    recyclerView.getLayoutParams().width = (int) ((UtilHelper.getWindowWidthPx(mContext) - DensityUtils.dp2px(mContext, 54)) * 2 / 3.0f);
                } else {
                    recyclerView.getLayoutParams().width = (int) ((UtilHelper.getWindowWidthPx(mContext) - DensityUtils.dp2px(mContext, 54)));
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                }

                // A new inner adapter is built on each bind, so the grid always shows the current
                // post's pictures.
                FindDetailPicAdapter adapter = new FindDetailPicAdapter(mContext, R.layout.item_pic, item.pictureList);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("url", (Serializable) item.pictureList);
                        // The viewer opens at the tapped picture's index, with the full list
                        // passed along.
                        bundle.putInt("position", i);
                        Intent i1 = new Intent(mContext, ImageActivity.class);
                        i1.putExtras(bundle);
                        mContext.startActivity(i1);
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Sends a like toggle for the post. On retCode 0 it takes the server's flag and count, not a
     * local flip, then refreshes the list. Any other code shows the server's errorMsg. Transport
     * errors are ignored.
     */
    public void onLike(final FindModel model) {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onFindLike(model.id), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onNext(BaseModel baseModel) {
                if (baseModel.retCode == 0) {
                    model.isLike = baseModel.data.flag;
                    model.likeNum = baseModel.data.number;
                    ToastUtils.show(model.isLike ? "点赞成功" : "取消点赞成功");
                    notifyDataSetChanged();
                } else
                    ToastUtils.show(baseModel.errorMsg);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Sends a follow toggle for the post's author and stores the returned flag in isAttention. The
     * follow button's label and background are redrawn on the next bind, which
     * notifyDataSetChanged triggers.
     */
    public void onGuanzhu(final FindModel model) {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onUserFollow(model.userId + ""), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onNext(BaseModel baseModel) {
                if (baseModel.retCode == 0) {
                    model.isAttention = baseModel.data.flag;
                    ToastUtils.show(model.isAttention ? "关注成功" : "取消关注成功");
                    notifyDataSetChanged();
                } else
                    ToastUtils.show(baseModel.errorMsg);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    public void setOneSelf(boolean oneSelf) {
        isOneSelf = oneSelf;
    }
}
