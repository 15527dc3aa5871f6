/*
 * Adds no behavior to ProductSpaceItemDecoration, where full-row items already get no spacing.
 */
package com.lorrerix.android.widget;

/**
 * 带头部的网格的间距（头部占满一行，不留间距）
 */
public class HeaderSpaceItemDecoration extends ProductSpaceItemDecoration {

    public HeaderSpaceItemDecoration(int space) {
        super(space);
    }
}
