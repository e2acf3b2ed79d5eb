/*
 * Shows a full-width popup for choosing a date range, either one of three presets (the last 7, 30
 * or 90 days ending today) or a custom start and end picked through one shared TimePickerDialog.
 * The preset clicks write the range strings directly. The custom option only unlocks the two date
 * fields, whose picks come back through the dialog callback and are checked against the opposite
 * bound. timeMode, the range strings and the picked millisecond values are state shared by onClick
 * and that callback. Submitting hands the current strings to the ItemClickListener and closes the
 * popup, while tapping the background just closes it.
 */
package com.beldatix.android.business.agrimachmonitor.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.business.agrimachmonitor.adapter.PopAgriStatusAdapter;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.garrilia.mvvmcommon.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Acts as its own click listener, so one onClick tells the presets, date fields, submit button and
 * background apart by view id.
 */
public class DateFilterPopWindow extends PopupWindow implements View.OnClickListener {


    private Activity context;
    private FragmentManager fragmentManager;
    /**
     * Built once in initTimePicker and reused for both date fields; the fragment tag it is shown
     * under ("1" or "2") tells the callback which bound is being picked.
     */
    private TimePickerDialog timePickerDialog;
    /**
     * Kept after building so that later clicks can set the wheel's starting value on it.
     */
    private TimePickerDialog.Builder timePickerDialogBuilder;

    /**
     * Zero means no date has been picked yet. The picker callback treats an unset end as "no bound"
     * and an unset start as the start date shown, so presets leave these at 0 and only picker
     * choices set them.
     */
    private long startTimeMills = 0;
    private long endTimeMills = 0;
    /**
     * These strings are what submit reports. A preset fills the start in the unpadded form from
     * getStartDate and the end in the padded form from getCurDate, while picks use the yyyy-MM-dd
     * form.
     */
    private String startTimeStr;
    private String endTimeStr;
    private int timeMode = 0; // 0 一周；1 一个月；2 三个月；3 自定义

    private TextView one_week_tv;
    private TextView one_month_tv;
    private TextView three_month_tv;

    private TextView custom_tv;
    private TextView start_time_tv;
    private TextView end_time_tv;

    private TextView submit_tv;


    private PopAgriStatusAdapter popAgriStatusAdapter;

    /**
     * May be null, in which case submit just dismisses.
     */
    private ItemClickListener itemClickListener;


    /**
     * Inflates the layout, wires each clickable view to onClick, sizes the window to the whole
     * display and starts in the 7-day preset, so the fields show a range before the user touches
     * anything.
     */
    public DateFilterPopWindow(Activity context, FragmentManager fragmentManager, final ItemClickListener itemClickListener) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.itemClickListener = itemClickListener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(
                R.layout.am_pop_date_filter, null);
        LinearLayout pop_root_view = contentView.findViewById(R.id.pop_root_view);

        one_week_tv = contentView.findViewById(R.id.one_week_tv);
        one_month_tv = contentView.findViewById(R.id.one_month_tv);
        three_month_tv = contentView.findViewById(R.id.three_month_tv);
        custom_tv = contentView.findViewById(R.id.custom_tv);
        start_time_tv = contentView.findViewById(R.id.start_time_tv);
        end_time_tv = contentView.findViewById(R.id.end_time_tv);
        submit_tv = contentView.findViewById(R.id.submit_tv);

        one_week_tv.setOnClickListener(this);
        one_month_tv.setOnClickListener(this);
        three_month_tv.setOnClickListener(this);
        custom_tv.setOnClickListener(this);
        start_time_tv.setOnClickListener(this);
        end_time_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);

        pop_root_view.setOnClickListener(this);

        // The full display size is only the starting size; showPopupWindow replaces the height on
        // API 24 and later.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(h);
        // 设置弹出窗体的透明背景
        this.setBackgroundDrawable(new ColorDrawable(0));
        // 设置弹出窗体可点击
        this.setTouchable(true);

        // Together with the background drawable set above, focusable and outside-touchable let a
        // touch outside the window dismiss it.
        this.setFocusable(true);

        this.setOutsideTouchable(true);

        initTimePicker();

        // Same steps as the 7-day branch in onClick, so the first showing already has a range and
        // a highlighted preset.
        timeMode = 0;
        startTimeStr = getStartDate(7);
        endTimeStr = getCurDate();

        start_time_tv.setText(startTimeStr);
        end_time_tv.setText(endTimeStr);

        resetSelectViewStatus(timeMode);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pop_root_view) {
            //点击背景关闭
            dismiss();
        } else if (view.getId() == R.id.one_week_tv) {//7天
            // Each preset recomputes both strings from today, so picking a preset on a later day
            // gives a later range.
            timeMode = 0;
            startTimeStr = getStartDate(7);
            endTimeStr = getCurDate();
            start_time_tv.setText(startTimeStr);
            end_time_tv.setText(endTimeStr);
            resetSelectViewStatus(timeMode);
        } else if (view.getId() == R.id.one_month_tv) {//30天
            timeMode = 1;
            startTimeStr = getStartDate(30);
            endTimeStr = getCurDate();
            start_time_tv.setText(startTimeStr);
            end_time_tv.setText(endTimeStr);
            resetSelectViewStatus(timeMode);
        } else if (view.getId() == R.id.three_month_tv) {//90天
            timeMode = 2;
            startTimeStr = getStartDate(90);
            endTimeStr = getCurDate();
            start_time_tv.setText(startTimeStr);
            end_time_tv.setText(endTimeStr);
            resetSelectViewStatus(timeMode);
        } else if (view.getId() == R.id.custom_tv) {
            // Custom mode keeps whatever range is currently shown and only unlocks the two date
            // fields, so submitting right away reports the last preset's range.
            timeMode = 3;
            resetSelectViewStatus(timeMode);
        } else if (view.getId() == R.id.start_time_tv) {
            // Outside custom mode the date fields only show a toast and never open the picker.
            if (timeMode != 3) {
                ToastUtils.show(context, "请先选择自定义");
                return;
            }
            // Starts the wheel at the previously picked start, if there is one; when none has been
            // picked the builder keeps whatever value it last had.
            if(startTimeMills != 0){
                timePickerDialogBuilder.setCurrentMillseconds(startTimeMills);
            }
            // isAdded and the tag lookup both guard against a second dialog from a quick double
            // tap.
            if (!timePickerDialog.isAdded()) {
                //防止二次弹出的问题
                if (!(fragmentManager.findFragmentByTag("1") != null)) {
                    timePickerDialog.show(fragmentManager, "1");
                    // Commits the show at once, so the very next tap already finds the fragment
                    // added.
                    fragmentManager.executePendingTransactions();
                }
            }
        } else if (view.getId() == R.id.end_time_tv) {
            if (timeMode != 3) {
                ToastUtils.show(context, "请先选择自定义");
                return;
            }
            // Same flow as the start field, but under tag "2", which the callback treats as the
            // end bound.
            if(endTimeMills != 0){
                timePickerDialogBuilder.setCurrentMillseconds(endTimeMills);
            }
            if (!timePickerDialog.isAdded()) {
                //防止二次弹出的问题
                if (!(fragmentManager.findFragmentByTag("2") != null)) {
                    timePickerDialog.show(fragmentManager, "2");
                    fragmentManager.executePendingTransactions();
                }
            }
        } else if (view.getId() == R.id.submit_tv) {
            // Reports the strings as shown even if no custom date was picked, so the listener gets
            // either the preset or the picked range.
            if (itemClickListener != null)
                itemClickListener.daySelectListener(startTimeStr, endTimeStr);
            dismiss();
        }
    }

    /**
     * Marks the chosen option as selected with white text and gives the other three the theme
     * color; a value outside 0 to 3 changes nothing.
     */
    private void resetSelectViewStatus(int timeMode){
        switch (timeMode) {
            case 0:
                one_week_tv.setSelected(true);
                one_month_tv.setSelected(false);
                three_month_tv.setSelected(false);
                custom_tv.setSelected(false);
                one_week_tv.setTextColor(context.getResources().getColor(R.color.white));
                one_month_tv.setTextColor(context.getResources().getColor(R.color.status_bar_color_yto));
                three_month_tv.setTextColor(context.getResources().getColor(R.color.status_bar_color_yto));
                custom_tv.setTextColor(context.getResources().getColor(R.color.status_bar_color_yto));
                break;
            case 1:
                one_week_tv.setSelected(false);
                one_month_tv.setSelected(true);
                three_month_tv.setSelected(false);
                custom_tv.setSelected(false);
                one_week_tv.setTextColor(context.getResources().getColor(R.color.status_bar_color_yto));
                one_month_tv.setTextColor(context.getResources().getColor(R.color.white));
                three_month_tv.setTextColor(context.getResources().getColor(R.color.status_bar_color_yto));
                custom_tv.setTextColor(context.getResources().getColor(R.color.status_bar_color_yto));
                break;
            case 2:
                one_week_tv.setSelected(false);
                one_month_tv.setSelected(false);
                three_month_tv.setSelected(true);
                custom_tv.setSelected(false);
                one_week_tv.setTextColor(context.getResources().getColor(R.color.status_bar_color_yto));
                one_month_tv.setTextColor(context.getResources().getColor(R.color.status_bar_color_yto));
                three_month_tv.setTextColor(context.getResources().getColor(R.color.white));
                custom_tv.setTextColor(context.getResources().getColor(R.color.status_bar_color_yto));
                break;
            case 3:
                one_week_tv.setSelected(false);
                one_month_tv.setSelected(false);
                three_month_tv.setSelected(false);
                custom_tv.setSelected(true);
                one_week_tv.setTextColor(context.getResources().getColor(R.color.status_bar_color_yto));
                one_month_tv.setTextColor(context.getResources().getColor(R.color.status_bar_color_yto));
                three_month_tv.setTextColor(context.getResources().getColor(R.color.status_bar_color_yto));
                custom_tv.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * 获得当前的日期
     */
    private String getCurDate() {
        // Uses zero padding and the device's default time zone, so month 3 day 9 comes out as
        // "03-09".
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }


    /**
     * Works as a toggle: a call while the popup is showing dismisses it instead.
     */
    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect visibleFrame = new Rect();
                view.getGlobalVisibleRect(visibleFrame);
                // Fills the space below the anchor: on a screen 1920 pixels tall, with the
                // anchor's visible bottom at 300, the popup is 1620 high and hangs from the
                // anchor's bottom.
                int height = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;

                this.setHeight(height);
                this.showAsDropDown(view, 0, 0);
            } else {
                // Below API 24 the full display height set in the constructor stays in effect.
                this.showAsDropDown(view, 0, 0);
            }
        } else {
            this.dismiss();
        }
    }

    /**
     * Configures the single picker with year-month-day wheels, no cycling and the theme colors,
     * and sets its latest selectable moment to the time this runs.
     */
    private void initTimePicker() {
        timePickerDialogBuilder = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        Date date = new Date(millseconds);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // The dialog's tag says which field opened it: "1" is the start, and any
                        // other tag is the end.
                        if (timePickerView.getTag().equals("1")) {
                            // A start is kept only if it is strictly before the picked end, or if
                            // no end has been picked. For example, an end at 1000 ms rejects a
                            // start at 1000 and accepts 999, and a rejected pick changes nothing
                            // but shows a toast.
                            if (millseconds < endTimeMills || endTimeMills == 0) {
                                startTimeMills = millseconds;
                                startTimeStr = simpleDateFormat.format(date);
                                start_time_tv.setText(startTimeStr);
                            } else {
                                ToastUtils.show(context, "开始时间必须在结束时间之前");
                            }

                        } else {
                            // An end is accepted only if it comes strictly after the picked start,
                            // or after the start date shown when none was picked.
                            // Rejected picks leave both the text and the stored values unchanged.
                            long startBound = startTimeMills != 0 ? startTimeMills : parseDateMills(startTimeStr);
                            // startBound is 0 only when nothing was picked and the shown start is
                            // null or cannot be parsed, and then any end is taken.
                            if (millseconds > startBound || startBound == 0) {
                                endTimeMills = millseconds;
                                endTimeStr = simpleDateFormat.format(date);
                                end_time_tv.setText(endTimeStr);
                            } else {
                                ToastUtils.show(context, "结束时间必须在开始时间之后");
                            }
                        }


                        if (startTimeStr != null && endTimeStr != null) {

                        }
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setThemeColor(context.getResources().getColor(R.color.status_bar_color_yto))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.black))
                .setWheelItemTextSize(12)
                .setMaxMillseconds(System.currentTimeMillis());


        // Built once here, while the builder itself is kept for the later setCurrentMillseconds
        // calls.
        timePickerDialog = timePickerDialogBuilder.build();

    }

    /**
     * Turns a shown date string back into milliseconds at local midnight, or returns 0 for null or
     * unparseable input so that callers can treat 0 as no bound. The unpadded form from
     * getStartDate also parses, since numeric pattern fields accept fewer digits.
     */
    private long parseDateMills(String dateStr) {
        if (dateStr == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Returns the date days-1 days before today, so the range counts today as one of its days: 7
     * on day 10 of a month gives day 4. Month and day are not zero padded, so month 3 day 4 is
     * written as year-3-4.
     */
    private String getStartDate(int days) {
        Calendar c = Calendar.getInstance();
        // Today's day, month and year are read in GMT+8, so near midnight they can differ from the
        // device's local date.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        int current_day = c.get(Calendar.DATE);
        int current_month = c.get(Calendar.MONTH);//注意月份的问题,从0开始
        int current_year = c.get(Calendar.YEAR);    //获取当前年份


        // Clearing first and then setting only the date fields drops the time of day, so the
        // addition below works on a whole date.
        c.clear();
        c.set(Calendar.MONTH, current_month);
        c.set(Calendar.DAY_OF_MONTH, current_day);
        c.set(Calendar.YEAR, current_year);

        // Calendar rolls across month and year ends: going back 6 days from day 3 of a month lands
        // in the previous month.
        int amount = -(days - 1);
        c.add(Calendar.DATE, amount);

        // Calendar.MONTH is zero-based, hence the +1.
        String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 月份
        String mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));//日

        String mYear = String.valueOf(c.get(Calendar.YEAR)); // 年份
        String date = mYear + "-" + mMonth + "-" + mDay;

        return date;
    }


    /**
     * Called on submit, where startDate and endDate are the strings currently shown in the two
     * date fields.
     */
    public interface ItemClickListener {

        void daySelectListener(String startDate, String endDate);

    }


}
