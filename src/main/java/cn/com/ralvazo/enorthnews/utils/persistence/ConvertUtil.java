/*
 * Each converter accepts any value; numbers are handled directly, and anything else goes through
 * its string form.
 */
package cn.com.ralvazo.enorthnews.utils.persistence;

import java.util.Date;

import org.json.JSONObject;

/**
 * 类型转换: null, JSON的null和无法转换的值都得到null
 */
public class ConvertUtil {

	public static String toString(Object value) {
		// JSONObject.NULL's equals also matches a plain Java null, so both return null here
		// instead of the text "null".
		return JSONObject.NULL.equals(value) ? null : value.toString();
	}

	public static Date toDate(Object value) {
		if (value instanceof Date) {
			return (Date) value;
		} else if (value instanceof Number) {
			// A number is taken as epoch milliseconds.
			return new Date(((Number) value).longValue());
		}
		String s = toString(value);
		return s == null ? null : DateUtil.strToDateUseDef(s.trim());
	}

	public static Integer toInt(Object value) {
		Long l = toLong(value);
		// Narrowing keeps only the low 32 bits, so a value outside int range wraps around.
		return l == null ? null : Integer.valueOf(l.intValue());
	}

	public static Long toLong(Object value) {
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		// Whole-number text parses directly. Otherwise, for example "12.7", the fallback parses a
		// double and truncates it to 12. Null or unparseable text ends as null through the caught
		// exceptions.
		try {
			return Long.valueOf(toString(value).trim());
		} catch (RuntimeException e) {
			Double d = toDouble(value);
			return d == null ? null : Long.valueOf(d.longValue());
		}
	}

	public static Double toDouble(Object value) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		try {
			return Double.valueOf(toString(value).trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static Boolean toBoolean(Object value) {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		String s = toString(value);
		if (s == null) {
			return null;
		}
		s = s.trim();
		// Only "true" in any case, or "1", gives TRUE; any other text, such as "yes" or "0", gives
		// FALSE rather than null.
		return Boolean.valueOf("true".equalsIgnoreCase(s) || "1".equals(s));
	}
}
