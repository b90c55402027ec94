/*
 * Shows a native date picker dialog when JavaScript asks for one and reports the chosen date
 * through a callback. Each call to show builds a new dialog in the activity passed to the
 * constructor, applies optional min and max bounds and displays it. The listener class then passes
 * the selected year, month and day to the callback.
 */
package com.sydatia.react.view.datepicker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class DatePickerModule extends ReactContextBaseJavaModule {

    private final String REACT_CLASS = "DatePickerModule";
    private DatePickerDialog mDatePickerDialog;
    private Activity mActivity;

    public DatePickerModule(ReactApplicationContext reactContext, Activity activity) {
        super(reactContext);
        this.mActivity = activity;
    }

    @ReactMethod
    public void show(int year, int month, int day, String maxDate, String minDate, final Callback callback) {
        mDatePickerDialog = new DatePickerDialog(mActivity, new OnDateSetListener(callback), year, month, day);
        mDatePickerDialog.getDatePicker().setCalendarViewShown(false);
        // "0" means no bound. Any other value is parsed as epoch milliseconds, and a non-numeric
        // string makes Long.valueOf throw.
        if (!"0".equals(maxDate)) {
            mDatePickerDialog.getDatePicker().setMaxDate(Long.valueOf(maxDate));
        }
        if (!"0".equals(minDate)) {
            mDatePickerDialog.getDatePicker().setMinDate(Long.valueOf(minDate));
        }
        mDatePickerDialog.show();
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    private final class OnDateSetListener implements DatePickerDialog.OnDateSetListener {
        private Callback mCallback;

        public OnDateSetListener(Callback callback) {
            mCallback = callback;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The date is sent only while the picker is visible. The month stays zero-based as
            // DatePickerDialog reports it, so March arrives as 2.
            if (view.isShown() && null != mCallback) {
                mCallback.invoke(year, month, day);
            }
        }
    }

}
