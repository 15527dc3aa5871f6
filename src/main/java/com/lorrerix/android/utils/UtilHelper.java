/*
 * Gathers unrelated helpers: money rounding, relative and absolute date text, screen width,
 * showing the keyboard, resolving an image Uri to a file path, and turning a JSON array into typed
 * objects with Gson. The date helpers use Locale.CHINA and the device time zone, and several
 * methods just forward to DateUtils or DensityUtils.
 */
package com.lorrerix.android.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UtilHelper {

    /**
     * 金额保留两位小数；空或不是数字为 0.00
     */
    public static String getMoney(String money) {
        try {
            // "12.345" becomes "12.35" and " 7 " becomes "7.00"; HALF_UP rounds a final 5 away
            // from zero.
            return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            return "0.00";
        }
    }

    /**
     * 秒数或日期字符串 → 刚刚 / x分钟前 / x小时前 / x天前 / yyyy-MM-dd
     */
    public static String forumFriendlyTime(String secOrDate) {
        if (TextUtils.isEmpty(secOrDate)) {
            return "";
        }
        long millis;
        // Input made only of digits is read as seconds rather than milliseconds, so it is
        // multiplied by 1000.
        if (TextUtils.isDigitsOnly(secOrDate)) {
            millis = Long.parseLong(secOrDate) * 1000;
        } else {
            // Replacing T lets "yyyy-MM-ddTHH:mm:ss" text parse; anything that dateToLong maps to
            // 0 is returned unchanged.
            millis = DateUtils.dateToLong(secOrDate.replace('T', ' '));
            if (millis == 0) {
                return secOrDate;
            }
        }
        // Minutes are whole and truncated: 90 minutes gives "1小时前" and two full days gives "2天前";
        // a time in the future gives a negative count and lands on "刚刚".
        long minutes = (System.currentTimeMillis() - millis) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        // Times 30 days old or more show the calendar date.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    public static String format_yyyy_MM_dd_HH_mm(long millis) {
        return DateUtils.lorrerixTime(millis);
    }

    /**
     * 毫秒数字符串 → yyyy-MM-dd
     */
    public static String getDateStringStr2(String millis) {
        // Unlike forumFriendlyTime, this takes milliseconds, and null or non-digit input throws
        // NumberFormatException.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    public static int getWindowWidth(Context context) {
        return DensityUtils.getWindowWidth(context);
    }

    public static int getWindowWidthPx(Context context) {
        return DensityUtils.getWindowWidth(context);
    }

    public static void openKeybord(EditText editText, Context context) {
        // Focus is requested first because showSoftInput only acts on the view that has focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 图片的文件路径：file:// 直接取，content:// 查媒体库
     */
    public static String getPath(Context context, Uri uri) {
        // A Uri with no scheme is also treated as a plain file path.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        // Reads the media store DATA column and returns null when the cursor is null or has no
        // rows.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    public static <T> List<T> parseList(JSONArray array, Class<T> cls) throws JSONException {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Each element is written back out as JSON text and then parsed by Gson into cls; a
            // JSONException thrown by get passes to the caller.
            list.add(gson.fromJson(array.get(i).toString(), cls));
        }
        return list;
    }
}
