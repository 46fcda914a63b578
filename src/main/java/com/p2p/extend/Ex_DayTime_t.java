/*
 * Converts between an 8-byte date-time record (a 2-byte year, then month, day, weekday, hour,
 * minute and second, one byte each) and millisecond times, formatted strings and file names. An
 * instance holds one decoded record and turns its fields into milliseconds through a Calendar,
 * then into text. Static helpers build records from times, extract a snapshot that follows a
 * 12-byte event header and decode or save it, and format any time. The bGmt flag chooses GMT or
 * the device zone the same way through getCalendar, timeZoneOf and formatDate.
 */
package com.p2p.extend;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Ex_DayTime_t {

	/**
	 * This 14-digit pattern with no separators is the time part of the names from
	 * getSnapshotFileName and getVideoFileName.
	 */
	public static String EVENT_DATE_FORMAT = "yyyyMMddHHmmss";
	public static String EVENT_LIST_DATE_FORMAT = "yyyy/MM/dd    HH:mm:ss";
	public static String EVENT_LIST_LOG_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	public static String EXPIRY_DATE_FORMAT = "yyyy-MM-dd HH:mm";

	private short year;
	private byte month;
	private byte day;
	private byte wday;
	private byte hour;
	private byte minute;
	private byte second;
	
	/**
	 * A new SimpleDateFormat is built on each call, and Locale.US keeps digits and names
	 * independent of the device locale.
	 */
	private static String formatDate(boolean bGmt, Date date, String format) {
		
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
		sdf.setTimeZone(timeZoneOf(bGmt));
		return sdf.format(date);
	}
	
	private static long toMillis(boolean bGmt, short year, byte month, byte day, byte hour, byte minute, byte second) {
		
		Calendar ca = getCalendar(bGmt);
		// Calendar months start at 0 and the record's at 1, hence month - 1. The millisecond field
		// is not set here, so it keeps whatever value getInstance gave it.
		ca.set(year, month - 1, day, hour, minute, second);
		return ca.getTimeInMillis();
	}
	
	private static TimeZone timeZoneOf(boolean bGmt) {
		
		return bGmt ? TimeZone.getTimeZone("gmt") : TimeZone.getDefault();
	}
	
	/**
	 * Returns the bytes after the 12-byte header only when the size read at offset 8 is non-zero
	 * and equals the remaining length. For example, a 1012-byte buffer with size 1000 gives 1000
	 * bytes, and with size 999 gives null.
	 */
	private static byte[] extractSnapshot(byte[] data) {

		if (data == null || data.length < Ex_AvEvent_t.LEN_HEAD) {
			return null;
		}
		int bitmapSize = Packet.byteArrayToInt_Little(data, 8);
		if (bitmapSize == 0 || bitmapSize != data.length - Ex_AvEvent_t.LEN_HEAD) {
			
			return null;
		}
		
		byte[] buffer = new byte[data.length - Ex_AvEvent_t.LEN_HEAD];
		System.arraycopy(data, Ex_AvEvent_t.LEN_HEAD, buffer, 0, buffer.length);

		return buffer;
	}
	
	public byte getDay() {
		return day;
	}

	/**
	 * The fields are read as device-local time.
	 */
	public String getExpiryDateFormatTime() {
		return formatTime(false, EXPIRY_DATE_FORMAT);
	}

	/**
	 * The millis are built and formatted in the same zone, so the printed fields match the stored
	 * ones.
	 */
	private String formatTime(boolean bGmt, String format) {
		
		Calendar ca = Calendar.getInstance();
		ca.setTimeInMillis(getTimeInMillis(bGmt));
		Date date = ca.getTime();
		
		return formatDate(bGmt, date, format);
	}
	
	/**
	 * The fields are read as GMT and printed as GMT.
	 */
	public String getFormatDate() {
		return formatTime(true, EVENT_LIST_DATE_FORMAT);
    }
	
	public byte getHour() {
		return hour;
	}

	public byte getMinute() {
		return minute;
	}

	public byte getMonth() {
		return month;
	}

	public byte getSecond() {
		return second;
	}
	/**
	 * bGmt says which zone the stored fields belong to, so the same fields give two different
	 * instants.
	 */
	public long getTimeInMillis(boolean bGmt) {

		return toMillis(bGmt, year, month, day, hour, minute, second);
	}

	public byte getWday() {
		return wday;
	}
	public short getYear() {
		return year;
	}
	
	/**
	 * The fields are treated as local time, and the result is true only when that moment is
	 * strictly before now.
	 */
	public boolean isExpire() {
		
		long expiryTimeInMillis = getTimeInMillis(false);
		long currentTimeInMillis = getCalendar(false).getTimeInMillis();
		
		return expiryTimeInMillis < currentTimeInMillis;
	}

	public void setDay(final byte day) {
		this.day = day;
	}
	public void setHour(final byte hour) {
		this.hour = hour;
	}

	public void setMinute(final byte minute) {
		this.minute = minute;
	}

	public void setMonth(final byte month) {
		this.month = month;
	}

	public void setSecond(final byte second) {
		this.second = second;
	}

	public void setWday(final byte wday) {
		this.wday = wday;
	}
	public void setYear(final short year) {
		this.year = year;
	}
	/**
	 * Data shorter than 8 bytes leaves every field at 0. Byte 4 is the weekday, which toMillis
	 * never uses.
	 */
	public Ex_DayTime_t(final byte[] data) {
		if (data == null || data.length < 8) {
			return;
		}
		year = Packet.byteArrayToShort_Little(data, 0);
		month = (byte)data[2];
		day = (byte)data[3];
		wday = (byte)data[4];
		hour = (byte)data[5];
		minute = (byte)data[6];
		second = (byte)data[7];
	}
	
	public static Calendar getCalendar(boolean bGmt) {
		
		return bGmt == true ? Calendar.getInstance(timeZoneOf(true)) : Calendar.getInstance();
	}
	
	public static Bitmap getEvensSnapshot(byte[] data) {
		
		byte[] bitmapData = extractSnapshot(data);
		if (bitmapData == null) {
			return null;
		}
		 
		return BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
	}
	
	/**
	 * There is no length check here, unlike the constructor, so input shorter than 8 bytes throws.
	 * The fields are read as GMT and the weekday is skipped.
	 */
	public static long getEventTimeInMillis(byte[] data) {

		short year = Packet.byteArrayToShort_Little(data, 0);
		byte month = data[2];
		byte day = data[3];
		byte hour = data[5];
		byte minute = data[6];
		byte second = data[7];
		
		return toMillis(true, year, month, day, hour, minute, second);
	}
	
	public static String getGmtFormatTime(long when) {
		
		return getGmtFormatTime(when, EVENT_LIST_LOG_DATE_FORMAT);
	}
	
	/**
	 * Returns the instant that calendar holds. Setting GMT after setTime changes only how the
	 * fields would read, not the millisecond value.
	 */
	public static long getGmtTimeInTimeInMillis(Calendar calendar)
	{
		Calendar local = Calendar.getInstance(TimeZone.getDefault());
		TimeZone gmtTime = TimeZone.getTimeZone("gmt");
		local.setTime(calendar.getTime());
		local.setTimeZone(gmtTime);
		return local.getTimeInMillis();
		
	}
	
	public static String getLocalFormatTime(long when) {
		
		return getLocalFormatTime(when, EVENT_LIST_LOG_DATE_FORMAT);
	}
	
	public static String getGmtFormatTime(long when, String format) {

		Calendar ca = getCalendar(true);
		ca.setTimeInMillis(when);
		return formatDate(true, ca.getTime(), format);
	}
	
	public static String getLocalFormatTime(long when, String format) {
		
		Calendar ca = getCalendar(false);
		ca.setTimeInMillis(when);
		return formatDate(false, ca.getTime(), format);
	}
	
	/**
	 * Returns null when the data is shorter than 8 bytes. Otherwise the record's GMT time is
	 * printed in local time, giving "snapshot_", 14 digits, then ".jpg".
	 */
	public static String getSnapshotFileName(byte[] data) {
		if (data.length < 8) {
			return null;
		}
		long when = getEventTimeInMillis(data);
		return getSnapshotFileName(when);
	}
	
	public static String getSnapshotFileName(long when) {
		
		return "snapshot_" + getLocalFormatTime(when, EVENT_DATE_FORMAT) + ".jpg";
	}
	
	/**
	 * Uses the same naming as snapshots, but adds no extension.
	 */
	public static String getVideoFileName(long when) {
		
		return "video_" + getLocalFormatTime(when, EVENT_DATE_FORMAT);
	}
	
	/**
	 * A time of 0 gives eight zero bytes rather than the epoch's fields. Otherwise the fields are
	 * taken in GMT, and the weekday is Calendar's DAY_OF_WEEK, 1 for Sunday to 7 for Saturday.
	 */
	public static byte[] parseContent(long time) {
		if (time == 0L) {
			return  new byte[8];
		}
		Calendar ca = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
		ca.setTimeInMillis(time);
		int year = ca.get(Calendar.YEAR);
		int month =  ca.get(Calendar.MONTH) + 1;
		int day = ca.get(Calendar.DAY_OF_MONTH);
		int wday = ca.get(Calendar.DAY_OF_WEEK);
		int hour = ca.get(Calendar.HOUR_OF_DAY);
		int minute = ca.get(Calendar.MINUTE);
		int second = ca.get(Calendar.SECOND);
		return parseContent(year, month, day, wday, hour, minute, second);
	}
	
	/**
	 * Each value is cut to its low byte, and only the year spans two bytes.
	 */
	public static byte[] parseContent(int year, int month, int day, int wday, int hour, int minute, int second) {
		
		byte[] data = new byte[8];
		System.arraycopy(Packet.shortToByteArray_Little((short)year), 0, data, 0, 2);
		data[2] = (byte)month;
		data[3] = (byte)day;
		data[4] = (byte)wday;
		data[5] = (byte)hour;
		data[6] = (byte)minute;
		data[7] = (byte)second;
		
		return data;
	}
	
	/**
	 * Builds seven bytes: index as two bytes, low byte first (0x0102 gives 0x02 then 0x01), then
	 * the other five values, one byte each.
	 */
	public static byte[] parseContentZenreLin(int index, int type, int arm, int eventType, int level, int enable)
	{
		byte[] data = new byte[7];
		data[0] = (byte)(index & 0xFF);
		data[1] = (byte)((index >> 8) & 0xFF);
		data[2] = (byte)type;
		data[3] = (byte)arm;
		data[4] = (byte)eventType;
		data[5] = (byte)level;
		data[6] = (byte)enable;
		return data;
	}
	
	/**
	 * The output always uses the device zone. timeZone only sets the Calendar, which holds the
	 * same instant.
	 */
	public static String parseUtcToString(long time, TimeZone timeZone ,String format) {
		Calendar ca = Calendar.getInstance(timeZone);
		ca.setTimeInMillis(time);

		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
		sdf.setTimeZone(TimeZone.getDefault());
		return sdf.format(ca.getTime());
	}

	/**
	 * Returns false when extractSnapshot finds no valid snapshot, when a file that was deleted
	 * cannot be recreated, or on IOException.
	 */
	public static boolean saveSnapshot(byte[] data, String fileName) {
		
		byte[] bufferData = extractSnapshot(data);
		if (bufferData ==null) {
			return false;
		}
		
		File SnapShootFile = new File(fileName);
		boolean bok = false;
		try {
			
			// An existing file is deleted and recreated first. If the file is absent or cannot be
			// deleted, FileOutputStream still creates or truncates it below.
			boolean bDeleted = SnapShootFile.exists() && SnapShootFile.delete();
			bok = bDeleted ? SnapShootFile.createNewFile() : false;
			if (bDeleted && bok == false) {
				return false;
			}
			FileOutputStream fos = new FileOutputStream(SnapShootFile);
			try {
				fos.write(bufferData);
			} finally {
				// The stream is closed even if write throws, and that IOException then reaches the
				// catch.
				fos.close();
			}
			bok = true;
		} 
		catch (IOException e) {

			e.printStackTrace();
			bok = false;
		}
		return bok;
	}
}
