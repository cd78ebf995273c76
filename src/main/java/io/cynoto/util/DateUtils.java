/*
 * Date helpers; current time and parseDate use the "yyyy-MM-dd HH:mm:ss" pattern.
 */
package io.cynoto.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	 
	public static int daysBetween(Date date1, Date date2) {
		// Whole days, truncated and independent of argument order: 47 hours apart gives 1.
		long time1 = Math.abs(date1.getTime() - date2.getTime());
		return (int) (time1 / (1000*60*60*24));
	}

	public static String getCurrentTime() {
		return formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
	}

	public static String formatDate(Date date, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(date);
	}
	
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
	
	public static Date parseDate(String dateString) {
		try {
			return DATE_FORMAT.parse(dateString);
		} catch (ParseException e) {
			// Parse failures are rethrown unchecked, so callers need no catch.
			throw new RuntimeException(e);
		}
	}
}
