/*
 * Keeps the date in fields with a 1-12 month and converts to and from the picker's 0-11 month.
 * Every change the user makes is copied into those fields, so the getters always read the current
 * pick.
 */
package com.beldatix.android.base.widget;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date-picker variant of CustomizeDialog (layout dialog_date_picker). It opens on the given date
 * (month 1-12), or on today when no year is given, and reports the picked date with the month
 * again 1-12.
 */
public class CustomizeDatePickerDialog extends CustomizeDialog {

    public CustomizeDatePickerDialog(Context context, CustomizeDialogListener listener, int func,
                                     int year, int month, int day) {
        super(context, func);
        setListener(listener);
        // A year of zero or less means no date was given; today's 0-based Calendar.MONTH 4, for
        // example, is stored as month 5.
        if (year <= 0) {
            Calendar today = Calendar.getInstance();
            year = today.get(Calendar.YEAR);
            month = today.get(Calendar.MONTH) + 1;
            day = today.get(Calendar.DAY_OF_MONTH);
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    protected void initDatePickerDialogViews() {
        super.initDatePickerDialogViews();
        // Month 3 is passed to the picker as 2 because DatePicker counts months from 0; the
        // listener adds the 1 back.
        birthdayDp.init(year, month - 1, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int y, int monthOfYear, int dayOfMonth) {
                year = y;
                month = monthOfYear + 1;
                day = dayOfMonth;
            }
        });
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * No date after today can be picked; call it once the dialog is shown.
     */
    public void setTodayMaxDate() {
        // Does nothing while the picker has not been created yet.
        if (birthdayDp != null) {
            birthdayDp.setMaxDate(System.currentTimeMillis());
        }
    }
}
