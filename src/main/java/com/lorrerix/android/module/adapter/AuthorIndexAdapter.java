/*
 * Binds AuthorBean rows for a list: each row loads the avatar through ImageUtils and sets the name
 * and introduction texts.
 */
package com.lorrerix.android.module.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.android.module.model.AuthorBean;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AuthorIndexAdapter extends BaseQuickAdapter<AuthorBean, BaseViewHolder> {
    public AuthorIndexAdapter(int layoutResId, @Nullable List<AuthorBean> data) {
        super(R.layout.item_index_author, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AuthorBean authorBean) {
        View parent = holder.getView(R.id.parent);
        // The cast holds only when the view with id parent is the row's root, since RecyclerView
        // gives its own LayoutParams type only to the views it holds directly.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) parent.getLayoutParams();
        // Set on every bind because holders are reused: position 0 gets a 12 dp left margin, and
        // every later row gets 10 dp.
        params.leftMargin = DensityUtils.dip2px(mContext, holder.getAdapterPosition() == 0 ? 12 : 10);

        ImageView imageView = holder.getView(R.id.iv_author);
        ImageUtils.loadImage(mContext, authorBean.avatarUrl, imageView);
        holder.setText(R.id.txt_name, authorBean.name)
                .setText(R.id.txt_desc, authorBean.introduce);
    }
}
