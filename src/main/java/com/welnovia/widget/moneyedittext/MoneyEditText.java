/*
 * A single-line amount field capped at 10 characters that limits its text to digits with at most
 * one decimal point and two decimals. It registers itself as the framework's text watcher and
 * keeps any outside watchers in its own list. Each callback is forwarded to them after its own
 * correction. Corrections go through setTextSilently, so neither the view nor the outside watchers
 * see them as separate edits.
 */
package com.welnovia.widget.moneyedittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class MoneyEditText extends AppCompatEditText implements TextWatcher {
    private ArrayList<TextWatcher> watchers;
    /**
     * Matches "12", "12.", ".5" and "12.34", but not "12.345" or "1.2.3".
     */
    private String pattern = "\\d*\\.?\\d{0,2}";

    public MoneyEditText(Context context) {
        this(context, null);
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMaxLines(1);
        // Replaces any filters set in XML; the limit of 10 counts the decimal point too.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // Calls super so this object is attached to the framework rather than to the private list.
        super.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        dispatchBeforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A lone "." becomes "0." with the cursor at the end; watchers then get the corrected text
        // but the original offsets.
        if (s.length() == 1 && ".".equals(String.valueOf(s.charAt(0)))) { //首位为.
            CharSequence _s = "0.";
            setTextSilently(_s);
        }
        //dispatch
        dispatchTextChanged(getText(),start,before,count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }

        // Drops one trailing character per call, e.g. "1.234" becomes "1.23".
        if (!Pattern.matches(pattern, s)) {
            setTextSilently(s.subSequence(0, s.length() - 1));
        }
        //dispatch
        dispatchAfterTextChanged(getText());
    }

    /**
     * Detaching first keeps setText from re-entering onTextChanged and afterTextChanged and
     * looping.
     */
    private void setTextSilently(CharSequence s){
        //移除监听
        super.removeTextChangedListener(this);

        setText(s);
        setSelection(s.length());

        //重新监听
        super.addTextChangedListener(this);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (watchers == null) {
            watchers = new ArrayList<>();
        }
        watchers.add(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (watchers == null) {
            return;
        }
        // Removes only the first equal entry.
        int i = watchers.indexOf(watcher);
        if (i >= 0) {
            watchers.remove(i);
        }
    }

    private void dispatchBeforeTextChanged(CharSequence s, int start,
                                           int count, int after) {
        if (watchers == null) {
            return;
        }
        final ArrayList<TextWatcher> list = watchers;
        // The size is read once, so a watcher added during a dispatch is called only from the next
        // event on.
        final int count2 = list.size();
        for (int i = 0; i < count2; i++) {
            list.get(i).beforeTextChanged(s, start, count, after);
        }
    }

    void dispatchTextChanged(CharSequence s, int start,
                                    int before, int count) {
        if (watchers == null) {
            return;
        }
        final ArrayList<TextWatcher> list = watchers;
        final int count2 = list.size();
        for (int i = 0; i < count2; i++) {
            list.get(i).onTextChanged(s, start, before, count);
        }
    }

    void dispatchAfterTextChanged(Editable s) {
        if (watchers == null) {
            return;
        }
        final ArrayList<TextWatcher> list = watchers;
        final int count = list.size();
        for (int i = 0; i < count; i++) {
            list.get(i).afterTextChanged(s);
        }
    }
}
