/*
 * A single bottom-bar tab: it inflates an icon and a name label, then repaints them from a
 * BottomNavigationLayout.Tab whenever the bar changes the selection or the tab's info. Both
 * constructors route into initView, so the child views exist before any updateStats call.
 */
package com.lorrerix.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.welnovia.utils.ResourceUtils;

public class TabLayout extends FrameLayout{
    private Context mContext;

    private ImageView ivIcon;
    private TextView tvName;



    public TabLayout(@NonNull Context context) {
        this(context, null);
    }

    public TabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

//======================================================================================================================
//   初始化View
//======================================================================================================================

    private void initView(@NonNull Context context) {
        mContext = context;
        // Inflating with a null root ignores the layout_ attributes of the XML root; addView then
        // gives it default FrameLayout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.bottom_navigation_tab_layout, null);

        ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        tvName = (TextView) view.findViewById(R.id.tv_name);

        addView(view);
    }


    /**
     * The icon and text colour follow isSelected, while the name is always set; the colour
     * resource id is resolved to a colour value through ResourceUtils.
     */
    protected void updateStats(BottomNavigationLayout.Tab tab, boolean isSelected) {
        ivIcon.setImageResource(isSelected ? tab.selectedIcon : tab.normalIcon);
        tvName.setTextColor(ResourceUtils.getColor(mContext, isSelected ? tab.selectedNameColor : tab.normalNameColor));
        tvName.setText(tab.name);
    }

    /**
     * Changes made to this view directly last only until the next updateStats call sets its image
     * again.
     */
    public ImageView getIconView() {
        return ivIcon;
    }
}
