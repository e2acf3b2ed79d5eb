// Stand-in for the jzxiang TimePickerDialog: a support DialogFragment with a title bar
// (cancel / title / sure) and one NumberPicker per field of its Type (tagged "year", "month",
// "day", "hour", "minute"; the buttons are tagged "cancel" and "sure"). Sure hands the picked
// time, kept within the min/max set, to the OnDateSetListener. The Builder and the dialog share
// one settings object, so a Builder setter called after build() applies at the next show.
package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    /** The settings the Builder fills in. */
    static final class Config {
        Type type = Type.ALL;
        int themeColor = 0xFF3F51B5;
        String cancel = "取消";
        String sure = "确定";
        String title = "";
        String year = "年";
        String month = "月";
        String day = "日";
        String hour = "时";
        String minute = "分";
        boolean cyclic = true;
        long min;
        long max;
        long current;
        int normalColor = 0xFF999999;
        int selectorColor = 0xFF404040;
        int textSize = 12;
        OnDateSetListener listener;
    }

    private Config config = new Config();
    private final Calendar picked = Calendar.getInstance();
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    public TimePickerDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No window size or gravity is set here, so the dialog keeps the default centred look,
        // while the library shows it full width at the bottom of the screen.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(inflater.getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(config.themeColor);
        TextView cancel = barText(bar, config.cancel, "cancel", 0);
        barText(bar, config.title, "title", 1);
        TextView sure = barText(bar, config.sure, "sure", 0);
        root.addView(bar);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureClicked();
            }
        });

        LinearLayout wheels = new LinearLayout(inflater.getContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);

        picked.setTimeInMillis(clamp(config.current != 0 ? config.current : System.currentTimeMillis()));
        int curYear = picked.get(Calendar.YEAR);
        int minYear = config.min > 0 ? yearOf(config.min) : curYear - 50;
        int maxYear = config.max > 0 ? yearOf(config.max) : curYear + 50;
        yearPicker = wheel(wheels, "year", config.year, minYear, maxYear, curYear);
        monthPicker = wheel(wheels, "month", config.month, 1, 12, picked.get(Calendar.MONTH) + 1);
        dayPicker = wheel(wheels, "day", config.day, 1,
                picked.getActualMaximum(Calendar.DAY_OF_MONTH), picked.get(Calendar.DAY_OF_MONTH));
        if (config.type == Type.ALL) {
            hourPicker = wheel(wheels, "hour", config.hour, 0, 23, picked.get(Calendar.HOUR_OF_DAY));
            minutePicker = wheel(wheels, "minute", config.minute, 0, 59, picked.get(Calendar.MINUTE));
        }
        return root;
    }

    private TextView barText(LinearLayout bar, String text, String tag, float weight) {
        TextView tv = new TextView(bar.getContext());
        tv.setText(text);
        tv.setTag(tag);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        int pad = dp(12);
        tv.setPadding(pad, pad, pad, pad);
        bar.addView(tv, new LinearLayout.LayoutParams(
                weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return tv;
    }

    private NumberPicker wheel(LinearLayout row, String tag, String unit, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(row.getContext());
        picker.setTag(tag);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(config.cyclic);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 this stub ignores the wheel text colour and size settings, while the
        // library's own wheel views apply them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(config.selectorColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.textSize,
                    row.getResources().getDisplayMetrics()));
        }
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                syncFromWheels();
            }
        });
        row.addView(picker);
        TextView label = new TextView(row.getContext());
        label.setText(unit);
        label.setTextColor(config.normalColor);
        row.addView(label);
        return picker;
    }

    /** Reads the wheels, keeps the day valid for the month and the time within min/max. */
    private void syncFromWheels() {
        picked.set(Calendar.DAY_OF_MONTH, 1);
        picked.set(Calendar.YEAR, yearPicker.getValue());
        picked.set(Calendar.MONTH, monthPicker.getValue() - 1);
        int days = picked.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayPicker.setMaxValue(days);
        picked.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), days));
        if (hourPicker != null) {
            picked.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
            picked.set(Calendar.MINUTE, minutePicker.getValue());
            picked.set(Calendar.SECOND, 0);
            picked.set(Calendar.MILLISECOND, 0);
        }
        long clamped = clamp(picked.getTimeInMillis());
        if (clamped != picked.getTimeInMillis()) {
            picked.setTimeInMillis(clamped);
            yearPicker.setValue(picked.get(Calendar.YEAR));
            monthPicker.setValue(picked.get(Calendar.MONTH) + 1);
            dayPicker.setMaxValue(picked.getActualMaximum(Calendar.DAY_OF_MONTH));
            dayPicker.setValue(picked.get(Calendar.DAY_OF_MONTH));
            if (hourPicker != null) {
                hourPicker.setValue(picked.get(Calendar.HOUR_OF_DAY));
                minutePicker.setValue(picked.get(Calendar.MINUTE));
            }
        }
    }

    private void sureClicked() {
        syncFromWheels();
        long millis = picked.getTimeInMillis();
        if (config.listener != null) {
            config.listener.onDateSet(this, millis);
        }
        dismiss();
    }

    private long clamp(long millis) {
        if (config.min > 0 && millis < config.min) {
            millis = config.min;
        }
        if (config.max > 0 && millis > config.max) {
            millis = config.max;
        }
        return millis;
    }

    private static int yearOf(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.YEAR);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private final Config config = new Config();

        public Builder setType(Type type) {
            config.type = type;
            return this;
        }

        public Builder setThemeColor(int color) {
            config.themeColor = color;
            return this;
        }

        public Builder setCancelStringId(String text) {
            config.cancel = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            config.sure = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            config.title = text;
            return this;
        }

        public Builder setYearText(String text) {
            config.year = text;
            return this;
        }

        public Builder setMonthText(String text) {
            config.month = text;
            return this;
        }

        public Builder setDayText(String text) {
            config.day = text;
            return this;
        }

        public Builder setHourText(String text) {
            config.hour = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            config.minute = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            config.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            config.min = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            config.max = millis;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            config.current = millis;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            config.normalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            config.selectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            config.textSize = size;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            config.listener = listener;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = config;
            return dialog;
        }
    }
}
