/*
 * Adds nothing to ProductSpaceItemDecoration; the spacing goes straight to its constructor.
 */
package com.lorrerix.android.widget;

/**
 * 图片网格的间距
 */
public class SpacesItemDecoration extends ProductSpaceItemDecoration {

    public SpacesItemDecoration(int space) {
        super(space);
    }
}
