/*
 * Wraps a search text field and an optional cancel button loaded from a layout, configured by XML
 * attributes for the hint and cancel button visibility. The cancel button finishes the hosting
 * Activity. When the field is made non-focusable, the whole layout takes over touch events so the
 * field cannot be edited. Text listeners and keyword setting are passed through to the inner
 * field, and the soft keyboard is hidden when the view detaches.
 */
package com.lorrerix.common.service.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerix.common.service.R;
import com.welnovia.utils.ViewUtils;

public class SearchView extends LinearLayout implements View.OnClickListener {

    private EditText mEdtSearch;
    private TextView mTvCancel;

    public SearchView(Context context) {
        // Both shorter constructors chain to the three-argument one, so initialization runs
        // exactly once.
        this(context, null);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_search_view, this, false);
        mEdtSearch = (EditText) rootView.findViewById(R.id.edt_search);
        mTvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);

        this.addView(rootView);

        parseTypedArray(context, attrs, defStyleAttr);
    }

    private void parseTypedArray(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchView);

        // The cancel button shows by default when the attribute is absent; when hidden it also
        // gets no click listener.
        boolean showCancelButton = typedArray.getBoolean(R.styleable.SearchView_show_cancel_button, true);

        mTvCancel.setVisibility(showCancelButton ? VISIBLE : GONE);

        if (showCancelButton) {
            mTvCancel.setOnClickListener(this);
        }

        String hintText = typedArray.getString(R.styleable.SearchView_search_hint_text);
        mEdtSearch.setHint(hintText);

        typedArray.recycle();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The context is cast to Activity, so this view must be inflated with an Activity context
        // for cancel to work.
        if (R.id.tv_cancel == id) {
            ((Activity) getContext()).finish();
        }
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        mEdtSearch.addTextChangedListener(textWatcher);
    }

    /**
     * While the field is not focusable every touch is intercepted here, so neither the field nor
     * the cancel button receives it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEdtSearch.isFocusable())
        {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * This controls both editing and the touch interception in onInterceptTouchEvent.
     */
    public void setEditEnable(boolean enable) {
        mEdtSearch.setFocusable(enable);
    }

    public void setSearchKeyword(CharSequence keyword) {
        mEdtSearch.setText(keyword);
        // The cursor is moved to the end so typing continues after the set keyword.
        mEdtSearch.setSelection(mEdtSearch.length());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hides the keyboard opened for the field so it does not stay on screen after the view is
        // gone.
        ViewUtils.hideSoftInput(mEdtSearch);
    }
}
