/*
 * Builds a pinned-placement option card from an inflated layout. The card shows a price with a
 * yuan sign and a duration. setSelect swaps both the background drawable and the text colour of
 * the two labels. Two entry points fill the card: setData, from a list model's day count, and
 * setModel, from an option model's name.
 */
package com.lorrerix.android.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.android.module.model.ZhidingListModel;
import com.lorrerix.android.module.model.ZhidingModel;

public class CoustomZhidingView extends LinearLayout {
     LinearLayout rlBg;
     TextView txtMoney;
     TextView txtDays;
    ZhidingModel model;
    boolean isSelect;

    /**
     * Keeps the flag and look in step by calling exactly one of the two style methods.
     */
    public void setSelect(boolean select) {
        isSelect = select;
        if (isSelect){
            selectedStyle();
        }else {
            unSelectedStyle();
        }
    }

    public CoustomZhidingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The attribute constructor is the only one that inflates, so the other constructor leaves
        // rlBg and both labels null.
        View view=LayoutInflater.from(context).inflate(R.layout.layout_vip_zhiding,this,true);
        rlBg= (LinearLayout) view.findViewById(R.id.rl_bg);
        txtMoney= (TextView) view.findViewById(R.id.txt_money);
        txtDays= (TextView) view.findViewById(R.id.txt_days);
    }

    public CoustomZhidingView(Context context) {
        super(context);
    }


    public void selectedStyle() {
        rlBg.setBackgroundResource(R.drawable.shape_vip_zhiding_selected);
        // Selected cards use white text, presumably over the filled selected background.
        txtMoney.setTextColor(Color.WHITE);
        txtDays.setTextColor(Color.WHITE);
    }

    public void unSelectedStyle() {
        rlBg.setBackgroundResource(R.drawable.shape_vip_zhiding);
        // Unselected cards switch back to the pink text colour "#f95269" on the plain background.
        txtDays.setTextColor(Color.parseColor("#f95269"));
        txtMoney.setTextColor(Color.parseColor("#f95269"));
    }

    public void setData(ZhidingListModel model) {
        // Fills the card from a list model, so a day of 7 shows "7天". It does not keep the model
        // in the field.
        txtMoney.setText("¥ "+model.price);
        txtDays.setText(model.day+"天");
    }

    public void setModel(ZhidingModel model){
        this.model=model;
        // Unlike setData, this keeps the model and shows its name in the days label.
        txtMoney.setText("¥ "+model.price);
        txtDays.setText(model.name);
    }
}
