/*
 * Three states in declaration order, EXPANDED, COLLAPSED and INTERNEDIATE, so ordinal() gives 0, 1
 * and 2.
 */
package com.lorrerix.android.model;

public enum CollapsingToolbarLayoutState {
    EXPANDED,
    COLLAPSED,
    INTERNEDIATE
}
