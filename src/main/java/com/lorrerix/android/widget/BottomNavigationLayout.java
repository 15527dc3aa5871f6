/*
 * A horizontal bar whose children must all be TabLayout views: after inflation it builds one Tab
 * record per child, tags each child with its index and paints child 0 as selected. Callers fill in
 * each tab's name, icons and colours through chained setters, and may bind a ViewPager so that
 * page swipes and tab clicks stay in step. mCurrentSelectedPosition is the one record of which tab
 * is highlighted, and every repaint goes through updateTabStats. An optional skip position marks a
 * tab with no page of its own, so page indices at or past it are one lower than their tab indices.
 */
package com.lorrerix.android.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrerix.android.R;
import com.welnovia.utils.EmptyUtils;
import com.welnovia.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationLayout extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Colour resource ids copied into every Tab by createTab, setItemInfo and setNameColor.
     */
    @ColorRes
    private int mSelectedNameColor = R.color.text_black_color, mNormalNameColor = R.color.text_gray_color;

    private Context mContext;
    private List<Tab> mTabList;
    /**
     * A tab index, not a page index, and shared with mTabList and the child views; it starts at 0
     * to match the tab painted selected in checkWithInitChildView.
     */
    private int mCurrentSelectedPosition;//记录当前选中标签的位置

    private ViewPager mViewPager;
    private OnNavigationTabItemClickListener mOnNavigationTabItemClickListener;

    /**
     * 跳过指定的位置（默认情况不跳过，skipPosition=-1）
     */
    private int mSkipPosition = -1;

    public BottomNavigationLayout(Context context) {
        this(context, null);
    }

    public BottomNavigationLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
    }


    /**
     * mTabList only exists after this runs, so the setters and setCurrentItem must be called after
     * inflation finishes.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        checkWithInitChildView();
    }

    /**
     * Resolves the string resource and delegates to the CharSequence overload.
     */
    public BottomNavigationLayout setItemInfo(int position, @StringRes int nameId, @DrawableRes int normalIcon, @DrawableRes int selectedIcon) {
        return setItemInfo(position, ResourceUtils.getString(mContext, nameId), normalIcon, selectedIcon);
    }

    /**
     * The position must be a valid tab index; the tab's colours are reset to the layout's current
     * name colours, and only this tab is repainted, in its current selected state.
     */
    public BottomNavigationLayout setItemInfo(int position, CharSequence name, @DrawableRes int normalIcon, @DrawableRes int selectedIcon) {
        Tab tab = mTabList.get(position);
        tab.name = name;
        tab.normalIcon = normalIcon;
        tab.selectedIcon = selectedIcon;
        tab.normalNameColor = mNormalNameColor;
        tab.selectedNameColor = mSelectedNameColor;

        updateTabStats(position, mCurrentSelectedPosition == position);
        return this;
    }

    /**
     * The cast holds because checkWithInitChildView rejects any child that is not a TabLayout.
     */
    public ImageView getTabIconView(int position) {
        return ((TabLayout) getChildAt(position)).getIconView();
    }

    public TabLayout getTabLayout(int position) {
        return (TabLayout) getChildAt(position);
    }

    /**
     * The child count equals the tab list size because the list is built one entry per child, so
     * each tab gets the new colours and is repainted.
     */
    public BottomNavigationLayout setNameColor(@ColorRes int normalColor, @ColorRes int selectedColor) {
        mNormalNameColor = normalColor;
        mSelectedNameColor = selectedColor;
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            Tab tab = mTabList.get(index);
            tab.normalNameColor = mNormalNameColor;
            tab.selectedNameColor = mSelectedNameColor;
            ((TabLayout) getChildAt(index)).updateStats(tab, index == mCurrentSelectedPosition);
        }
        return this;
    }

    /**
     * Passing null keeps the layout working without a pager, since every pager call checks for
     * null.
     */
    public BottomNavigationLayout bindViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(this);
        }
        return this;
    }

    /**
     * 选中第position页，并标记该页的tab
     */
    public BottomNavigationLayout setCurrentItem(int position) {
        // A null or empty tab list makes this a no-op. Out-of-range positions are clamped: with 4
        // tabs and no skip, -2 becomes 0 and 7 becomes 3.
        if (EmptyUtils.isNotEmpty(mTabList)) {
            if (position < 0) {
                position = 0;
            }
            // With a valid skip, pages number one fewer than tabs: 5 tabs with skip 2 give pages 0
            // to 3, so last is 3.
            int last = mSkipPosition >= 0 && mSkipPosition < mTabList.size() ? mTabList.size() - 2 : mTabList.size() - 1;
            if (position > last) {
                position = last;
            }
            // The page's tab, mapped past the skipped tab as onPageSelected does.
            int tab = mSkipPosition >= 0 && position >= mSkipPosition ? position + 1 : position;
            // Nothing happens when the target tab is already selected, so repeated calls do not
            // move the pager.
            if (mCurrentSelectedPosition != tab) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
                updateTabStats(tab);
            }
        }
        return this;
    }

    /**
     * 设置需要跳过的页码
     */
    public BottomNavigationLayout setSkipPosition(int skipPosition) {
        mSkipPosition = skipPosition;
        return this;
    }

    public BottomNavigationLayout setOnNavigationTabItemClickListener(OnNavigationTabItemClickListener listener) {
        mOnNavigationTabItemClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The tag is the child index set in checkWithInitChildView.
        int position = (int) v.getTag();

        // The listener hears every click, including one on the skip tab or on the already selected
        // tab.
        if (mOnNavigationTabItemClickListener != null) {
            mOnNavigationTabItemClickListener.onNavigationTabItemClick(position);
        }

        // The skip tab has no page, so clicking it changes neither the highlight nor the pager.
        if (mSkipPosition == position) {
            return;
        }

        updateTabStats(position);
        // Converts the tab index into a page index: with skip 2, clicking tab 3 selects tab 3 and
        // moves the pager to page 2.
        if (mSkipPosition > 0 && position > mSkipPosition) {//跳过某一页
            setViewPagerCurrentItem(mCurrentSelectedPosition - 1);
        } else {
            setViewPagerCurrentItem(mCurrentSelectedPosition);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Converts the page index back into a tab index: with skip 2, page 2 highlights tab 3, and
        // page 1 highlights tab 1.
        if (mSkipPosition > 0 && position >= mSkipPosition) {//跳过某一页
            updateTabStats(position + 1);
        } else {
            updateTabStats(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

//======================================================================================================================
//   Private Method
//======================================================================================================================

    private void setViewPagerCurrentItem(int position) {
        if (mViewPager == null) {
            return;
        }
        // The listener is detached for the jump so that onPageSelected does not repaint a tab that
        // onClick has just selected; the jump is made without animation.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.setCurrentItem(position, false);
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * 选中某个tab时刷新其他tab的状态
     */
    private void updateTabStats(int currentSelectedPosition) {
        //恢复之前tab的状态
        updateTabStats(mCurrentSelectedPosition, false);

        // The old tab must be repainted as normal before its index is overwritten, otherwise it
        // would stay highlighted.
        mCurrentSelectedPosition = currentSelectedPosition;

        //变换状态
        updateTabStats(mCurrentSelectedPosition, true);
    }

    private void updateTabStats(int position, boolean isSelected) {
        // The position indexes both mTabList and the children, which share indices by
        // construction.
        Tab tab = mTabList.get(position);
        ((TabLayout) getChildAt(position)).updateStats(tab, isSelected);
    }

    private void checkWithInitChildView() {
        int count = getChildCount();
        // Rebuilt from scratch on each call, with one entry per child.
        mTabList = new ArrayList<>(count);
        View childView;
        for (int position = 0; position < count; position++) {
            childView = getChildAt(position);
            if (!(childView instanceof TabLayout)) {
                // Fails fast at inflation if a child of any other type is placed inside the bar.
                throw new ClassCastException("BottomNavigationLayout的子布局必须是com.lorrerix.android.widget.TabLayout");
            }

            childView.setOnClickListener(this);
            // The index stored here is what onClick reads back to find the tab.
            childView.setTag(position);

            Tab tab = createTab();
            mTabList.add(tab);
            ((TabLayout) childView).updateStats(tab, position == 0);
        }

    }

    /**
     * Placeholder values until setItemInfo is called: both states share one drawable and a fixed
     * name, and the colours come from the current colour fields.
     */
    private Tab createTab() {
        Tab tab = new Tab();
        tab.normalIcon = R.drawable.ic_my_normal;
        tab.selectedIcon = R.drawable.ic_my_normal;
        tab.normalNameColor = mNormalNameColor;
        tab.selectedNameColor = mSelectedNameColor;
        tab.name = "名称";
        return tab;
    }

//======================================================================================================================
//   内部类接口
//======================================================================================================================

    protected static class Tab {
        /**
         * Per-tab display state, read by TabLayout.updateStats to pick the icon and text colour.
         */
        protected CharSequence name;
        @DrawableRes
        protected int normalIcon;
        @DrawableRes
        protected int selectedIcon;
        @ColorRes
        protected int normalNameColor;
        @ColorRes
        protected int selectedNameColor;
    }

    /**
     * Callbacks receive the tab index; the shown code only calls onNavigationTabItemClick, from
     * onClick.
     */
    public interface OnNavigationTabItemClickListener {
        /**
         * tab的点击事件
         */
        void onNavigationTabItemClick(int index);

        /**
         * tab的再次点击
         */
        void onNavigationTabItemAgainClick(int index);
    }

}
