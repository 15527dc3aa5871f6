/*
 * Stand-in for MagicIndicator's IPagerTitleView (not served): a title told of selection and of the
 * scroll between pages.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent: 0 while selected, 1 once fully left. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent: 0 while away, 1 once fully selected. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
