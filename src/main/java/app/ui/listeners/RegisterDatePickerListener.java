/*
 * Takes the date chosen in the date-picker dialog and stores it in RegisterActivity's calendar. It
 * writes the date into the date-of-birth field as day/month/year, then moves focus to the zip
 * input.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import com.lanmenex.earnforanswers.view.activities.RegisterActivity;

import java.util.Calendar;

public class RegisterDatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final RegisterActivity activity;

    public RegisterDatePickerListener(RegisterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        RegisterActivity.getCalendar(activity).set(Calendar.YEAR, year);
        RegisterActivity.getCalendar(activity).set(Calendar.MONTH, month);
        RegisterActivity.getCalendar(activity).set(Calendar.DAY_OF_MONTH, dayOfMonth);

        Log.d(RegisterActivity.TAG, "onDateSet: " + RegisterActivity.getCalendar(activity).toString());
        // DatePicker months are zero-based, hence month + 1. For example, the fifth day of the
        // third month of year 2001 arrives as (2001, 2, 5) and is shown as 05/03/2001.
        String date = String.format("%02d/%02d/%d", dayOfMonth, month + 1, year);
        RegisterActivity.getDobInput(activity).setText(date);
        RegisterActivity.getZipInput(activity).requestFocus();
    }
}
