/*
 * Builds a dialog with three number pickers plus cancel and confirm buttons, and leaves the option
 * data and selection logic to subclasses. The constructor inflates the layout and wires every
 * listener. create() builds the parent dialog and then calls initOptions() so the subclass can
 * fill the pickers. Each picker scroll goes to one of three abstract hooks, and confirm hands the
 * stored callback to onConfirmClick before the dialog closes. The divider look is changed by
 * reflection on NumberPicker's private fields.
 */
package com.lorrerix.common.service.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorrerix.common.service.R;
import com.lorrerix.common.service.widget.WrapperNumberPicker;
import com.welnovia.basic.widget.dialog.CommonDialog;

import java.lang.reflect.Field;

public abstract class ThreeOptionsDialogBuilder<A, B, C> extends CommonDialog.Builder implements View.OnClickListener, NumberPicker.OnValueChangeListener {
    private String TAG = getClass().getSimpleName();

    protected WrapperNumberPicker mNpLeft;
    protected WrapperNumberPicker mNpMiddle;
    protected WrapperNumberPicker mNpRight;
    private View mDialogRootView;
    private TextView mTvDialogTitle;
    protected OnSelectedCallback<A, B, C> mOnSelectedCallback;

    public ThreeOptionsDialogBuilder(Context context) {
        super(context);

        // Runs inside the constructor, so the title view and pickers exist before a caller can
        // reach setTitle or the option setters.
        initContentView();
    }

    public ThreeOptionsDialogBuilder<A, B, C> setOnSelectedCallback(OnSelectedCallback<A, B, C> onSelectedCallback) {
        mOnSelectedCallback = onSelectedCallback;
        return this;
    }

    private void initContentView() {
        // Inflated without a parent; getContentView hands this root to the parent builder.
        mDialogRootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_three_options, null, false);
        mTvDialogTitle = (TextView) mDialogRootView.findViewById(R.id.tv_dialog_title);

        // Left, middle and right map to the np_province, np_city and np_district ids respectively.
        mNpLeft = (WrapperNumberPicker) mDialogRootView.findViewById(R.id.np_province);
        mNpMiddle = (WrapperNumberPicker) mDialogRootView.findViewById(R.id.np_city);
        mNpRight = (WrapperNumberPicker) mDialogRootView.findViewById(R.id.np_district);

        mDialogRootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mDialogRootView.findViewById(R.id.tv_confirm).setOnClickListener(this);

        // Blocking descendant focus keeps each picker's inner text field from taking focus, so
        // values can only be scrolled, not typed.
        mNpLeft.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mNpMiddle.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mNpRight.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setNumberPickerDividerHeight(mNpLeft);
        setNumberPickerDividerHeight(mNpMiddle);
        setNumberPickerDividerHeight(mNpRight);
        setNumberPickerDividerColor(mNpLeft);
        setNumberPickerDividerColor(mNpMiddle);
        setNumberPickerDividerColor(mNpRight);

        mNpLeft.setOnValueChangedListener(this);
        mNpMiddle.setOnValueChangedListener(this);
        mNpRight.setOnValueChangedListener(this);
    }

    @Override
    public View getContentView() {
        return mDialogRootView;
    }

    @Override
    public CommonDialog create() {
        CommonDialog dialog = super.create();
        // Runs after the parent has built the dialog, so subclasses fill the pickers at creation
        // time rather than in the constructor.
        initOptions();
        return dialog;
    }

    public ThreeOptionsDialogBuilder<A, B, C> setTitle(String title) {
        mTvDialogTitle.setText(title);
        return this;
    }

    public ThreeOptionsDialogBuilder<A, B, C> setTitle(@StringRes int titleResId) {
        mTvDialogTitle.setText(titleResId);
        return this;
    }

    protected abstract void initOptions();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons close the dialog with cancel(); with no callback set, confirm behaves
        // exactly like cancel.
        if (R.id.tv_cancel == id) {
            ((CommonDialog) mDialog).cancel();
        } else if (R.id.tv_confirm == id) {
            if (null != mOnSelectedCallback) {
                onConfirmClick(mOnSelectedCallback);
            }
            ((CommonDialog) mDialog).cancel();
        }
    }

    protected abstract void onConfirmClick(OnSelectedCallback<A, B, C> callback);

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // One listener serves all three pickers, so it dispatches by reference; a picker other
        // than these three is ignored.
        if (mNpLeft == picker) {
            onOneValueChange(oldVal, newVal);
        } else if (mNpMiddle == picker) {
            onTwoValueChange(oldVal, newVal);
        } else if (mNpRight == picker) {
            onThreeValueChange(oldVal, newVal);
        }
    }

    protected abstract void onOneValueChange(int oldVal, int newVal);

    protected abstract void onTwoValueChange(int oldVal, int newVal);

    protected abstract void onThreeValueChange(int oldVal, int newVal);

    public void setOneOptions(String[] values) {
        mNpLeft.setMaxValue(values.length - 1);
        mNpLeft.setDisplayedValues(values);
    }

    public void setTwoOptions(String[] values) {
        // The max is reset to 0 before new labels go in, because NumberPicker requires the labels
        // to cover max - min + 1 entries; going from 10 entries to 3 with max still 9 would need
        // at least 10 labels.
        mNpMiddle.setMaxValue(0);
        mNpMiddle.setDisplayedValues(values);
        mNpMiddle.setMaxValue(values.length - 1);
    }

    public void setThreeOptions(String[] values) {
        mNpRight.setMaxValue(0);
        mNpRight.setDisplayedValues(values);
        mNpRight.setMaxValue(values.length - 1);
    }

    /**
     * 设置numberp: 分割线的颜色
     */
    private void setNumberPickerDividerColor(NumberPicker picker) {
        // Looks through NumberPicker's own declared fields for the private divider drawable and
        // replaces it with a solid color drawable.
        Field[] fields = NumberPicker.class.getDeclaredFields();
        for (Field f : fields) {
            if (f.getName().equals("mSelectionDivider")) {
                f.setAccessible(true);
                try {
                    f.set(picker, new ColorDrawable(picker.getResources().getColor(R.color.gray_224)));
                } catch (Exception e) {
                    // A failure ends the method quietly and leaves the default divider in place.
                    return;
                }
            }
        }
    }

    /**
     * 设置numberpicker: 分隔线的高度
     */
    private void setNumberPickerDividerHeight(NumberPicker picker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            // Changes the private divider height field on this picker instance only.
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    //设置分割线的高度为1px
                    pf.setInt(picker, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stops scanning once the field is found, whether or not the write succeeded.
                break;
            }
        }
    }

    /**
     * Receives the three selections with the types the subclass chose; the builder passes it to
     * onConfirmClick.
     */
    public interface OnSelectedCallback<A, B, C> {
        void onSelected(A oneSelected, B twoSelected, C threeSelected);
    }
}
