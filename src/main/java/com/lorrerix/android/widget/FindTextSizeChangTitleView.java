/*
 * A pager title with zero padding whose text stays at size 14 in both states; only fake-bold
 * changes, on when selected and off when deselected.
 */
package com.lorrerix.android.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class FindTextSizeChangTitleView extends ColorTransitionPagerTitleView {

    public FindTextSizeChangTitleView(Context context) {
        super(context);

        inits(context);
    }

    private void inits(Context context) {
        setPadding(0, 0, 0, 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextSize(14);

        getPaint().setFakeBoldText(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(14);

        getPaint().setFakeBoldText(false);
    }

}
