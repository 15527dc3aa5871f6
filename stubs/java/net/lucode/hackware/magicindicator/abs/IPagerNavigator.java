/*
 * Stand-in for MagicIndicator's IPagerNavigator (not served): what MagicIndicator drives.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    /** Builds the views once it sits in the MagicIndicator. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
