package app.signup.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 생년월일 선택 다이얼로그. minDate ~ maxDate (밀리초) 밖의 날짜는 고를 수 없다.
 */
public class BirthDatePickerDialog extends DatePickerDialog {

    public BirthDatePickerDialog(Context context, int themeResId, OnDateSetListener listener,
                                 int year, int month, int dayOfMonth, long minDate, long maxDate) {
        super(context, themeResId, listener, year, month, dayOfMonth);
        getDatePicker().setMinDate(minDate);
        getDatePicker().setMaxDate(maxDate);
    }
}
