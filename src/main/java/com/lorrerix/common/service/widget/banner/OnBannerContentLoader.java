package com.lorrerix.common.service.widget.banner;

import android.view.View;

/**
 * Banner 的 Item 内容加载器：按类型创建 Item 视图并绑定数据
 */
public interface OnBannerContentLoader<T> {

    /**
     * 创建类型不为 0 的 Item 视图（类型 0 为内置的图片）
     */
    View onCreateView(int viewType);

    void onBannerContentLoad(View itemView, int position, int type, T data);

    int getItemType(int position);
}
