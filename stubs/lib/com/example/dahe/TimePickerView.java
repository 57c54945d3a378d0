// Stand-in for com.example.dahe.TimePickerView (the app's local picker module, after Android-PickerView 3.x), only the
// members the app calls: a bottom dialog with the custom layout on top (setLayoutRes) and a wheel (NumberPicker) for
// each field switched on by setType (year, month, day, hour, minute, second) within setRangeDate. returnData() hands the
// chosen date to onTimeSelect. Built in code: the custom layout needs no wheel container of its own.
package com.example.dahe;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.dahe.listener.CustomLayoutListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener mListener;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private final Dialog mDialog;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    protected TimePickerView(Builder builder) {
        Context context = builder.context;
        mListener = builder.listener;
        mStart = builder.startDate != null ? builder.startDate : calendar(1900, 1, 1);
        mEnd = builder.endDate != null ? builder.endDate : calendar(2100, 12, 31);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) builder.customListener.customLayout(custom);
        }
        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);
        int[] mins = {mStart.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] maxs = {mEnd.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setMinValue(mins[i]);
            picker.setMaxValue(maxs[i]);
            final String label = builder.labels[i] == null ? "" : builder.labels[i];
            if (!builder.centerLabel) {
                picker.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateRanges();
                }
            });
            mPickers[i] = picker;
            boolean shown = builder.type == null || (i < builder.type.length && builder.type[i]);
            if (!shown) continue;
            wheels.addView(picker);
            if (builder.centerLabel) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                wheels.addView(labelView);
            }
        }
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        if (date.before(mStart)) date = mStart;
        if (date.after(mEnd)) date = mEnd;
        mPickers[0].setValue(date.get(Calendar.YEAR));
        mPickers[1].setValue(date.get(Calendar.MONTH) + 1);
        updateRanges();
        mPickers[2].setValue(date.get(Calendar.DAY_OF_MONTH));
        for (int i = 3; i < 6; i++) mPickers[i].setValue(date.get(FIELDS[i]));
        updateRanges();

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    /** Keeps month and day within the chosen year/month and within the range. */
    private void updateRanges() {
        int year = mPickers[0].getValue();
        boolean firstYear = year == mStart.get(Calendar.YEAR);
        boolean lastYear = year == mEnd.get(Calendar.YEAR);
        setRange(mPickers[1], firstYear ? mStart.get(Calendar.MONTH) + 1 : 1, lastYear ? mEnd.get(Calendar.MONTH) + 1 : 12);
        int month = mPickers[1].getValue();
        int days = calendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(mPickers[2], firstYear && month == mStart.get(Calendar.MONTH) + 1 ? mStart.get(Calendar.DAY_OF_MONTH) : 1,
                lastYear && month == mEnd.get(Calendar.MONTH) + 1 ? Math.min(days, mEnd.get(Calendar.DAY_OF_MONTH)) : days);
    }

    private static void setRange(NumberPicker picker, int min, int max) {
        picker.setMinValue(Math.min(min, picker.getMaxValue()));
        picker.setMaxValue(max);
        picker.setMinValue(min);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void returnData() {
        Calendar calendar = calendar(mPickers[0].getValue(), mPickers[1].getValue(), mPickers[2].getValue());
        for (int i = 3; i < 6; i++) calendar.set(FIELDS[i], mPickers[i].getValue());
        if (calendar.before(mStart)) calendar = mStart;
        if (calendar.after(mEnd)) calendar = mEnd;
        if (mListener != null) mListener.onTimeSelect(calendar.getTime(), null);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomLayoutListener customListener;
        private boolean[] type;
        private final String[] labels = new String[6];
        private boolean centerLabel = true;
        private int dividerColor = 0xFFD5D5D5;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangeDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLayoutRes(int res, CustomLayoutListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            String[] all = {year, month, day, hours, mins, seconds};
            System.arraycopy(all, 0, labels, 0, 6);
            return this;
        }

        public Builder setCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
