/*
 * A full-width, focusable PopupWindow holding a DatePicker, built entirely in the constructor. It
 * converts between the caller's months and the picker's zero-based months on the way in and out,
 * and reports the date only when OK is tapped.
 */
package com.belrovo.showki.ui.pop;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.belrovo.showki.R;

import unnamed.OnDateSetListener;

/**
 * 日期选择: a date picker starting at the given date (month counts from 1) and a confirm button
 * that hands the picked date to the listener.
 */
public class DatePickerPop extends PopupWindow {

    public DatePickerPop(Activity activity, int year, int month, int day, final OnDateSetListener listener) {
        super(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_date_picker, null);
        final DatePicker datePicker = (DatePicker) contentView.findViewById(R.id.date_picker);
        // DatePicker counts months from 0, so month 3 becomes 2 here.
        datePicker.updateDate(year, month - 1, day);
        contentView.findViewById(R.id.text_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the 1 back, so a picker month of 2 reaches the listener as 3; the popup
                // closes after the callback.
                listener.onDateSet(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                dismiss();
            }
        });
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background is needed on older Android versions for outside taps and Back to
        // dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
    }
}
