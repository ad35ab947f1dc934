/*
 * Checks DateUtils's date formats, weekday text, epoch-second conversion and whole-day intervals.
 */
package com.velsania.android.library;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DateUtilsTest {
	/**
	 * Months count from 0, so this is 5 March 2014, 08:09:07 local time, a Wednesday.
	 */
	private final Date day = new GregorianCalendar(2014, 2, 5, 8, 9, 7).getTime();

	@Test
	public void formatsHaveFixedAnswers() {
		assertEquals("2014-03-05 08:09:07", DateUtils.d2s_YMdHms(day));
		assertEquals("14-03-05", DateUtils.d2s_yMd(day));
		assertEquals("0305", DateUtils.d2s_MMdd(day));
		assertEquals("", DateUtils.d2s_YMd(null));
		assertEquals("\u4E09", DateUtils.getWeekOfDate(day));
	}

	@Test
	public void intArgumentsAreSecondsAndIntervalsTruncate() {
		// The expected value is multiplied as a long, since 2000000000 × 1000 would overflow an
		// int.
		assertEquals(DateUtils.d2s_YMdHms(new Date(2000000000L * 1000L)), DateUtils.i2s_YMdHms(2000000000));
		// 47 hours is 1.96 days, which truncates to 1.
		assertEquals(1, DateUtils.intervalDays(day, new Date(day.getTime() + 47L * 3600000L)));
	}
}
