// Stand-in for com.example.dahe.DateTimePicker (the app's local picker module, after Android-PickerView 3.x): the same
// date picker as TimePickerView, whose builder names the centre-label switch isCenterLabel.
package com.example.dahe;

import android.content.Context;

import com.example.dahe.listener.CustomLayoutListener;

import java.util.Calendar;

public class DateTimePicker extends TimePickerView {

    public interface OnTimeSelectListener extends TimePickerView.OnTimeSelectListener {
    }

    private DateTimePicker(Builder builder) {
        super(builder);
    }

    public static class Builder extends TimePickerView.Builder {
        public Builder(Context context, OnTimeSelectListener listener) {
            super(context, listener);
        }

        @Override
        public Builder setDate(Calendar date) {
            super.setDate(date);
            return this;
        }

        @Override
        public Builder setRangeDate(Calendar startDate, Calendar endDate) {
            super.setRangeDate(startDate, endDate);
            return this;
        }

        @Override
        public Builder setLayoutRes(int res, CustomLayoutListener customListener) {
            super.setLayoutRes(res, customListener);
            return this;
        }

        @Override
        public Builder setType(boolean[] type) {
            super.setType(type);
            return this;
        }

        @Override
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            super.setLabel(year, month, day, hours, mins, seconds);
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            super.setCenterLabel(centerLabel);
            return this;
        }

        @Override
        public Builder setDividerColor(int dividerColor) {
            super.setDividerColor(dividerColor);
            return this;
        }

        @Override
        public DateTimePicker build() {
            return new DateTimePicker(this);
        }
    }
}
