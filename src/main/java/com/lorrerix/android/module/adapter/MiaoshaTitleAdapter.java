/*
 * Draws the flash-sale time tabs. Each string item gets "10点" appended, the row at selPosition is
 * highlighted, and the first row reads "抢购中" only while isStartMiaoShar is true. setSelect and
 * isStartMiaoSha each store their value and then rebind every row, since any row may change.
 */
package com.lorrerix.android.module.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MiaoshaTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    boolean isStartMiaoShar;
    public int selPosition;

    public MiaoshaTitleAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView txtTime = helper.getView(R.id.txt_time);
        TextView txtStatus = helper.getView(R.id.txt_start);
        txtTime.setText(item + "10点");
        TextPaint tp1 = txtTime.getPaint();
        TextPaint tp2 = txtStatus.getPaint();

        // Any row other than position 0, and row 0 while the flag is false, shows "即将开始".
        helper.setText(R.id.txt_start, (isStartMiaoShar && (helper.getAdapterPosition() == 0))? "抢购中" : "即将开始");
        // The selected row gets the #E78845 background and bold time and status text; every other
        // row gets #574399 and normal weight.
        if (helper.getAdapterPosition() == selPosition) {
            helper.setBackgroundColor(R.id.ll_parent, Color.parseColor("#E78845"));
            tp1.setFakeBoldText(true);
            tp2.setFakeBoldText(true);
        } else {
            // Both the bold flag and the colour are reset here because holders are recycled;
            // without this branch, a row that had once been selected would keep its highlight.
            tp2.setFakeBoldText(false);
            tp1.setFakeBoldText(false);
            helper.setBackgroundColor(R.id.ll_parent, Color.parseColor("#574399"));
        }
    }

    public void setSelect(int position) {
        this.selPosition = position;
        notifyDataSetChanged();
    }

    public void isStartMiaoSha(boolean isStart) {
        this.isStartMiaoShar = isStart;
        notifyDataSetChanged();
    }
}
