/*
 * Builds a membership option card from an inflated layout. The card shows a model's price, a title
 * built from its day count, and a price per day. setSelect switches the card between two
 * background drawables. Only the constructor that takes attributes inflates the layout and finds
 * the child views.
 */
package com.lorrerix.android.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.android.module.model.ZhidingModel;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CoustomVipView extends LinearLayout {
     LinearLayout ll_vip;
     TextView t1;
     TextView t2;
     TextView t3;
    TextView txt_title;
    ZhidingModel model;
    boolean isSelect;

    /**
     * Stores the flag and applies the matching background at once, so the flag and the look change
     * together.
     */
    public void setSelect(boolean select) {
        isSelect = select;
        if (isSelect){
            selectedStyle();
        }else {
            unSelectedStyle();
        }
    }

    public CoustomVipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The layout is attached to this view, so the returned view is this card and the lookups
        // below search inside it.
        View view=LayoutInflater.from(context).inflate(R.layout.layout_vip,this,true);
        t1= (TextView) view.findViewById(R.id.txt_t1);
        t2= (TextView) view.findViewById(R.id.txt_t2);
        t3= (TextView) view.findViewById(R.id.txt_t3);
        txt_title= (TextView) view.findViewById(R.id.txt_title);
        ll_vip= (LinearLayout) view.findViewById(R.id.ll_vip);
    }

    public CoustomVipView(Context context) {
        // This constructor inflates nothing, so every child view stays null and the style and
        // model methods need the attribute constructor.
        super(context);
    }


    public void selectedStyle() {
        ll_vip.setBackgroundResource(R.drawable.shape_vip);
    }

    public void unSelectedStyle() {
        ll_vip.setBackgroundResource(R.drawable.shape_vip_unselect);
    }



    public void setModel(ZhidingModel model,int position){
        this.model=model;
        // The name written here is overwritten below by the per-day text, so t2 ends up showing
        // only that text.
        t2.setText(model.name);
        t3.setText(model.price);
        // For day "30" the title reads "30天特价会员".
        txt_title.setText(model.day+"天特价会员");
        // price per day, rounded to one decimal place
        double a=Double.parseDouble(model.price)/Double.parseDouble(model.day);
        // Both strings must parse as numbers, or parseDouble throws. A day of "0" gives an
        // infinite or NaN quotient, and the BigDecimal constructor rejects it.
        BigDecimal bDec   =   new   BigDecimal(a);
        // HALF_UP to one decimal: price "30" over day "7" is 4.2857…, which becomes 4.3 and shows
        // as "仅4.3元/天".
        double Dec=bDec.setScale(1,RoundingMode.HALF_UP).doubleValue();
        t2.setText("仅"+Dec+"元/天");
    }
}
