package com.draderel.commonmodule.weidget.celendar;

import com.draderel.busines.login.WelcomeAct;

public class CalendarSolarToLundar {
	
	private int in_y, in_m,in_m_seach, in_d;
	private String dateStr;

	public CalendarSolarToLundar(int years,int months,int days){

		this.in_y = years;
		this.in_m = months;
		this.in_m_seach = months;
		this.in_d = days;
		dateStr = in_y+"-"+in_m_seach+"-"+in_d;
		WelcomeAct.myLog("------------datestrt  = " + dateStr );
	}

	// 农历日期转新历，返回 "年-月-日"，无结果时返回空串
	public String  setList(int years,int months,int days){
		String calend = "";
		// The month is treated as a regular month, including when it shares its number with
		// that year's leap month.
		int [] myarr = LunarCalendar.lunarToSolar(years,months,days,false);
		// An empty result array yields the empty string.
		if(myarr.length > 0){
			calend = myarr [0] +"-"+ myarr[1] +"-"+ myarr[2];
		}

		return calend;


	}

	
	


}
