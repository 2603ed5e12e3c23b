/*
 * Turns epoch-second timestamps into short relative ages in Chinese (minutes, hours, then years,
 * months or days) and computes year, month or day differences between yyyy-MM-dd strings.
 * formatTimeAgo handles anything up to a day itself and passes older times, formatted with the
 * shared dateFormat, to formatAge. formatAge calls dateDiff with "y", then "m", then "d", and
 * corrects the first two when the current day of the month is earlier than the original one.
 * dateDiff orders the two dates, computes the difference from Calendar fields, and negates it when
 * the start was later.
 */
package com.ellavel.nfrwzk.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    
    /**
     * 计算两个日期(yyyy-MM-dd)之差
     * 
     * @param str1 开始日期
     * @param str2 结束日期
     * @param DiffType "y"按年、"m"按月、"d"按天
     * @return 日期差，开始日期晚于结束日期时为负
     */
    public static int dateDiff(String str1, String str2, String DiffType) {	
		// Set when the dates are swapped, so the result can be negated at the end.
		boolean f = false; // 设置最后的正负标志
		//开始日期
		String[] temp1 = str1.split("-");
		int year1 = Integer.parseInt(temp1[0]);
		int month1 = Integer.parseInt(temp1[1]);
		int day1 = Integer.parseInt(temp1[2]);
		// The deprecated Date constructor takes year minus 1900 and a zero-based month.
		java.util.Date date1 = new java.util.Date(year1 - 1900, month1 - 1, day1);
		//结束日期
		String[] temp2 = str2.split("-");
		int year2 = Integer.parseInt(temp2[0]);
		int month2 = Integer.parseInt(temp2[1]);
		int day2 = Integer.parseInt(temp2[2]);
		java.util.Date date2 = new java.util.Date(year2 - 1900, month2 - 1, day2);
		
		java.util.Date sDate; // 较小的时间
		java.util.Date bDate; // 较大的时间
	
		if (compareDates(date1, date2) > 0) {
			sDate = date2;
			bDate = date1;
			f = true;
		} else {
			sDate = date1;
			bDate = date2;
		}
		
		int reInt = 0; // 返回的整型
	
		java.util.Calendar sCalendar = java.util.Calendar.getInstance(); // 用来装较小时间的
                                                                         // Calendar
		java.util.Calendar bCalendar = java.util.Calendar.getInstance(); // 用来装较大时间的
                                                                         // Calendar
		sCalendar.setTime(sDate);
		int sY; // 较小时间的年
		int sM; // 较小时间的月
		int sD; // 较小时间的日
		sY = sCalendar.get(java.util.Calendar.YEAR);
		sM = sCalendar.get(java.util.Calendar.MONTH);
		// sD and bD hold the day of the year, used only by the "d" branch.
		sD = sCalendar.get(java.util.Calendar.DAY_OF_YEAR);
	
		bCalendar.setTime(bDate);
		int bY; // 较大时间的年
		int bM; // 较大时间的月
		int bD; // 较大时间的日
		bY = bCalendar.get(java.util.Calendar.YEAR);
		bM = bCalendar.get(java.util.Calendar.MONTH);
		bD = bCalendar.get(java.util.Calendar.DAY_OF_YEAR);
		if (trimOrEmpty(DiffType).equals("Y") || trimOrEmpty(DiffType).equals("y")) {
			reInt = bY - sY;
			// Only the month is checked, not the day: month 5 to month 3 of the next year gives
			// 1-1 = 0 years.
			if (bM < sM) {
				reInt--;
			} 
			
		} else if (trimOrEmpty(DiffType).equals("M") || trimOrEmpty(DiffType).equals("m")) {
			// Whole months ignore the day: month 11 to month 2 of the next year gives 12 + (1-10)
			// = 3.
			reInt = (bY - sY) * 12 + (bM - sM);
		} else if (trimOrEmpty(DiffType).equals("D") || trimOrEmpty(DiffType).equals("d")) {
			int sdays = sD;
			int bdays = bD;
			// Adds 365 per year and then one day for each leap year in [sY, bY): day 365 of a
			// common year to day 1 of the next gives 365 + (1-365) = 1.
			reInt = (bY - sY) * 365 + (bdays - sdays);
			for (int i = sY; i < bY; i++) {
				if (isLeapYear(i)) {
					// 闰年多一天
					reInt++;
				}
			}
		}
		if (f) {
			reInt = -reInt;
		}
		return reInt;
	}

    public static int compareDates(Date date1, Date date2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        return c1.compareTo(c2);
    }
    
    /**
     * 格式化时间戳(秒),返回几分钟、几小时或几年/几月/几天
     * 
     * @param dateString
     * @return
     */
    public static String formatTimeAgo(String dateString) {
        dateString = dateString.toString().trim();
        long dateTime = 0;
        if (dateString.contains("#")) {
            // Only the part before the first "#" is parsed.
            dateString = dateString.split("#")[0].trim();
        }
        // 内容的新鲜度为几分钟、几个小时或更久
        dateTime = Long.parseLong(dateString + "000");
        long curTime = System.currentTimeMillis();
        long diff = curTime - dateTime;
        // A time in the future is shown as one minute.
        if (diff < 0) {
            return "1分钟";
        } else {
            if (diff <= 1 * 60 * 1000) {
                return "1分钟";
            } else if (diff <= 60 * 60 * 1000) {
                // Truncates: 125000 ms gives 2分钟.
                return (diff / (60 * 1000)) + "分钟";
            } else if (diff <= 24 * 60 * 60 * 1000) {
                return (diff / (60 * 60 * 1000)) + "小时";
            } else {
                // Older than 24 hours: the date is formatted as yyyy-MM-dd and measured against
                // today by formatAge.
                String icon = formatDate(new Date(dateTime));
                return formatAge(icon);
            }
        }
    }

    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    private static boolean isLeapYear(int y) {
        // Gregorian rule: divisible by 400, or by 4 but not by 100.
        return (((y % 400 == 0)) || ((y % 4 == 0) && (y % 100 != 0)));
    }

    public static String trimOrEmpty(String str) {
        return str != null ? str.trim() : "";
    }

    /**
     * 根据当前时间和开始时间，判断之前多长时间，返回年或月或天
     * 
     * @param dateStr
     * @return
     */
    private static String formatAge(String dateStr) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        String curdateStr = formatDate(cal.getTime());

        String[] curDateArr = curdateStr.split("-");
        String[] dateStrArr = dateStr.split("-");

        int curYear = Integer.parseInt(curDateArr[0]);
        int dateYear = Integer.parseInt(dateStrArr[0]);

        int curMonth = Integer.parseInt(curDateArr[1]);
        int dateMonth = Integer.parseInt(dateStrArr[1]);

        int curDay = Integer.parseInt(curDateArr[2]);
        int dateDay = Integer.parseInt(dateStrArr[2]);

        // dateStr is the earlier date, so the result is not negative unless the stored time lies
        // ahead of today.
        int subYear = dateDiff(dateStr, curdateStr, "y");
        // dateDiff already counts a later month as a year not yet full; only the day is left.
        if (curMonth == dateMonth && curDay < dateDay) {
            subYear--;
        }
        String retStr = "";
        if (subYear > 0) {
            retStr = subYear + "年";
        } else {
            int subMonth = dateDiff(dateStr, curdateStr, "m");
            // A month is not complete until the day of the month is reached: 12 months with day 10
            // against day 20 gives 11月.
            if (curDay < dateDay) {
                subMonth--;
            }
            if (subMonth > 0) {
                retStr = subMonth + "月";
            } else {
                // Reached when less than a full month has passed; the count is exact in days,
                // including leap days.
                int subDay = dateDiff(dateStr, curdateStr, "d");
                retStr = subDay + "天";
            }
        }
        return retStr;
    }

}
