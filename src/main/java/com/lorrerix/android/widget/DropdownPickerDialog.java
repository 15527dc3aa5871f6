/*
 * Shows a list of strings in a NumberPicker inside an AlertDialog and hands the confirmed position
 * and string to a listener. setData loads the values, setVal can preselect one, the change
 * listener keeps index in step with scrolling, and the positive button reads list.get(index).
 * setData must run before confirming with a listener set, since list is read then.
 */
package com.lorrerix.android.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.lorrerix.android.R;

import java.util.Arrays;
import java.util.List;

/**下拉值选择器*/
public class DropdownPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
	Context context;
	LayoutInflater inflater;
	NumberPicker picker_val;
	OnListener listener;
	
	List<String> list;
	int index;
	
	public interface OnListener{
		public void onCallBack(int i, String text);
	}
	
	public DropdownPickerDialog(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		View view = inflater.inflate(R.layout.popup_dropdown_menu, null);
		setView(view);
		picker_val = (NumberPicker) view.findViewById(R.id.picker_val);
		picker_val.setOnValueChangedListener(onChange);
		
		setButton(DialogInterface.BUTTON_POSITIVE, "确定", this);
		setButton(DialogInterface.BUTTON_NEGATIVE, "取消", this);
		
		setIcon(0);
	}

	public void setData(List<String> list){
		this.list = list;

		setData(list.toArray(new String[list.size()]));
	}
	
	public void setData(String[] strings){
		this.list = Arrays.asList(strings);

		// Displayed values are cleared before the range changes so the old array is not checked
		// against the new min and max.
		picker_val.setDisplayedValues(null);
		picker_val.setMinValue(0);
		// Needs at least one string; an empty list gives a maximum of -1.
		picker_val.setMaxValue(list.size()-1);	
		picker_val.setDisplayedValues(strings);
	}

	public void setVal(int i){
		picker_val.setValue(i);
		// Storing i here makes confirming without scrolling return this entry.
		this.index = i;
	}

    NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int chag, int val) {
            if(chag != val){
            	index = val;
            }
        }
    };

	@Override
	public void onClick(DialogInterface dialog, int i) {
		if(i == DialogInterface.BUTTON_POSITIVE){
			// Clearing focus commits any text typed into the picker, which can fire onChange and
			// update index before it is read.
			picker_val.clearFocus();
			
			if(listener != null){
				String text = list.get(index);
				listener.onCallBack(index, text);
			}
		}
	}
	
	public void setListener(OnListener listener){
		this.listener = listener;
	}

}
