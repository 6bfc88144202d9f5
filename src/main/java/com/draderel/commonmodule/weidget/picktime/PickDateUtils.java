package com.draderel.commonmodule.weidget.picktime;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.commonmodule.weidget.picktime.bean.DateBean;
import com.draderel.commonmodule.weidget.picktime.bean.DateType;
import com.draderel.commonmodule.weidget.picktime.listener.WheelPickerListener;
import com.draderel.commonmodule.weidget.picktime.view.OnWheelChangedListener;
import com.draderel.commonmodule.weidget.picktime.view.WheelAdapter;
import com.draderel.commonmodule.weidget.picktime.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * 起止时间选择框：上面一排滚轮选开始时间，下面一排选结束时间，"确定"把两个时间交给 OnSureLisener。
 */
public class PickDateUtils {

    /** 开始默认今天 00:00，结束默认现在，选到分钟。 */
    public static void showDatePickDialog(Activity activity, OnSureLisener lisener) {
        showDatePickDialog(activity, 2, lisener);
    }

    /** type 1 只选年月日，其他连时分一起选。 */
    public static void showDatePickDialog(Activity activity, int type, OnSureLisener lisener) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        show(activity, type != 1, start.getTime(), new Date(), lisener);
    }

    /** 以给定的起止时间为初值（秒保持给定的值）。 */
    public static void showDatePickDialogSetDateInfo(Activity activity, OnSureLisener lisener, Date start, Date end) {
        show(activity, true, start, end, lisener);
    }

    private static void show(Activity activity, boolean withTime, Date start, Date end, final OnSureLisener lisener) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(label(activity, "开始时间"));
        final DateWheels startWheels = new DateWheels(activity, start, withTime);
        root.addView(startWheels);
        root.addView(label(activity, "结束时间"));
        final DateWheels endWheels = new DateWheels(activity, end, withTime);
        root.addView(endWheels);

        LinearLayout buttons = new LinearLayout(activity);
        TextView cancel = label(activity, "取消");
        TextView sure = label(activity, "确定");
        sure.setTextColor(Color.rgb(0x1E, 0x88, 0xE5));
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (lisener != null) {
                    lisener.onSure(startWheels.getDate(), endWheels.getDate());
                }
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(text);
        return tv;
    }

    /** 把一个滚轮选中的值写进日期；改年或月时日子不超过该月天数（1 月 31 日改到 2 月变成 2 月最后一天）。 */
    static void apply(Calendar calendar, DateType type, int value) {
        switch (type) {
            case YEAR:
            case MONTH:
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                if (type == DateType.YEAR) {
                    calendar.set(Calendar.YEAR, value);
                } else {
                    calendar.set(Calendar.MONTH, value - 1);
                }
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                break;
            case DAY:
                calendar.set(Calendar.DAY_OF_MONTH, value);
                break;
            case HOUR:
                calendar.set(Calendar.HOUR_OF_DAY, value);
                break;
            default:
                calendar.set(Calendar.MINUTE, value);
                break;
        }
    }

    /** 从 min 到 max 的数字，带单位。 */
    static class NumberAdapter implements WheelAdapter {
        final int min;
        final int max;
        private final String unit;

        NumberAdapter(int min, int max, String unit) {
            this.min = min;
            this.max = max;
            this.unit = unit;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            int value = min + index;
            return (unit.equals("时") || unit.equals("分")) && value < 10 ? "0" + value + unit : value + unit;
        }

        @Override
        public int getMaximumLength() {
            return 5;
        }
    }

    /** 一排滚轮：年 月 日（时 分）。 */
    static class DateWheels extends LinearLayout implements WheelPickerListener {
        private final Calendar calendar = Calendar.getInstance();
        private final WheelView dayWheel;

        DateWheels(Context context, Date date, boolean withTime) {
            super(context);
            setOrientation(HORIZONTAL);
            calendar.setTime(date);
            int thisYear = Calendar.getInstance().get(Calendar.YEAR);
            int year = calendar.get(Calendar.YEAR);
            addWheel(DateType.YEAR, new NumberAdapter(Math.min(year, thisYear - 10), Math.max(year, thisYear), "年"), year);
            addWheel(DateType.MONTH, new NumberAdapter(1, 12, "月"), calendar.get(Calendar.MONTH) + 1);
            dayWheel = addWheel(DateType.DAY, dayAdapter(), calendar.get(Calendar.DAY_OF_MONTH));
            if (withTime) {
                addWheel(DateType.HOUR, new NumberAdapter(0, 23, "时"), calendar.get(Calendar.HOUR_OF_DAY));
                addWheel(DateType.MINUTE, new NumberAdapter(0, 59, "分"), calendar.get(Calendar.MINUTE));
            }
        }

        private NumberAdapter dayAdapter() {
            return new NumberAdapter(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "日");
        }

        private WheelView addWheel(final DateType type, final NumberAdapter adapter, int value) {
            WheelView wheel = new WheelView(getContext());
            wheel.setAdapter(adapter);
            wheel.setCurrentItem(value - adapter.min);
            wheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    NumberAdapter current = (NumberAdapter) wheel.getAdapter();
                    onSelect(type, new DateBean(type, current.min + newValue));
                }
            });
            addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return wheel;
        }

        @Override
        public void onSelect(DateType dateType, DateBean dateBean) {
            apply(calendar, dateType, dateBean.getValue());
            if (dateType == DateType.YEAR || dateType == DateType.MONTH) {
                dayWheel.setAdapter(dayAdapter());
                dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
            }
        }

        Date getDate() {
            return calendar.getTime();
        }
    }
}
