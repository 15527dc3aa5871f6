/*
 * Stand-in for Android-PickerView 4.1's TimePickerView (contrarywind, not served): a date dialog
 * within the range; 确定 hands the picked day (at 00:00) to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView {
    private final DatePickerDialog mDialog;
    private final int mCancelColor;
    private final int mSubmitColor;

    public TimePickerView(Context context, final OnTimeSelectListener listener, Calendar date,
                          Calendar startDate, Calendar endDate, int cancelColor, int submitColor) {
        mDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                listener.onTimeSelect(new GregorianCalendar(year, month, dayOfMonth).getTime(), view);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // A range with only one end set is dropped in this stub, while the library's picker still
        // applies a lone start or end date as its bound.
        if (startDate != null && endDate != null) {
            mDialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
            mDialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        }
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", mDialog);
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", mDialog);
        mCancelColor = cancelColor;
        mSubmitColor = submitColor;
    }

    public void show() {
        mDialog.show();
        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mCancelColor);
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mSubmitColor);
    }
}
