/*
 * Builds a three-column day, hour and minute picker that starts at a given time and moves in
 * five-minute steps. _initOptions rounds the start minute up to the next multiple of five. It then
 * fills mDateTimeList with four day entries: the rest of the start day, two full days, and a
 * fourth day that stops at the start hour and minute. setYearMonthDay, setHours and setMinute push
 * labels into the three columns in that order, and each one resets the columns below it to their
 * first entry. The value-change callbacks track the selection, and confirm hands the three labels
 * to the selection callback.
 */
package com.lorrerix.mine.seller.widget;

import android.content.Context;

import com.lorrerix.common.service.widget.dialog.ThreeOptionsDialogBuilder;
import com.welnovia.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// 选择时间的dialog

public class SelectTimeDialogBuilder extends ThreeOptionsDialogBuilder<String, String, String> {

    /**
     * These hold the earliest selectable hour and minute after rounding. They also bound the last
     * hour and minute of the fourth day.
     */
    private int mMinHour;
    private int mMinMinute;
    /**
     * Label of the first day, in year年month月day日 form. It is rebuilt if rounding moves the start
     * into the next hour.
     */
    private String mMinYearMonthDay;

    /**
     * The current selection in each column. Whenever a higher column changes, the lower selections
     * are reset to index 0 of their new lists.
     */
    private YearMonthDay mSelectedYearMonthDay;
    private Hour mSelectedHour;
    private Minute mSelectedMinute;

    public SelectTimeDialogBuilder(Context context) {
        super(context);
    }

    // 设置当前时间
    public SelectTimeDialogBuilder setCalendar(Calendar calendar) {
        // The passed Calendar is changed in place: it can move forward an hour and always ends up
        // three calendar days later. Pass a copy if the caller still needs it.
        _initOptions(calendar);
        return this;
    }

    /**
     * Left empty, so no options exist until setCalendar supplies a start time.
     */
    @Override
    protected void initOptions() {
    }

    public void _initOptions(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        mMinHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinMinute = calendar.get(Calendar.MINUTE);
        // Calendar.MONTH is zero-based, which is why the label adds 1.
        mMinYearMonthDay = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";

        // Minutes 56 to 59 cannot round up within the hour, so the start moves to minute 0 of the
        // next hour. calendar.add carries into the next day, so 23:57 becomes 00:00 and the first
        // day label is rebuilt from the moved calendar.
        if (mMinMinute > 55) {
            mMinMinute = 0;
            calendar.set(Calendar.MINUTE, mMinMinute);
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            mMinHour = calendar.get(Calendar.HOUR_OF_DAY);
            mMinYearMonthDay = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        } else if (mMinMinute % 5 != 0) {
            mMinMinute += (5 - (mMinMinute % 5));
        }

        // The list is reused across calls, so a second setCalendar replaces the entries instead of
        // appending to them.
        if (mDateTimeList == null) {
            mDateTimeList = new ArrayList<>();
        } else {
            mDateTimeList.clear();
        }

        YearMonthDay yearMonthDay = new YearMonthDay();
        mDateTimeList.add(yearMonthDay);
        yearMonthDay.hours = new ArrayList<>();
        yearMonthDay.time = calendar.getTimeInMillis();
        yearMonthDay.strTime = mMinYearMonthDay;

        // The first day runs from the rounded hour to 23, and only that first hour starts at the
        // rounded minute. From 14:40 this gives hour 14 with 40, 45, 50 and 55, then hours 15 to
        // 23 with twelve minutes each. Because the rounded minute is at most 55, that first hour
        // is never empty.
        for (int i = mMinHour; i < 24; i++) {
            Hour hour = new Hour();
            hour.minutes = new ArrayList<>();
            // Hours and minutes are zero-padded to two digits, so 9 becomes "09".
            hour.strTime = i < 10 ? "0" + i : "" + i;
            yearMonthDay.hours.add(hour);

            for (int k = (i == mMinHour ? mMinMinute : 0); k < 60; k += 5) {
                Minute minute = new Minute();
                minute.strTime = k < 10 ? "0" + k : "" + k;
                hour.minutes.add(minute);
            }
        }


        // Moves the calendar one day for the second entry. Each later entry adds one more day to
        // the same calendar.
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        YearMonthDay yearMonthDayNext = new YearMonthDay();
        mDateTimeList.add(yearMonthDayNext);
        yearMonthDayNext.hours = new ArrayList<>();
        yearMonthDayNext.time = calendar.getTimeInMillis();
        yearMonthDayNext.strTime = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";

        // The second and third days offer all 24 hours, each with minutes 00 to 55, twelve per
        // hour.
        for (int i = 0; i < 24; i++) {
            Hour hour = new Hour();
            hour.minutes = new ArrayList<>();
            hour.strTime = i < 10 ? "0" + i : "" + i;
            yearMonthDayNext.hours.add(hour);

            for (int k = 0; k < 60; k += 5) {
                Minute minute = new Minute();
                minute.strTime = k < 10 ? "0" + k : "" + k;
                hour.minutes.add(minute);
            }
        }

        calendar.add(Calendar.DAY_OF_MONTH, 1);

        YearMonthDay yearMonthDayNextNext = new YearMonthDay();
        mDateTimeList.add(yearMonthDayNextNext);
        yearMonthDayNextNext.hours = new ArrayList<>();
        yearMonthDayNextNext.time = calendar.getTimeInMillis();
        yearMonthDayNextNext.strTime = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";

        for (int i = 0; i < 24; i++) {
            Hour hour = new Hour();
            hour.minutes = new ArrayList<>();
            hour.strTime = i < 10 ? "0" + i : "" + i;
            yearMonthDayNextNext.hours.add(hour);

            for (int k = 0; k < 60; k += 5) {
                Minute minute = new Minute();
                minute.strTime = k < 10 ? "0" + k : "" + k;
                hour.minutes.add(minute);
            }
        }

        // Fourth day: it closes the window at the starting hour and minute, so the choices cover
        // three calendar days from the start.
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        YearMonthDay yearMonthDayNextNextNext = new YearMonthDay();
        mDateTimeList.add(yearMonthDayNextNextNext);
        yearMonthDayNextNextNext.hours = new ArrayList<>();
        yearMonthDayNextNextNext.time = calendar.getTimeInMillis();
        yearMonthDayNextNextNext.strTime = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";

        // The fourth day covers hours 0 through the start hour inclusive, and only the start hour
        // stops at the start minute. From 14:40 it ends with hour 14 holding 00 to 40, which is
        // nine entries.
        for (int i = 0; i <= mMinHour; i++) {
            Hour hour = new Hour();
            hour.minutes = new ArrayList<>();
            hour.strTime = i < 10 ? "0" + i : "" + i;
            yearMonthDayNextNextNext.hours.add(hour);

            for (int k = 0; k <= (i == mMinHour ? mMinMinute : 55); k += 5) {
                Minute minute = new Minute();
                minute.strTime = k < 10 ? "0" + k : "" + k;
                hour.minutes.add(minute);
            }
        }

        // The columns are filled only after all four days are built, so the cascade sees complete
        // lists.
        setYearMonthDay();
    }

    private List<YearMonthDay> mDateTimeList;

    private void setYearMonthDay() {
        if (EmptyUtils.isEmpty(mDateTimeList)) return;

        String[] datas = new String[mDateTimeList.size()];
        for (int i = 0; i < mDateTimeList.size(); i++) {
            datas[i] = mDateTimeList.get(i).strTime;
        }
        setOneOptions(datas);
        // Selects the first day and cascades, so the picker opens at the earliest allowed time.
        mSelectedYearMonthDay = mDateTimeList.get(0);
        setHours(mSelectedYearMonthDay);
    }

    private void setHours(YearMonthDay yearMonthDay) {
        String[] datas = new String[yearMonthDay.hours.size()];
        for (int i = 0; i < yearMonthDay.hours.size(); i++) {
            datas[i] = yearMonthDay.hours.get(i).strTime;
        }
        setTwoOptions(datas);
        // Every day and hour list built above is non-empty, so get(0) here and in setMinute always
        // finds an entry.
        mSelectedHour = yearMonthDay.hours.get(0);
        setMinute(mSelectedHour);
    }

    private void setMinute(Hour hour) {
        String[] datas = new String[hour.minutes.size()];
        for (int i = 0; i < hour.minutes.size(); i++) {
            datas[i] = hour.minutes.get(i).strTime;
        }
        setThreeOptions(datas);
        mSelectedMinute = hour.minutes.get(0);
    }

    /**
     * Reports the labels of the current selection: the day label plus two-digit strings such as
     * "14" and "40". Nothing is sent if mOnSelectedCallback is null.
     */
    @Override
    protected void onConfirmClick(OnSelectedCallback<String, String, String> onSelectedCallback) {
        if (mOnSelectedCallback != null) {
            mOnSelectedCallback.onSelected(mSelectedYearMonthDay.strTime, mSelectedHour.strTime, mSelectedMinute.strTime);
        }
    }

    /**
     * Uses the second argument as the index of the newly chosen day. It then resets the hour and
     * minute columns to that day's first entries.
     */
    @Override
    protected void onOneValueChange(int levelOne, int levelTwo) {
        mSelectedYearMonthDay = mDateTimeList.get(levelTwo);
        setHours(mSelectedYearMonthDay);
    }

    /**
     * The second argument indexes the selected day's hours. The minute column is rebuilt because
     * the edge hours of the first and fourth days have shorter minute lists.
     */
    @Override
    protected void onTwoValueChange(int levelOne, int levelTwo) {
        mSelectedHour = mSelectedYearMonthDay.hours.get(levelTwo);
        setMinute(mSelectedHour);
    }

    /**
     * The second argument indexes the selected hour's minutes. This is the lowest column, so
     * nothing cascades from it.
     */
    @Override
    protected void onThreeValueChange(int levelOne, int levelTwo) {
        mSelectedMinute = mSelectedHour.minutes.get(levelTwo);
    }

    /**
     * One day entry: its label, its hours, and the calendar millis at the moment the entry was
     * built.
     */
    private class YearMonthDay {
        private long time;
        private String strTime;
        private List<Hour> hours;
    }

    private class Hour {
        private long time;
        private String strTime;
        private List<Minute> minutes;
    }

    private class Minute {
        private long time;
        private String strTime;
    }
}
