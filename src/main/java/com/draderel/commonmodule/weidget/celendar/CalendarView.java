/*
 * Pop-up date picker that lets the user pick a year, month and day on three NumberPickers, in
 * either the solar calendar (id 0) or the lunar calendar (id 1), and on confirmation writes the
 * chosen date as text into the TextView it was given. The constructor parses an optional
 * "year-month-day" string into data, init binds the views, and initData fills the pickers from
 * data or from today's date. The selected positions live in the static fields y, m and d, which
 * every instance shares; scrolling, switching calendars and the conversion helpers all read and
 * rewrite them. Checking the other radio button converts the current date to that calendar, stores
 * it back in data and calls initData again.
 */
package com.draderel.commonmodule.weidget.celendar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarView extends PopupWindow implements RadioButton.OnCheckedChangeListener, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener, View.OnClickListener {

	/**
	 * Target view that receives getCalendarStrShow() when the confirm button is clicked.
	 */
	private TextView et;
	private Context context;

	private RadioButton calendarRdGl;
	private RadioButton calendarRdNl;
	private NumberPicker calendarYear;
	private NumberPicker calendarMonth;
	private NumberPicker calendarDay;
	private TextView calandarYes,tvYear,tvDay;
	private RelativeLayout calendarTitle;
	private ArrayList<String> year = new ArrayList<String>();
	private ArrayList<String> month = new ArrayList<String>();
	private ArrayList<String> dayofMonth = new ArrayList<String>();
	private LayoutInflater inflater;
	private View view;
	/**
	 * 0 selects the solar pickers and 1 the lunar ones; getCalendarStrShow, onScrollStateChange
	 * and initData branch on it.
	 */
	private int id = 0;
	/**
	 * The three date parts. The solar branch reads them as calendar numbers with a 1-based month
	 * and day, and the lunar branch reads them as picker indices. Entries left null make initData
	 * fall back to defaults.
	 */
	private String[] data = new String[3];
	private String lastData = "";
	private boolean isfirst = false;
	private boolean noDay = false;
	private boolean needRestrict = false;

	/**
	 * lastId picks the starting calendar and lastDate is an optional "year-month-day" string. init
	 * must run before initData because initData writes to the pickers that init looks up.
	 */
	public CalendarView(Context mContext, int lastId, String lastDate, TextView e) {
		super(mContext);
		WelcomeAct.myLog("birth 初始化 data值  ： " + lastDate);
		calendarYangLiFuntion = new CalendarYangLiFuntion();
		calendarNongLiFuntion = new CalendarNongLiFuntion();

		if (lastDate!=null&&!lastDate.equals("") && lastDate.length() > 0) {
			lastData = lastDate;
			data = lastData.split("-");
		}
		// A lunar date arrives as calendar numbers and is turned into picker indices, e.g.
		// "1990-5-7" becomes 90, 4, 6. A missing or malformed part throws here; with no date
		// given, data keeps its three nulls and is left as is.
		if (lastId == 1 && data[0] != null) {
			data[0] = String.valueOf(Integer.valueOf(data[0]) - 1900);
			data[1] = String.valueOf(Integer.valueOf(data[1]) - 1);
			data[2] = String.valueOf(Integer.valueOf(data[2]) - 1);
		}
		context = mContext;
		et = e;
		inflater = LayoutInflater.from(mContext);
		view = inflater.inflate(R.layout.calendar_view, null);
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.mypopwindow_anim_style);
		this.setBackgroundDrawable(new ColorDrawable(0x55000000));
		id = lastId;
		init();
		initData(id);
		isfirst = true;
	}
	public  void init() {
		calendarRdGl = (RadioButton) view.findViewById(R.id.calendar_rd_gl);
		calendarRdNl = (RadioButton) view.findViewById(R.id.calendar_rd_nl);

		calendarYear = (NumberPicker) view.findViewById(R.id.calendar_year);
		calendarMonth = (NumberPicker) view.findViewById(R.id.calendar_month);
		calendarDay = (NumberPicker) view.findViewById(R.id.calendar_day);
		calandarYes = (TextView) view.findViewById(R.id.calendar_yes);
		tvYear = (TextView) view.findViewById(R.id.tvYear);
		tvDay = (TextView) view.findViewById(R.id.tvDay);
		calendarTitle = (RelativeLayout) view.findViewById(R.id.calendar_title);
		calendarYear.setOnScrollListener(this);
		calendarMonth.setOnScrollListener(this);
		calendarDay.setOnScrollListener(this);
		calandarYes.setOnClickListener(this);
		// An alpha of 100 out of 255 makes the title background partly transparent.
		calendarTitle.getBackground().setAlpha(100);
		calendarYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 阻止数字选择器弹出软键盘
		calendarMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 阻止数字选择器弹出软键盘
		calendarDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 阻止数字选择器弹出软键盘
	}

	private String selectYear, selectMonth, selectDay;

	private CalandarApter calandarApter;

	private CalendarYangLiFuntion calendarYangLiFuntion;

	private CalendarNongLiFuntion calendarNongLiFuntion;

	/**
	 * Wraps the list in a new CalandarApter sized by width and height and sets it on the spinner;
	 * the field keeps only the latest adapter.
	 */
	public void setAdpter(Spinner sp, ArrayList<String> ss, int width, int height) {

		calandarApter = new CalandarApter(context, ss, width, height);
		sp.setAdapter(calandarApter);
		calandarApter.notifyDataSetChanged();
	}

	/**
	 * Static, so shared by every instance: y is the year index (the code adds 1900 to get a year),
	 * m the 0-based month index and d the 0-based day index. getCalendarData and setLastData
	 * overwrite them with calendar numbers instead.
	 */
	public static int y;
	public static int m = 1;
	public static int d = 1;

	/**
	 * Clears the lists, then fills the year, month and day pickers for the given calendar,
	 * choosing positions from data or from today's date.
	 */
	public void initData(int id) {
		year.clear();
		month.clear();
		dayofMonth.clear();
		if (id == 0) {
			// 阳历
			calendarRdGl.setChecked(true);
			calendarRdNl.setChecked(false);
			year = calendarYangLiFuntion.getYear(0);
			month = calendarYangLiFuntion.getMonth();
			WelcomeAct.myLog(" month ---->> " + month);
			calendarYear.setDisplayedValues(year.toArray(new String[year.size()]));
			calendarYear.setMinValue(0);
			calendarYear.setMaxValue(year.size() - 1);
			// Lowering the max before swapping in a shorter label array keeps the picker's range
			// from reaching past the new labels.
			if (calendarMonth.getMaxValue() > month.size() - 1) {
				calendarMonth.setMaxValue(month.size() - 1);
			}
			calendarMonth.setDisplayedValues(month.toArray(new String[month.size()]));
			calendarMonth.setMinValue(0);
			calendarMonth.setMaxValue(month.size() - 1);
			// Accepts a full year or an index: "1990" gives y = 90 and "90" stays 90. With no date
			// the picker starts at index 80.
			if (data[0] != null) {
				int parsedYear = Integer.parseInt(data[0]);
				if (parsedYear > 1900) {
					y = parsedYear - 1900;
				} else {
					y = parsedYear;
				}
			} else {
				y = 80;
			}
			WelcomeAct.myLog("--------->>> y === " + y);
			calendarYear.setValue(y);

			// data holds a 1-based month here, so "5" gives m = 4; the default uses
			// Calendar.MONTH, which is already 0-based.
			if (data[1] != null) {
				m = Integer.parseInt(data[1]) - 1;
			} else {
				m = Calendar.getInstance().get(Calendar.MONTH);
			}
			WelcomeAct.myLog(" m ==== " + m);
			calendarMonth.setValue(m);
			// Days are looked up by calendar numbers, so the indices are shifted back; y = 90 and
			// m = 4 ask for May 1990.
			dayofMonth = calendarYangLiFuntion.getDaysByYearAndMonth(y + 1900, m + 1);
			if (calendarDay.getMaxValue() > dayofMonth.size() - 1) {
				calendarDay.setMaxValue(dayofMonth.size() - 1);
			}
			calendarDay.setDisplayedValues(dayofMonth.toArray(new String[dayofMonth.size()]));
			calendarDay.setMinValue(0);
			calendarDay.setMaxValue(dayofMonth.size() - 1);
			if (data[2] != null) {
				d = Integer.parseInt(data[2]) - 1;
			} else {
				d = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
			}
			calendarDay.setValue(d);
			System.out.println("阳历y" + y + "-m" + m + "-d" + d);
		} else {
			// 阴历
			calendarRdGl.setChecked(false);
			calendarRdNl.setChecked(true);
			year = calendarNongLiFuntion.getYear();
			calendarYear.setDisplayedValues(year.toArray(new String[year.size()]));
			calendarYear.setMinValue(0);
			calendarYear.setMaxValue(year.size() - 1);
			// data is already an index here. The default takes the current year minus 1980 as the
			// index.
			if (data[0] != null) {
				y = Integer.parseInt(data[0]);
			} else {
				y = Calendar.getInstance().get(Calendar.YEAR) - 1980;
			}

			calendarYear.setValue(y);
			// 年
			selectYear = year.get(y);
			// The lunar month list depends on the year, so the month labels are rebuilt from the
			// chosen year.
			month = calendarNongLiFuntion.getMonth(calendarYear.getValue() + 1900);
			calendarMonth.setDisplayedValues(month.toArray(new String[month.size()]));
			calendarMonth.setMinValue(0);
			calendarMonth.setMaxValue(month.size() - 1);
			if (data[1] != null) {
				m = Integer.parseInt(data[1]);
			} else {
				m = Calendar.getInstance().get(Calendar.MONTH);
			}
			calendarMonth.setValue(m);
			selectMonth = month.get(m);
			dayofMonth = calendarNongLiFuntion.getDayByYearAndMonth(y + 1900, m + 1);
			if (calendarDay.getMaxValue() > dayofMonth.size() - 1) {
				calendarDay.setMaxValue(dayofMonth.size() - 1);
			}
			calendarDay.setDisplayedValues(dayofMonth.toArray(new String[dayofMonth.size()]));
			calendarDay.setMinValue(0);
			calendarDay.setMaxValue(dayofMonth.size() - 1);
			// The day index is clamped to the last entry: a 29-entry list with data[2] = 30 gives
			// d = 28. The default uses today's day number directly as the index and is clamped the
			// same way.
			if (data[2] != null) {
				if (Integer.parseInt(data[2]) >= dayofMonth.size()) {
					d = dayofMonth.size() - 1;
				} else {
					d = Integer.parseInt(data[2]);
				}
			} else {
				if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) >= dayofMonth.size()) {
					d = dayofMonth.size() - 1;
				} else {
					d = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
				}
			}
			calendarDay.setValue(d);
			// 日
			selectDay = dayofMonth.get(d);
			System.out.println("阴历y" + y + "-m" + m + "-d" + d);
		}

		// The listeners are attached after the setChecked calls, so setting the initial button on
		// the first run does not trigger a calendar conversion.
		calendarRdGl.setOnCheckedChangeListener(this);
		calendarRdNl.setOnCheckedChangeListener(this);
	}
	/**
	 * Hides both calendar switches, which leaves the popup in its starting calendar.
	 */
	public  void setGNDisable() {
		calendarRdGl.setVisibility(View.GONE);
		calendarRdNl.setVisibility(View.GONE);
	}
	/**
	 * Hides the day picker and its label; in solar mode getCalendarStrShow then returns only the
	 * year and month.
	 */
	public  void setNoDay() {
		noDay = true;
		calendarDay.setVisibility(View.GONE);
		tvDay.setVisibility(View.GONE);
	}
	/**
	 * Returns the shared fields as they stand. They are picker positions unless getCalendarData or
	 * setLastData has rewritten them.
	 */
	public  int[] getDataByArrays() {
		return new int[] { y, m, d };
	}
	/**
	 * Builds the text from the picker labels. Lunar mode joins the cached strings as
	 * year年month月day. Solar mode gives "Y年M月" when days are hidden and "Y-M-D" otherwise.
	 */
	public  String getCalendarStrShow() {
		if (id == 1) {
			return selectYear + "年" + selectMonth + "月" + selectDay;
		} else {
			if (noDay) {
				return year.get(calendarYear.getValue()) + "年" + month.get(calendarMonth.getValue()) + "月";
			} else {
				return year.get(calendarYear.getValue()) + "-" + month.get(calendarMonth.getValue()) + "-" + dayofMonth.get(calendarDay.getValue());
			}
		}
	}
	/**
	 * Turns the shared indices into calendar numbers in place: y = 90, m = 4, d = 6 returns
	 * "1990-5-7" and leaves y, m and d holding 1990, 5 and 7.
	 */
	public  String getCalendarData() {
		y = y + 1900;
		m = m + 1;
		d = d + 1;

		return y + "-" + m + "-" + d;
	}

	/**
	 * Loads the constructor's date string into the shared fields as plain calendar numbers, not
	 * indices: "2016-09-01" gives y = 2016, m = 9, d = 1. The leading-zero strip runs only when
	 * there are exactly three parts.
	 */
	public  void setLastData() {
		if (!lastData.equals("") && lastData != null && lastData.length() > 0) {
			String ss[] = lastData.split("-");
			if (ss.length == 3) {
				for (int i = 0; i < ss.length; i++) {
					if (ss[i].startsWith("0")) {
						ss[i] = ss[i].substring(1);
					}
				}
			}
			y = Integer.parseInt(ss[0]);
			m = Integer.parseInt(ss[1]);
			d = Integer.parseInt(ss[2]);
		}
	}
	public  int getTypeID() {
		return id;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the button that becomes checked acts; the callback for the one being unchecked does
		// nothing.
		switch (buttonView.getId()) {
			case R.id.calendar_rd_gl:
				if (isChecked) {
					id = 0;
					System.out.println("农历转阳历" + y + "---" + m + "---" + d);
					// Converts the current lunar position, shifted to calendar numbers, into a
					// "year-month-day" solar string. data keeps the year as an offset from 1900
					// and the month and day 1-based, which is the form the solar branch of
					// initData reads. A result without three parts leaves data unchanged.
					CalendarSolarToLundar nongli = new CalendarSolarToLundar(y + 1900, m + 1, d + 1);
					String dateStr = nongli.setList(y + 1900, m + 1, d + 1);
					String ss[] = dateStr.split("-");
					if (ss.length == 3) {
						data[0] = String.valueOf(Integer.parseInt(ss[0]) - 1900);
						data[1] = String.valueOf(Integer.parseInt(ss[1]));
						data[2] = String.valueOf(Integer.parseInt(ss[2]));
					}
					System.out.println("阳历：" + y + "---" + m + "---" + d);
					initData(id);
				}
				break;
			case R.id.calendar_rd_nl:
				if (isChecked) {
					id = 1;
					System.out.println("阳历转农历" + y + "---" + m + "---" + d);
					Calendar calendar = Calendar.getInstance();
					// m goes in unchanged because Calendar months are 0-based; the instance keeps
					// the current time of day.
					calendar.set(y + 1900, m, d + 1);
					CalendarLundarToSolar solar = new CalendarLundarToSolar(calendar);
					y = solar.getYear() - 1900;
					m = solar.getMonth();

					// When the converted month equals that year's leap month and isLeapForTheMonth
					// reports true, m is raised by one before it is stored.
					if (solar.leapMonth(solar.getYear()) == m) {
						if (solar.isLeapForTheMonth()) {
							System.out.println("润月");
							m = m + 1;
						}
					}
					d = solar.getDayOfMonth();
					// data is written as indices for the lunar branch of initData, so the month
					// and day each lose 1.
					data[0] = String.valueOf(y);
					data[1] = String.valueOf(m - 1);
					data[2] = String.valueOf(d - 1);
					System.out.println("农历：" + y + "---" + m + "---" + d);
					initData(id);
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		Toast.makeText(context, "原来的值" + oldVal + "--" + "新值: " + newVal, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onScrollStateChange(NumberPicker view, int scrollState) {
		// Work is done only once a scroll settles, not on every step.
		if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
			if (id == 0) {
				y = calendarYear.getValue();
				m = calendarMonth.getValue();
				// The solar day list is rebuilt from the selected year and month labels parsed as
				// numbers. d is read back after the day range may have shrunk.
				dayofMonth = calendarYangLiFuntion.getDaysByYearAndMonth(Integer.parseInt(year.get(y)), Integer.parseInt(month.get(m)));
				if (calendarDay.getMaxValue() > dayofMonth.size() - 1) {
					calendarDay.setMaxValue(dayofMonth.size() - 1);
				}
				calendarDay.setDisplayedValues(dayofMonth.toArray(new String[dayofMonth.size()]));
				calendarDay.setMinValue(0);
				calendarDay.setMaxValue(dayofMonth.size() - 1);
				d = calendarDay.getValue();
				System.out.println("阳历滑动" + y + "---" + m + "---" + d);
			} else {
				y = calendarYear.getValue();
				m = calendarMonth.getValue();
				// The lunar month list is rebuilt first because the chosen year may have a
				// different number of months. m was read before that rebuild, and the day list is
				// built with it.
				month = calendarNongLiFuntion.getMonth(y + 1900);
				if (calendarMonth.getMaxValue() > month.size() - 1) {
					calendarMonth.setMaxValue(month.size() - 1);
				}
				calendarMonth.setDisplayedValues(month.toArray(new String[month.size()]));
				calendarMonth.setMinValue(0);
				calendarMonth.setMaxValue(month.size() - 1);
				dayofMonth = calendarNongLiFuntion.getDayByYearAndMonth(y + 1900, m + 1);
				if (calendarDay.getMaxValue() > dayofMonth.size() - 1) {
					calendarDay.setMaxValue(dayofMonth.size() - 1);
				}
				calendarDay.setDisplayedValues(dayofMonth.toArray(new String[dayofMonth.size()]));
				calendarDay.setMinValue(0);
				calendarDay.setMaxValue(dayofMonth.size() - 1);
				d = calendarDay.getValue();

				selectYear = year.get(y);
				// If m points past the rebuilt month list, it moves back one before the month
				// label is cached; m = 12 after the list shrinks to 12 entries becomes 11.
				if (m >= month.size()) {
					m--;
				}
				selectMonth = month.get(m);
				selectDay = dayofMonth.get(d);
				System.out.println("阴历滑动" + y + "---" + m + "---" + d);
			}
		}
	}

	/**
	 * When set, onClick rejects months outside the allowed span instead of writing the date.
	 */
	public  void setNeedRestrict(boolean need) {
		needRestrict = need;
	}

	@Override
	public void onClick(View v) {
		// Both checks compare the first day of the selected month with the first of the current
		// month and with a fixed start month. The month labels are read as numbers to build these
		// strings. Either failure shows a message and closes the popup without touching et.
		if (needRestrict) {
			Calendar c = Calendar.getInstance();
			String today = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-1";
			String selectDate = year.get(calendarYear.getValue()) + "-" + month.get(calendarMonth.getValue()) + "-1";
			int todayCompare = Utils.compare_date_days(selectDate, today);
			int startCompare = Utils.compare_date_days(selectDate, "2016-9-1");
			if (todayCompare < 0) {
				Toast.makeText(context, "不能大于当前日期", Toast.LENGTH_SHORT).show();
				dismiss();
				return;
			}
			if (startCompare > 0) {
				Toast.makeText(context, "不能小于2016年9月", Toast.LENGTH_SHORT).show();
				dismiss();
				return;
			}
		}
		et.setText(getCalendarStrShow());
		dismiss();
	}
}
