/*
 * Converts between date strings, java.util.Date, java.sql.Date and Timestamp, and shifts dates by
 * years or days. Every parse and format builds a fresh SimpleDateFormat in the default time zone
 * and locale, through strToDate and dateToStr. The day and year boundary helpers chain these two
 * as format then parse. strToDateUseDef tries each pattern in the static dateFormat list. addYear
 * changes the Date it is given, while addDay and addDayToSqlDate return new objects.
 */
package cn.com.ralvazo.enorthnews.utils.persistence;

import cn.com.ralvazo.enorthnews.utils.StrUtil;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 日期时间帮助类
 */
public class DateUtil {
	/**
	 * Patterns tried by strToDateUseDef; every entry is attempted and the latest result wins, so
	 * list order does not decide the outcome.
	 */
	private static List<String> dateFormat = new ArrayList<String>();
	static {
		dateFormat.add("yyyy-MM-dd HH:mm:ss");
		dateFormat.add("yyyy-MM-dd HH:mm");
		dateFormat.add("yyyy-MM-dd");
		dateFormat.add("yyyy年MM月dd日 HH:mm:ss");
		dateFormat.add("yyyy年MM月dd日 HH:mm");
		dateFormat.add("yyyy年MM月dd日");
		dateFormat.add("yyyy/m/d");
		dateFormat.add("yyyy/MM/dd");
		dateFormat.add("yyyy-MM-ddHH:mm");
		dateFormat.add("yyyy-MM-ddHH:mm:ss");
		dateFormat.add("yyyy年MM月dd日HH:mm");
		dateFormat.add("yyyy年MM月dd日HH:mm:ss");
		dateFormat.add("yy年MM月dd日HH 时mm分ss秒");
	}

	/**
	 * Returns the latest instant among all patterns that parse, or null when none does.
	 * SimpleDateFormat.parse may stop before the end of the text, so a string with a time also
	 * parses under the date-only patterns as midnight of that day; keeping the maximum keeps the
	 * reading that includes the time.
	 */
	public static Date strToDateUseDef(String dateStr) {
		Date result = null;
		List<Date> allDate = new ArrayList<Date>();
		dateStr = StrUtil.replaceAllStr(dateStr, "&nbsp;", " ");
		for (String format : dateFormat) {
			try {
				Date temp = DateUtil.strToDate(dateStr, format);
				allDate.add(temp);
			} catch (ParseException e) {

			}
		}
		if (allDate.size() > 0) {

			result = allDate.get(0);
			for (Date date : allDate) {
				if (date.getTime() > result.getTime()) {

					result = date;
				}
			}
			return result;
		}
		// 都不能处理
		return result;
	}

	
	
	/**
	 * 增加或负责制定的日期
	 * 
	 * @param date
	 * @param year
	 */
	public static java.util.Date addYear(java.util.Date date, int year) {
		// result is the same object as date, so setTime moves the caller's Date and returns it;
		// getBornFromAge and getBorn pass a fresh Date, so no caller object is changed there.
		java.util.Date result = date;
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(Calendar.YEAR, year);
		result.setTime(gc.getTimeInMillis());
		;
		return result;
	}

	/**
	 * 返回一个设定的岁数的日期时间(当前时间,加上或减去给定的岁数，get出来的结果)
	 * 
	 * @param age
	 * @return
	 */
	public static java.util.Date getBornFromAge(int age) {
		// Adds age years to now, so a positive age gives a future date; getBorn subtracts instead.
		java.util.Date result = new java.util.Date();
		return addYear(result, age);
	}

	/**
	 * 返回给定出生日期的人的岁数
	 * 
	 * @param born
	 * @return
	 */
	public static int getAge(java.util.Date born) {
		// Whole days between born and now, sign dropped, divided by 365 with integer division: 730
		// days gives 2 and 729 gives 1. Leap days are not allowed for, so the age turns over early
		// by one day per leap day passed. A null born gives 0.
		return born != null ? Math.abs(DateUtil.dateSubByDay(born, new java.util.Date())) / 365
				: 0;
	}

	/**
	 * 返回指定年龄的出生日期(给定年龄值正负，返回的值相对应当前日期为负或者正)
	 * 
	 * @param age
	 * @return
	 */

	public static java.util.Date getBorn(int age) {
		// An age of 30 gives now minus 30 years; a negative age gives a future date.
		return DateUtil.addYear(new java.util.Date(), -1 * age);
	}

	/**
	 * 获取给定日期的零点时分秒的日期时间
	 * 
	 * @param data
	 * @return
	 * @throws ParseException
	 */
	public static java.util.Date getDayBeginDate(java.util.Date data)
			throws ParseException {
		// Formats the day, appends a fixed time and parses it back, so the result is one second
		// after midnight in the default time zone, not midnight itself.
		return DateUtil.strToDate(DateUtil.dateToStr(data, "yyyy-MM-dd")
				+ " 00:00:01", "yyyy-MM-dd hh:mm:ss");
	}

	public static java.util.Date getDayEndDate(java.util.Date data)
			throws ParseException {
		// Same format-then-parse round trip as getDayBeginDate, with 23:59:59 appended.
		return DateUtil.strToDate(DateUtil.dateToStr(data, "yyyy-MM-dd")
				+ " 23:59:59", "yyyy-MM-dd hh:mm:ss");
	}

	/**
	 * 获取给定年的元一时分秒的时间值
	 * 
	 * @param data
	 * @return
	 * @throws ParseException
	 */
	public static java.util.Date getYearBeginDate(java.util.Date data)
			throws ParseException {
		// Only the year is kept from data; when parsing, the MM and dd fields accept the single
		// digits in -1-1.
		return DateUtil.strToDate(DateUtil.dateToStr(data, "yyyy") + "-1-1 00:00:01",
				"yyyy-MM-dd hh:mm:ss");
	}

	public static java.util.Date getYearEndDate(java.util.Date data)
			throws ParseException {
		return DateUtil.strToDate(DateUtil.dateToStr(data, "yyyy")
				+ "-12-31 23:59:59", "yyyy-MM-dd hh:mm:ss");
	};

	/**
	 * 返回一个指定的日期内增加指定的天数
	 * 
	 * @param date
	 *            指定的日期
	 * @param day
	 *            增加的天数，可以为负数
	 * @return
	 * @throws ParseException
	 */
	public static java.sql.Date addDayToSqlDate(java.sql.Date date, int day)
			throws ParseException {

		// result starts as the current time only to get a new object; setTime replaces that time,
		// so the argument is left unchanged.
		java.sql.Date result = DateUtil.getSqlDate();
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(Calendar.DATE, day);
		result.setTime(gc.getTimeInMillis());
		return result;
	}

	/**
	 * 返回当前时间的sql.date()类型值
	 * 
	 * @return
	 */
	public static java.sql.Date getSqlDate() {
		return new java.sql.Date(new java.util.Date().getTime());
	}

	/**
	 * 返回一个指定的日期内增加指定的天数
	 * 
	 * @param date
	 *            指定的日期
	 * @param day
	 *            增加的天数，可以为负数
	 * @return
	 */
	public static java.util.Date addDay(java.util.Date date, int day) {

		// A new Date receives the shifted time, so date is not modified, unlike in addYear.
		// Calendar.DATE addition rolls over months and years: 2 days after the 30th of a 31-day
		// month is the 1st.
		java.util.Date result = new java.util.Date();
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(Calendar.DATE, day);
		result.setTime(gc.getTimeInMillis());
		return result;
	}

	/**
	 * 返回指定格式的日期字符串格式
	 * 
	 * @param ts
	 * @param pattner
	 * @return
	 */
	public static String timestampToStr(Timestamp ts, String pattner) {
		// ts must be non-null, because ts.getTime() runs before dateToStr could apply its null
		// check.
		return DateUtil.dateToStr(new java.util.Date(ts.getTime()), pattner);
	}

	/**
	 * 返回当前时间的时间戳类型值
	 * 
	 * @return
	 */
	public static Timestamp getCurrentTimestamp() {
		return new Timestamp(System.currentTimeMillis());
	}

	/**
	 * 把一个制定格式的日期字符串，转换为日期类型数据
	 * 
	 * @param date
	 *            日期字符串
	 * @param pattern
	 *            字符串的日期格式
	 * @return 转换后的日期类型数据
	 * @throws ParseException异常错误
	 */
	public static java.util.Date strToDate(String date, String pattern)
			throws ParseException {
		// parse reads from the start of the text and may ignore trailing characters; it throws
		// ParseException only when nothing at the start matches.
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		java.util.Date outDate = formatter.parse(date);
		return outDate;
	}

	/**
	 * 
	 * 计算两个日期以天为单位的数据(date1-date2的天数)
	 * 
	 * @param date1
	 * @param date2
	 * @return 两个日期之间的天数
	 */
	public static int dateSubByDay(java.util.Date date1, java.util.Date date2) {
		// Divides the millisecond difference into whole days, truncating toward zero: 36 hours
		// gives 1 and minus 36 hours gives -1. The result is positive when date1 is later.
		int day = (int) ((date1.getTime() - date2.getTime()) / 24 / 60 / 60 / 1000);
		return day;
	}

	/**
	 * 把指定的日期格式化为指定格式的字符串
	 * 
	 * @param date
	 *            需要格式化的日期
	 * @param pattern
	 *            格式器的模版
	 */
	public static String dateToStr(java.util.Date date, String pattern) {
		SimpleDateFormat df = new SimpleDateFormat(pattern);
		// A null date yields an empty string rather than an exception.
		return date != null ? df.format(date) : "";
	}

	/**
	 * 把给定的日期字符串转换为指定格式的时间戳
	 * 
	 * @param dataTime
	 * @param pattern
	 * @return
	 * @throws ParseException
	 */
	public static Timestamp getTimestamp(String dataTime, String pattern)
			throws ParseException {
		SimpleDateFormat df = new SimpleDateFormat(pattern);
		return new Timestamp(df.parse(dataTime).getTime());
	}

	/**
	 * 把日期(日期类型的数据转换为时间戳类型)
	 * 
	 * @param dataTime
	 * @return
	 */
	public static Timestamp dateToTimestamp(java.util.Date dataTime) {
		// dataTime must be non-null.
		return new Timestamp(dataTime.getTime());
	}
}
