/*
 * Bottom window that asks first for a date and then for a time, and returns both as a single
 * string. onCreate opens a date picker that starts at today and does not allow earlier days.
 * onDateSet stores the day and opens a time picker, and onTimeSet stores the hour and minute. It
 * then sets the formatted text as the result under Intent.EXTRA_INTENT with RESULT_OK and closes.
 * selectedTime carries the choice from one callback to the next.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.am1105.duxiuyun.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.TimeZone;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

public class DateAndTimeSelectWindow extends BaseBottomWindow
        implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    public Calendar selectedTime;


    @Override
    public void x0() {

    }

    @Override
    public void b0(UserInfoBean user) {

    }

    @Override
    public void a0() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_and_time_select_window);
        w0();
        v0();
        // Starts at the current moment; it also serves as the picker's minimum date, so earlier
        // days cannot be chosen.
        selectedTime = Calendar.getInstance();
        final Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(DateAndTimeSelectWindow.this, year, month, day);
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        datePickerDialog.setThemeDark(false);
        datePickerDialog.setMinDate(selectedTime);
        // The colour is split into red, green and blue and rebuilt with alpha 255, so the accent
        // is fully opaque.
        int color = Color.parseColor("#49BA6C");
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        datePickerDialog.setAccentColor(Color.argb(255, red, green, blue));
        datePickerDialog.setTitle("请先选择日期");
        datePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");
    }

    /** The chosen day is kept and the time picker is shown next. */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Only year, month and day change here; hour and minute keep the creation time until
        // onTimeSet overwrites them.
        selectedTime.set(year, monthOfYear, dayOfMonth);
        // The second argument turns on 24-hour mode in this picker library.
        TimePickerDialog.newInstance(this, true).show(getSupportFragmentManager(), "TimePickerDialog");
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // The picker's seconds value is ignored; the text always ends in ":00".
        selectedTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selectedTime.set(Calendar.MINUTE, minute);
        // Calendar months start at zero, hence the +1: month 0 is written "01", and hour 9 with
        // minute 7 becomes "09:07:00".
        String time = String.format("%04d-%02d-%02d %02d:%02d:00",
                selectedTime.get(Calendar.YEAR),
                selectedTime.get(Calendar.MONTH) + 1,
                selectedTime.get(Calendar.DAY_OF_MONTH),
                selectedTime.get(Calendar.HOUR_OF_DAY),
                selectedTime.get(Calendar.MINUTE)
        );
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_INTENT, time);
        setResult(RESULT_OK, intent);
        finish();
    }
}
