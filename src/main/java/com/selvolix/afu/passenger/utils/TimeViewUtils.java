/*
 * Builds and immediately shows a date-and-time picker dialog whose earliest selectable moment lies
 * a given number of hours ahead. getTime turns the selected Date into a "yyyy-MM-dd HH:mm" string,
 * which is handed to the caller's onTimeSelectListener.
 */
package com.selvolix.afu.passenger.utils;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jaaksi.pickerview.picker.MixedTimePicker;
import org.jaaksi.pickerview.topbar.DefaultTopBar;
import org.jaaksi.pickerview.util.DateUtil;

/**
 * Describe: 时间选择器
 */
public class TimeViewUtils {
    private static TimePickerView pvTime;
    /**
     * Shared by the date-column formatter; fixed to Locale.CHINA, so weekday names do not follow
     * the device locale.
     */
    public static final SimpleDateFormat mDateFormat = new SimpleDateFormat("MM月dd日  E", Locale.CHINA);

    /**
     *
     * @param context
     * @param hours 1:表示预约一个小时之后 24：表示预约24小时之后  以此类推
     * @param mListener
     */
    public static void initTimePicker(Context context, int hours, onTimeSelectListener mListener) {
        // The lower bound is now plus hours in milliseconds, computed as a long: hours = 1 gives
        // now + 3,600,000 ms, and hours = 24 gives now + 86,400,000 ms.
        final MixedTimePicker pvOption = new MixedTimePicker.Builder(context,
                3, new MixedTimePicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(MixedTimePicker mixedTimePicker, Date date) {
                // A null listener causes a NullPointerException here, at selection time rather
                // than when the picker is built.
                mListener.onSelect(getTime(date));
            }

        }).setContainsEndDate(false).setTimeMinuteOffset(10)
                .setRangDate(System.currentTimeMillis() + 60 * 60L * hours * 1000L, System.currentTimeMillis() + 60 * 60 * 24 * 30 * 1000L).setFormatter(new MixedTimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(MixedTimePicker mixedTimePicker, int fieldType, Date date, int index) {
                        // the date column shows today / tomorrow instead of a date
                        if (fieldType == MixedTimePicker.TYPE_DATE) {
                            // getDayOffset compares against the current time on each format call,
                            // so labels are relative to when the column is drawn.
                            int offset = DateUtil.getDayOffset(date.getTime(), System.currentTimeMillis());
                            if (offset == 0) {
                                return "今天";
                            } else if (offset == 1) {
                                return "明天";
                            }
                            return mDateFormat.format(date);
                        }
                        return super.format(mixedTimePicker, fieldType, date, index);
                    }
                })
                .create();
        pvOption.getPickerDialog().setCanceledOnTouchOutside(true);
        // The cast throws ClassCastException if the picker's top bar is not a DefaultTopBar.
        DefaultTopBar topBar = (DefaultTopBar) pvOption.getTopBar();
        topBar.getTitleView().setText("用车时间");
        topBar.getTopBarView().setBackgroundColor(Color.WHITE);
        topBar.getBtnCancel().setTextColor(Color.parseColor("#666666"));
        topBar.getBtnConfirm().setTextColor(Color.parseColor("#d62f2f"));
        topBar.getTitleView().setTextColor(Color.parseColor("#333333"));
        topBar.getTitleView().setTextSize(20);
        pvOption.show();
    }

    //格式化时间
    private static String getTime(Date date) {
        // A new formatter is created on each call; it uses the default locale and drops seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    public interface onTimeSelectListener {
        /**
         * 选中后的回调
         *
         * @param time 时间
         */
        void onSelect(String time);
    }

}
