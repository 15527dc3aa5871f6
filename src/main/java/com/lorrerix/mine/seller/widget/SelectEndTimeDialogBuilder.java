/*
 * Day, hour and minute picker for an end time, running in five-minute steps from a start rounded
 * up from the given Calendar to the same time three days later. _initOptions builds a tree of
 * YearMonthDay, Hour and Minute labels in mDateTimeList, advancing the caller's Calendar as it
 * goes. setYearMonthDay, setHours and setMinute push one level each into the three pickers and
 * select its first entry. The value-change callbacks walk down the tree from the current
 * selection, and confirm returns the three selected labels.
 */
package com.lorrerix.mine.seller.widget;

import android.content.Context;

import com.lorrerix.common.service.widget.dialog.ThreeOptionsDialogBuilder;
import com.welnovia.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description: 选择结束时间
 */
public class SelectEndTimeDialogBuilder extends ThreeOptionsDialogBuilder<String, String, String> {

    /**
     * Always four day entries after _initOptions: the start day, two full days and a last day cut
     * off at the start time.
     */
    private List<YearMonthDay> mDateTimeList;
    private int mMinHour;
    private int mMinMinute;
    private String mMinYearMonthDay;

    private YearMonthDay mSelectedYearMonthDay;
    private Hour mSelectedHour;
    private Minute mSelectedMinute;

    public SelectEndTimeDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public ThreeOptionsDialogBuilder setOnSelectedCallback(OnSelectedCallback<String, String, String> onSelectedCallback) {
        return super.setOnSelectedCallback(onSelectedCallback);
    }

    /**
     * The passed Calendar is moved forward by up to 73 hours, so callers that reuse it should pass
     * a copy.
     */
    public SelectEndTimeDialogBuilder setCalendar(Calendar calendar) {
        _initOptions(calendar);
        return this;
    }

    public void _initOptions(Calendar calendar) {
        calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);
        calendar.get(Calendar.DAY_OF_MONTH);
        mMinHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinMinute = calendar.get(Calendar.MINUTE);
        mMinYearMonthDay = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        // Minutes 56 to 59 would round up to 60, so the start rolls to minute 0 of the next hour.
        // Calendar.add carries the roll into the next day (23:57 becomes 00:00), and the day label
        // is rebuilt.
        if (mMinMinute > 55) {
            mMinMinute = 0;
            calendar.set(Calendar.MINUTE, mMinMinute);
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            mMinHour = calendar.get(Calendar.HOUR_OF_DAY);
            mMinYearMonthDay = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        } else {
            // Rounds up to the next multiple of five: 14:07 gives 7 % 5 = 2, plus 3, so 14:10;
            // 14:55 is kept.
            if (mMinMinute % 5 != 0) {
                mMinMinute += 5 - (mMinMinute % 5);
            }
        }

        // Clearing the existing list makes repeated setCalendar calls rebuild the options instead
        // of appending to them.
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

        int minHour, minMinute;
        // With a start of 14:10 the first day lists hours 14 to 23; hour 14 offers 10 to 55 (ten
        // entries) and every later hour offers twelve.
        for (minHour = mMinHour; minHour < 24; minHour++) {
            Hour hour = new Hour();
            hour.minutes = new ArrayList<>();
            hour.strTime = (minHour < 10 ? "0" : "") + minHour;
            yearMonthDay.hours.add(hour);

            // only the first hour is limited by the minimum minute
            for (minMinute = (minHour == mMinHour ? mMinMinute : 0); minMinute < 60; minMinute += 5) {
                Minute minute = new Minute();
                minute.strTime = (minMinute < 10 ? "0" : "") + minMinute;
                hour.minutes.add(minute);
            }
        }

        // Adding 24 hours moves to the same time on the next day, whose date gives the label for a
        // day with all 24 hours.
        calendar.add(Calendar.HOUR_OF_DAY, 24);
        yearMonthDay = new YearMonthDay();
        mDateTimeList.add(yearMonthDay);
        yearMonthDay.hours = new ArrayList<>();
        yearMonthDay.time = calendar.getTimeInMillis();
        yearMonthDay.strTime = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";

        for (minHour = 0; minHour < 24; minHour++) {
            Hour hour = new Hour();
            hour.minutes = new ArrayList<>();
            hour.strTime = (minHour < 10 ? "0" : "") + minHour;
            yearMonthDay.hours.add(hour);

            for (minMinute = 0; minMinute < 60; minMinute += 5) {
                Minute minute = new Minute();
                minute.strTime = (minMinute < 10 ? "0" : "") + minMinute;
                hour.minutes.add(minute);
            }
        }

        calendar.add(Calendar.HOUR_OF_DAY, 24);
        yearMonthDay = new YearMonthDay();
        mDateTimeList.add(yearMonthDay);
        yearMonthDay.hours = new ArrayList<>();
        yearMonthDay.time = calendar.getTimeInMillis();
        yearMonthDay.strTime = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";

        for (minHour = 0; minHour < 24; minHour++) {
            Hour hour = new Hour();
            hour.minutes = new ArrayList<>();
            hour.strTime = (minHour < 10 ? "0" : "") + minHour;
            yearMonthDay.hours.add(hour);

            for (minMinute = 0; minMinute < 60; minMinute += 5) {
                Minute minute = new Minute();
                minute.strTime = (minMinute < 10 ? "0" : "") + minMinute;
                hour.minutes.add(minute);
            }
        }

        calendar.add(Calendar.HOUR_OF_DAY, 24);
        yearMonthDay = new YearMonthDay();
        mDateTimeList.add(yearMonthDay);
        yearMonthDay.hours = new ArrayList<>();
        yearMonthDay.time = calendar.getTimeInMillis();
        yearMonthDay.strTime = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";

        // The last day is capped at the rounded start time, so a 14:10 start ends at 14:10 three
        // days later: hours 00 to 14, with hour 14 offering 00 to 10.
        int finalMinHour = mMinHour;
        int finalMinMinute = mMinMinute;

        for (minHour = 0; minHour <= mMinHour; minHour++) {
            Hour hour = new Hour();
            hour.minutes = new ArrayList<>();
            hour.strTime = (minHour < 10 ? "0" : "") + minHour;
            yearMonthDay.hours.add(hour);

            // 55 is the last five-minute step in an hour; only the final hour is cut short.
            int finalMinuValue = 55;

            if (minHour == finalMinHour) {
                finalMinuValue = finalMinMinute;
            }

            for (minMinute = 0; minMinute <= finalMinuValue; minMinute += 5) {
                Minute minute = new Minute();
                minute.strTime = (minMinute < 10 ? "0" : "") + minMinute;
                hour.minutes.add(minute);
            }
        }

        setYearMonthDay();
    }

    private void setYearMonthDay() {
        if (EmptyUtils.isEmpty(mDateTimeList)) {
            return;
        }

        String[] strTimeArray = new String[mDateTimeList.size()];
        for (int i = 0; i < mDateTimeList.size(); i++) {
            strTimeArray[i] = mDateTimeList.get(i).strTime;
        }

        setOneOptions(strTimeArray);

        // Each level resets to its first entry when its parent changes, so the selected hour and
        // minute always belong to the selected day.
        mSelectedYearMonthDay = mDateTimeList.get(0);
        setHours(mSelectedYearMonthDay);
    }

    private void setHours(YearMonthDay yearMonthDay) {
        String[] hours = new String[yearMonthDay.hours.size()];
        for (int i = 0; i < yearMonthDay.hours.size(); i++) {
            hours[i] = yearMonthDay.hours.get(i).strTime;
        }

        setTwoOptions(hours);

        mSelectedHour = yearMonthDay.hours.get(0);
        setMinute(mSelectedHour);
    }

    private void setMinute(Hour hour) {
        String[] minutes = new String[hour.minutes.size()];
        for (int i = 0; i < hour.minutes.size(); i++) {
            minutes[i] = hour.minutes.get(i).strTime;
        }

        setThreeOptions(minutes);
        mSelectedMinute = hour.minutes.get(0);
    }

    @Override
    protected void onConfirmClick(OnSelectedCallback<String, String, String> onThreeOptionsSelectedCallback) {
        if (mOnSelectedCallback != null) {
            // The labels are reported as shown: the "年月日" day string, and hour and minute
            // zero-padded to two digits such as "09" and "05".
            mOnSelectedCallback.onSelected(mSelectedYearMonthDay.strTime, mSelectedHour.strTime, mSelectedMinute.strTime);
        }
    }

    @Override
    protected void initOptions() {

    }

    @Override
    protected void onOneValueChange(int picker, int oldVal) {
        // The value passed in is used as the day index, and the hour and minute columns are
        // rebuilt for it.
        mSelectedYearMonthDay = mDateTimeList.get(oldVal);
        setHours(mSelectedYearMonthDay);
    }

    @Override
    protected void onTwoValueChange(int picker, int oldVal) {
        mSelectedHour = mSelectedYearMonthDay.hours.get(oldVal);
        setMinute(mSelectedHour);
    }

    @Override
    protected void onThreeValueChange(int picker, int oldVal) {
        mSelectedMinute = mSelectedHour.minutes.get(oldVal);
    }

    /**
     * One picker day: strTime is its label and hours holds the hour entries offered for it.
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
