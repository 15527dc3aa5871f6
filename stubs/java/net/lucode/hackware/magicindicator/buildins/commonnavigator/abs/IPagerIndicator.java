/*
 * Stand-in for MagicIndicator's IPagerIndicator (not served): draws the selection over the titles.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    /** The row of title views, one child per page. */
    void onPositionDataProvide(ViewGroup titleContainer);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
