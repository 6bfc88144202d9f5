/*
 * A popup date picker with year, month and day NumberPickers and two radio buttons that switch
 * between solar mode (id 0) and lunar mode (id 1). The constructor splits an optional "-"-joined
 * string into data, init wires the views, and initData fills the pickers from data. The static
 * currentYear, currentMonth and currentDay hold the chosen date. Scrolling a picker in solar mode
 * rebuilds the day list, while toggling a radio button converts the date and reruns initData. The
 * confirm button writes getCalendarStrShow into the given TextView and closes the popup.
 */
package com.draderel.commonmodule.weidget.celendar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.draderel.busines.login.WelcomeAct;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.Calendar;

public class YangLiCelendar extends PopupWindow implements CompoundButton.OnCheckedChangeListener, NumberPicker.OnValueChangeListener, NumberPicker
        .OnScrollListener, View.OnClickListener {
    private View view;
    private RadioButton calendarRdGl, calendarRdNl;
    private NumberPicker calendarYear, calendarMonth, calendarDay;
    private TextView calandarYes;
    /**
     * Static, so it is shared by every instance and kept between popups. In solar mode it is the
     * year picker's index, and after a switch to lunar it holds the lunar year minus 1900.
     */
    private static int currentYear;
    /**
     * In solar mode currentMonth and currentDay are zero-based picker indices. In lunar mode they
     * hold the converted month number and the 1-based day.
     */
    private static int currentMonth = 1;
    private static int currentDay = 1;
    private ArrayList<String> year = new ArrayList<String>();
    private ArrayList<String> month = new ArrayList<String>();
    private ArrayList<String> dayofMonth = new ArrayList<String>();
    private CalandarApter calandarApter;
    private CalendarYangLiFuntion calendarYangLiFuntion;
    private LayoutInflater inflater;
    private Context context;
    private String selectYear;
    private String selectMonth;
    private String selectDay;
    private RelativeLayout calendarTitle;
    // id 0:阳历 1:农历
    private int id = 0;
    /**
     * Year, month and day positions as strings, parsed by initData in solar mode. A null entry
     * selects a fallback.
     */
    private String[] data = new String[3];
    /**
     * The constructor argument, kept for setLastData.
     */
    private String lastData = "";
    private TextView et;
    /**
     * Fields are assigned before init and initData because both read view, calendarYangLiFuntion
     * and id. For example, lastData "3-4-9" gives data {"3","4","9"}: year index 3, month index 4,
     * day index 9.
     */
    @SuppressWarnings("deprecation")
    public YangLiCelendar(Context context, int id, String lastData, TextView et, boolean isLunarDate) {
        super(context);
        try {
            System.out.println("初始化 data值 ："+lastData);
            // With a null or empty lastData, data stays three nulls, so initData picks year index
            // 0, the current month and today.
            if(null!=lastData&&!lastData.equals("")&&lastData.length()>0){
                this.lastData = lastData;
                data = lastData.split("-");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        this.context = context;
        this.et = et;
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.calendar_view, null);
        calendarYangLiFuntion = new CalendarYangLiFuntion();
        setContentView(view);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setBackgroundDrawable(new ColorDrawable(0x55000000));
        this.id = id;
        // init must run before initData, which uses the pickers and radio buttons it looks up.
        init();
        initData(id);
        // The lunar button is hidden after initData, so its listener is still registered.
        if(!isLunarDate){
            calendarRdNl.setEnabled(false);
            calendarRdNl.setVisibility(View.GONE);
        }
    }



    /**
     * 控件初始化
     */
    public void init() {
        calendarRdGl = (RadioButton) view.findViewById(R.id.calendar_rd_gl);
        calendarRdNl = (RadioButton) view.findViewById(R.id.calendar_rd_nl);

        calendarYear = (NumberPicker) view.findViewById(R.id.calendar_year);
        calendarMonth = (NumberPicker) view.findViewById(R.id.calendar_month);
        calendarDay = (NumberPicker) view.findViewById(R.id.calendar_day);
        calandarYes = (TextView) view.findViewById(R.id.calendar_yes);
        calendarTitle = (RelativeLayout) view.findViewById(R.id.calendar_title);

        // Only scroll listeners are registered, so a new day range is computed once a picker comes
        // to rest.
        calendarYear.setOnScrollListener(this);
        calendarMonth.setOnScrollListener(this);
        calendarDay.setOnScrollListener(this);

        calandarYes.setOnClickListener(this);
        calendarTitle.getBackground().setAlpha(100);
        // Blocking descendant focus stops the picker's inner text field from taking focus, so
        // values are only scrolled, not typed.
        calendarYear.setDescendantFocusability(NumberPicker
                .FOCUS_BLOCK_DESCENDANTS);
        calendarMonth.setDescendantFocusability(NumberPicker
                .FOCUS_BLOCK_DESCENDANTS);
        calendarDay.setDescendantFocusability(NumberPicker
                .FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * 适配器
     *
     * @param spinner
     * @param data
     * @param resourceLayout
     * @param resourceDropDownLayout
     */
    public void setAdpter(Spinner spinner, ArrayList<String> data, int
            resourceLayout, int resourceDropDownLayout) {
        // Each call replaces calandarApter, so the field keeps only the adapter of the latest
        // spinner.
        calandarApter = new CalandarApter(context, data, resourceLayout,
                resourceDropDownLayout);
        spinner.setAdapter(calandarApter);
        calandarApter.notifyDataSetChanged();
    }

    public void initData(int id) {
        // With id 1 nothing refills these lists, and only the listener registration below runs.
        year.clear();
        month.clear();
        dayofMonth.clear();
        if (id == 0) {
            // 阳历
            calendarRdGl.setChecked(true);
            calendarRdNl.setChecked(false);
            year = calendarYangLiFuntion.getYear(1);
            month = calendarYangLiFuntion.getMonth();

            calendarYear.setDisplayedValues(year.toArray(new String[year.size()]));
            calendarYear.setMinValue(0);
            calendarYear.setMaxValue(year.size() - 1);

            // The max is lowered before setDisplayedValues because NumberPicker rejects an array
            // shorter than its current range.
            if (calendarMonth.getMaxValue() > month.size() - 1) {
                calendarMonth.setMaxValue(month.size() - 1);
            }
            calendarMonth.setDisplayedValues(month.toArray(new String[month.size()]));
            calendarMonth.setMinValue(0);
            calendarMonth.setMaxValue(month.size() - 1);

            WelcomeAct.myLog("data[0 ] = "+data[0]);
            // 设置y值
            if (data[0] != null) {
                // data[0] is a picker index, not a calendar year.
                currentYear = Integer.parseInt(data[0]);
                WelcomeAct.myLog("y= "+currentYear);
            } else {
                currentYear = 0;
            }
            calendarYear.setValue(currentYear);
            // 设置m值
            if (data[1] != null) {
                currentMonth = Integer.parseInt(data[1]);
            } else {
                // Calendar.MONTH is zero-based, which matches the month picker index; June gives
                // 5.
                int m = Calendar.getInstance().get(Calendar.MONTH);
                currentMonth = m;
            }
            calendarMonth.setValue(currentMonth);

            /**
             * 根据年月初始化日
             */
            dayofMonth = calendarYangLiFuntion.getDaysByYearAndMonth(Integer.parseInt(year
                    .get(calendarYear.getValue())), currentMonth + 1);
            if (calendarDay.getMaxValue() > dayofMonth.size() - 1) {
                calendarDay.setMaxValue(dayofMonth.size() - 1);
            }
            calendarDay.setDisplayedValues(dayofMonth.toArray(new String[dayofMonth.size()]));
            calendarDay.setMinValue(0);
            calendarDay.setMaxValue(dayofMonth.size() - 1);
            if (data[2] != null) {
                currentDay = Integer.parseInt(data[2]);
            } else {
                // Calendar.DATE is 1-based, so the 15th becomes index 14.
                currentDay = Calendar.getInstance().get(Calendar.DATE) - 1;
            }
            calendarDay.setValue(currentDay);
            System.out.println("阳历y" + currentYear + "-m" + currentMonth + "-d" + currentDay);
        }
        // Listeners are attached after the setChecked calls, so the first initData cannot re-enter
        // onCheckedChanged.
        calendarRdGl.setOnCheckedChangeListener(this);
        calendarRdNl.setOnCheckedChangeListener(this);
    }

    /**
     * 计算出选定的 y,m,d
     *
     * @return
     */
    public int[] getDataByArrays() {
        // Returns the raw stored values, zero-based in solar mode.
        int[] i = new int[3];
        i[0] = currentYear;
        i[1] = currentMonth;
        i[2] = currentDay;
        return i;
    }

    /**
     * 当前的日期
     *
     * @return
     */
    public String getCalendarStrShow() {
        String str = "";
        // Lunar text comes from the select fields filled in onCheckedChanged. Solar text joins the
        // labels at the pickers' current positions, so it matches what is shown.
        if (id == 1) {
            str = selectYear + "年" + selectMonth + "月" + selectDay;
        } else {
            str = year.get(calendarYear.getValue()) + "-"
                    + month.get(calendarMonth.getValue()) + "-"
                    + dayofMonth.get(calendarDay.getValue());
        }
        return str;
    }

    public String getCalendarData() {
        String str = "";
        // Joins the raw indices; year 3, month 4, day 9 give "3-4-9", the shape the constructor
        // splits back into data.
        str = currentYear + "-" + currentMonth + "-" + currentDay;
        return str;
    }

    public void setLastData() {
        if (!lastData.equals("") && lastData != null && lastData.length() > 0) {
            String[] s = lastData.split("-");
            // One leading zero is stripped from each part only when there are exactly three parts;
            // "05" becomes "5".
            if (s.length == 3) {
                for (int i = 0; i < s.length; i++) {
                    if(s[i].startsWith("0")){
                        s[i] = s[i].substring(1);
                    }
                }
            }
            currentYear = Integer.parseInt(s[0]);
            currentMonth = Integer.parseInt(s[1]);
            currentDay = Integer.parseInt(s[2]);
        }
    }

    public int getTypeID() {
        return id;
    }

    /**
     * Each branch returns when its button becomes unchecked, so only the newly checked button
     * converts the date and reloads through initData.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        switch (arg0.getId()) {
            case R.id.calendar_rd_gl:
                if (arg1) {
                    //阳历
                    id = 0;
                    Calendar c = Calendar.getInstance();
                    System.out.println("农历转阳历"+currentYear+"---"+currentMonth+"---"+currentDay);
                    // Adding 1900 reads currentYear as the offset that the lunar branch stored.
                    CalendarSolarToLundar cslodar = new CalendarSolarToLundar(currentYear + 1900, currentMonth, currentDay);
                    String dateStr = cslodar.setList(currentYear + 1900, currentMonth, currentDay);
                    String dateStrs[] = dateStr.split("-");
                    if (dateStrs.length == 3) {
                        // The converted solar year becomes an offset from this year, used as the
                        // year index; a result one year after the current one gives "1". Month and
                        // day go from 1-based to zero-based. The current fields are not set here,
                        // because initData parses them from data.
                        data[0] = String.valueOf(Integer.parseInt(dateStrs[0])-c.get(Calendar.YEAR));
                        data[1] = String.valueOf(Integer.parseInt(dateStrs[1]) - 1);
                        data[2] = String.valueOf(Integer.parseInt(dateStrs[2]) - 1);
                    }
                    System.out.println("阳历："+currentYear+"---"+currentMonth+"---"+currentDay);
                } else {
                    return;
                }
                initData(id);
                break;
            case R.id.calendar_rd_nl:
                if (arg1) {
                    //农历
                    id = 1;
                    System.out.println("阳历转农历"+currentYear+"---"+currentMonth+"---"+currentDay);
                    Calendar cl = Calendar.getInstance();
                    // Here currentYear is looked up in the year list, the month is 0-based and
                    // the day is 0-based plus 1.
                    cl.set(Integer.parseInt(year.get(currentYear)), currentMonth, currentDay + 1);
                    CalendarLundarToSolar clodarToSolar = new CalendarLundarToSolar(cl);

                    // Stored as an offset from 1900 so that the solar branch can add 1900 back.
                    currentYear = clodarToSolar.getYear() - 1900;
                    currentMonth = clodarToSolar.getMonth();
                    // Only a date inside the leap month itself moves up by one. With leap month 4,
                    // a leap 4th month becomes 5.
                    if (clodarToSolar.leapMonth(clodarToSolar.getYear()) == currentMonth&&clodarToSolar
                            .isLeapForTheMonth()) {
                        System.out.println("润月");
                        currentMonth = currentMonth + 1;
                    }
                    currentDay = clodarToSolar.getDayOfMonth();
                    // The texts for the confirm button. In the lunar month list every month after
                    // the leap month moves up by one as well.
                    CalendarNongLiFuntion nongLi = new CalendarNongLiFuntion();
                    int leap = clodarToSolar.leapMonth(clodarToSolar.getYear());
                    // With leap month 4, an ordinary 4th month maps to position 4, the leap 4th to
                    // 5 (already raised above), and the 6th to 7.
                    int position = leap != 0 && currentMonth > leap && !clodarToSolar
                            .isLeapForTheMonth() ? currentMonth + 1 : currentMonth;
                    selectYear = String.valueOf(clodarToSolar.getYear());
                    // Position and day are 1-based, hence the - 1 when indexing the lists.
                    selectMonth = nongLi.getMonth(clodarToSolar.getYear()).get(position - 1);
                    selectDay = nongLi.getDayByYearAndMonth(clodarToSolar.getYear(), position).get(currentDay - 1);

                    // initData with id 1 reads none of data; these values wait for the next switch
                    // back to solar.
                    data[0] = String.valueOf(currentYear);
                    data[1] = String.valueOf(currentMonth - 1);
                    data[2] = String.valueOf(currentDay - 1);
                    System.out.println("农历："+currentYear+"---"+currentMonth+"---"+currentDay);
                } else {
                    return;
                }
                initData(id);
                break;
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Shows the old and new values in a short toast.
        Toast.makeText(context, "原来的值" + oldVal + "--新值: " + newVal, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        // State 0 is NumberPicker's idle state, so the days are recomputed only after scrolling
        // stops, and only in solar mode.
        if (scrollState == 0) {
            if (id == 0) {
                currentYear = calendarYear.getValue();
                currentMonth = calendarMonth.getValue();

                // The month number is parsed from the month label here, whereas initData uses
                // index + 1.
                dayofMonth = calendarYangLiFuntion.getDaysByYearAndMonth(Integer.parseInt(year
                        .get(currentYear)), Integer.parseInt(month.get(currentMonth)));
                // As in initData, the max is lowered before the shorter array is set.
                if (calendarDay.getMaxValue() > dayofMonth.size() - 1) {
                    calendarDay.setMaxValue(dayofMonth.size() - 1);
                }

                calendarDay.setDisplayedValues(dayofMonth.toArray(new String[dayofMonth.size()]));
                calendarDay.setMinValue(0);
                calendarDay.setMaxValue(dayofMonth.size() - 1);
                // Read after the range is reset, so a day beyond the new month is clamped: index
                // 30 becomes 29 when a 30-day month is picked.
                currentDay = calendarDay.getValue();
                System.out.println("阳历滑动"+currentYear+"---"+currentMonth+"---"+currentDay);
            }
        }
    }

    @Override
    public void onClick(View arg0) {
        // Only the confirm button uses this listener.
        et.setText(getCalendarStrShow());
        dismiss();
    }
}
