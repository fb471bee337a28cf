package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.am1105.duxiuyun.R;

import java.util.Calendar;
import java.util.TimeZone;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

/**
 * Bottom window that shows a date picker and returns the chosen date and time in EXTRA_INTENT as
 * "yyyy-MM-dd HH:mm:00".
 */
public class DateAndTimeSelectWindow extends BaseBottomWindow
        implements com.wdullaer.materialdatetimepicker.date.c_2.b_2,
        com.wdullaer.materialdatetimepicker.time.d_2.d_3 {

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
        selectedTime = Calendar.getInstance();
        final Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        com.wdullaer.materialdatetimepicker.date.c_2 datePickerDialog =
                new com.wdullaer.materialdatetimepicker.date.c_2();
        // Today's year, month and day are copied into a calendar in the dialog's own time zone, so
        // the dialog opens on the local current day.
        Calendar initialDate = Calendar.getInstance(datePickerDialog.getTimeZone());
        initialDate.set(Calendar.YEAR, year);
        initialDate.set(Calendar.MONTH, month);
        initialDate.set(Calendar.DAY_OF_MONTH, day);
        datePickerDialog.b = DateAndTimeSelectWindow.this;
        Calendar startDate = (Calendar) initialDate.clone();
        com.wdullaer.materialdatetimepicker.b_2.d(startDate);
        datePickerDialog.a = startDate;
        datePickerDialog.F = null;
        // The same zone is applied to the dialog instance and to its static members Q, R_2 and S
        // so that all of them agree.
        TimeZone timeZone = startDate.getTimeZone();
        datePickerDialog.G = timeZone;
        datePickerDialog.a.setTimeZone(timeZone);
        com.wdullaer.materialdatetimepicker.date.c_2.Q.setTimeZone(timeZone);
        com.wdullaer.materialdatetimepicker.date.c_2.R_2.setTimeZone(timeZone);
        com.wdullaer.materialdatetimepicker.date.c_2.S.setTimeZone(timeZone);
        datePickerDialog.E = com.wdullaer.materialdatetimepicker.date.c_2.d_2.VERSION_2;
        datePickerDialog.r = false;
        datePickerDialog.s = true;
        datePickerDialog.d(selectedTime);
        int color = Color.parseColor("#49BA6C");
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        datePickerDialog.t = Color.argb(255, red, green, blue);
        datePickerDialog.p = "请先选择日期";
        datePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");
    }

    /**
     * Only hour and minute are set here, and the seconds argument is not used, so the result
     * always ends in ":00". Calendar.MONTH is zero-based, so a MONTH of 2 is written as "03".
     */
    public void y0(com.wdullaer.materialdatetimepicker.time.d_2 view, int hourOfDay, int minute, int second) {
        selectedTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selectedTime.set(Calendar.MINUTE, minute);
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
