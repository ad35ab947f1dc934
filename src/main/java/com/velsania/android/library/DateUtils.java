/*
 * Converts between Date, Timestamp, epoch-second ints and formatted strings, shifts dates by
 * calendar units, and measures the gap between two dates. The i2s_ methods turn seconds into a
 * Date through seconds2Date and hand it to the matching d2s_ formatter, which returns an empty
 * string for a null Date. The shift methods start from now or a given Date and add the count
 * through Calendar. The interval methods subtract millisecond values directly. No state is kept
 * between calls: each method builds its own Calendar or SimpleDateFormat.
 */
package com.velsania.android.library;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 *  日期操作类
 */
public class DateUtils
{
    /**
     * Argument is seconds since the epoch, not milliseconds.
     */
    public static String i2s_YMd(int seconds)
    {
        return d2s_YMd(seconds2Date(seconds));
    }

    public static String i2s_YMdHm(int seconds)
    {
        return d2s_YMdHm(seconds2Date(seconds));
    }

    public static String i2s_YMdHms(int seconds)
    {
        return d2s_YMdHms(seconds2Date(seconds));
    }

    public static String i2s_yMdHm(int seconds)
    {
        return d2s_yMdHm(seconds2Date(seconds));
    }
    
    public static String i2s_MdHm(int seconds)
    {
    	return d2s_MdHm(seconds2Date(seconds));
    }

    private static Date seconds2Date(int timestamp)
    {
        // The cast to long comes before the multiply, so the millisecond value cannot overflow
        // int: 1,500,000,000 seconds times 1000 is 1.5e12, far past int's limit of about 2.1e9.
        long l = (long)timestamp * 1000L;
        return new Date(l);
    }

    /**
     * Delegates to d2s, so a null Date gives an empty string, as in the inline formatters below.
     */
    public static String d2s_H(Date adate)
    {
        return d2s(adate, "HH");
    }

    public static String d2s_m(Date adate)
    {
        return d2s(adate, "mm");
    }

    public static String d2s_Hm(Date adate)
    {
        return d2s(adate, "HH:mm");
    }

    public static String d2s_MdHms(Date adate)
    {
        return d2s(adate, "MM-dd HH:mm:ss");
    }

    public static String d2s_Y(Date adate)
    {
        // Each call builds its own SimpleDateFormat in the default locale and time zone, so no
        // formatter instance is shared between calls or threads.
        return adate != null ? new SimpleDateFormat("yyyy").format(adate) : "";
    }

    public static String d2s_M(Date adate)
    {
        return adate != null ? new SimpleDateFormat("MM").format(adate) : "";
    }

    public static String d2s_d(Date adate)
    {
        return adate != null ? new SimpleDateFormat("dd").format(adate) : "";
    }

    public static String d2s_Md(Date adate)
    {
        return adate != null ? new SimpleDateFormat("MM-dd").format(adate) : "";
    }
    
    public static String d2s_MdHm(Date adate)
    {
    	return adate != null ? new SimpleDateFormat("MM-dd HH:mm").format(adate) : "";
    }

    public static String d2s_YMd(Date adate)
    {
        return adate != null ? new SimpleDateFormat("yyyy-MM-dd").format(adate) : "";
    }

    public static String d2s_yMd(Date adate)
    {
        return adate != null ? new SimpleDateFormat("yy-MM-dd").format(adate) : "";
    }

    public static String d2s_YMdHms(Date adate)
    {
        return adate != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(adate) : "";
    }

    public static String d2s_yMdHms(Date adate)
    {
        return adate != null ? new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(adate) : "";
    }

    public static String d2s_YMdH(Date adate)
    {
        return adate != null ? new SimpleDateFormat("yyyy-MM-dd HH").format(adate) : "";
    }

    public static String d2s_yMdH(Date adate)
    {
        return adate != null ? new SimpleDateFormat("yy-MM-dd HH").format(adate) : "";
    }

    public static String d2s_YMdHm(Date adate)
    {
        return adate != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(adate) : "";
    }

    public static String d2s_yMdHm(Date adate)
    {
        return adate != null ? new SimpleDateFormat("yy-MM-dd HH:mm").format(adate) : "";
    }
    
    public static String d2s_MMdd(Date adate)
    {
    	return adate != null ? new SimpleDateFormat("MMdd").format(adate) : "";
    }

    /**
     * Formats with any pattern. A null Date gives an empty string rather than an exception, while
     * an invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String d2s(Date adate, String formatString)
    {
        return adate != null ? new SimpleDateFormat(formatString).format(adate) : "";
    }

    public static Date s2d(String adate, String formatString)
        throws Exception
    {
        // Text that does not match the pattern makes parse throw ParseException, which surfaces
        // through the declared Exception.
        return new SimpleDateFormat(formatString).parse(adate);
    }

    public static Date minusDays(int daynum)
    {
        Calendar calendar = Calendar.getInstance();
        // The count is added, not subtracted: minusDays(-7) gives the moment seven days ago and
        // minusDays(3) three days ahead. The time of day is kept.
        calendar.add(Calendar.DAY_OF_MONTH, daynum);
        return calendar.getTime();
    }

    public static Date minusDays(Date date, int daynum)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, daynum);
        return calendar.getTime();
    }

    public static Date minusHours(int hournum)
    {
        Calendar calendar = Calendar.getInstance();
        // Adding to HOUR moves the moment by whole hours, the same as HOUR_OF_DAY would. The same
        // rule of adding the signed count holds for minutes, months and years below.
        calendar.add(Calendar.HOUR, hournum);
        return calendar.getTime();
    }

    public static Date minusHours(Date date, int hournum)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR, hournum);
        return calendar.getTime();
    }

    public static Date minusMinute(int minutenum)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minutenum);
        return calendar.getTime();
    }

    public static Date minusMinute(Date date, int minutenum)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, minutenum);
        return calendar.getTime();
    }

    public static Date minusMonths(int monthnum)
    {
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps the day when the target month is shorter: adding 1 month to January 31
        // gives the last day of February.
        calendar.add(Calendar.MONTH, monthnum);
        return calendar.getTime();
    }

    public static Date minusMonths(Date adate, int monthnum)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(adate);
        calendar.add(Calendar.MONTH, monthnum);
        return calendar.getTime();
    }

    public static Date minusYears(int yearnum)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, yearnum);
        return calendar.getTime();
    }

    public static Date minusYears(Date adate, int yearnum)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(adate);
        calendar.add(Calendar.YEAR, yearnum);
        return calendar.getTime();
    }

    public static int getAge(Date birthDate)
        throws Exception
    {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        Calendar now = Calendar.getInstance();
        // The first estimate is the plain difference of the year numbers; it is one too high when
        // this year's birthday has not come yet.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        birth.add(Calendar.YEAR, age);
        // Adding the estimate to the birth date gives this year's birthday; if now is still before
        // it, one year is taken off. Example: born in June and checked in March 24 calendar years
        // later, the estimate 24 puts the birthday in June of this year, which is after now, so 23
        // is returned.
        if(now.before(birth))
            age--;
        return age;
    }

    public static int intervalDays(Date begindate, Date enddate)
    {
        // Subtracts epoch milliseconds and divides in long arithmetic, truncating toward zero
        // before the int cast: 36 hours gives 1, and an end before the begin gives a negative
        // count. Whole 24-hour blocks are counted, not calendar dates crossed.
        return (int)((enddate.getTime() - begindate.getTime()) / 24L / 60L / 60L / 1000L);
    }

    public static int intervalHours(Date begindate, Date enddate)
    {
        return (int)((enddate.getTime() - begindate.getTime()) / 60L / 60L / 1000L);
    }

    public static int intervalMinute(Date begindate, Date enddate)
    {
        return (int)((enddate.getTime() - begindate.getTime()) / 60L / 1000L);
    }

    public static int intervalSecond(Date begindate, Date enddate)
    {
        // The cast to int comes after the division, so spans up to about 68 years in seconds still
        // fit.
        return (int)((enddate.getTime() - begindate.getTime()) / 1000L);
    }

    public static String timestamp2Str(Timestamp adate, String formatString)
    {
        // adate must be non-null, since its getTime is read before d2s's null check can apply.
        return d2s(new Date(adate.getTime()), formatString);
    }

    public static Timestamp str2Timestamp(String adate, String formatString)
        throws Exception
    {
        return new Timestamp((new SimpleDateFormat(formatString)).parse(adate).getTime());
    }

    public static Timestamp d2Timestamp(Date adate)
        throws ParseException
    {
        return new Timestamp(adate.getTime());
    }

    public static Date timestamp2d(Timestamp adate)
        throws ParseException
    {
        return new Date(adate.getTime());
    }

    public static String nowYear()
    {
        return String.valueOf((new GregorianCalendar()).get(Calendar.YEAR));
    }

    public static String nowMonth()
    {
        // Calendar.MONTH counts from 0, so 1 is added: January reads as "1" and December as "12".
        return String.valueOf(1 + (new GregorianCalendar()).get(Calendar.MONTH));
    }

    public static String nowDay()
    {
        return String.valueOf((new GregorianCalendar()).get(Calendar.DAY_OF_MONTH));
    }

    public static String nowWeek()
    {
        String s = null;
        // Each DAY_OF_WEEK value from SUNDAY (1) to SATURDAY (7) has its own case, so the throwing
        // default is reached only by a value outside that range.
        int week = (new GregorianCalendar()).get(Calendar.DAY_OF_WEEK);
        switch(week) {
        default:
            throw new IllegalArgumentException("nowWeek error:The week type must be [1,7]");
        case Calendar.SUNDAY:
            s = "\u65E5";
            break;
        case Calendar.MONDAY:
            s = "\u4E00";
            break;
        case Calendar.TUESDAY:
            s = "\u4E8C";
            break;
        case Calendar.WEDNESDAY:
            s = "\u4E09";
            break;
        case Calendar.THURSDAY:
            s = "\u56DB";
            break;
        case Calendar.FRIDAY:
            s = "\u4E94";
            break;
        case Calendar.SATURDAY:
            s = "\u516D";
            break;
        }
        return s;
    }

    public static String getWeekOfDate(Date adate)
    {
        String aweeks[] = {
            "\u65E5", "\u4E00", "\u4E8C", "\u4E09", "\u56DB", "\u4E94", "\u516D"
        };
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(adate);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an index 0
        // to 6 into aweeks. The array follows the same Sunday-first order as the cases in nowWeek.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if(w < 0)
            w = 0;
        return aweeks[w];
    }

    // 字符串转为long
    public static long s2dLong(String adate, String formatString)
            throws Exception {
        // Returns the parsed moment as epoch milliseconds, the value of getTime on what s2d would
        // return.
        return new SimpleDateFormat(formatString).parse(adate).getTime();
    }
}
