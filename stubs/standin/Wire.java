// Stand-in for the cameras and the P2P server (neither can be had here): little-endian helpers for
// the byte layouts that the stand-in camera writes and reads.
package standin;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

final class Wire {
	private Wire() {
	}

	static void u16(byte[] b, int offset, int value) {
		b[offset] = (byte) value;
		b[offset + 1] = (byte) (value >> 8);
	}

	static void i32(byte[] b, int offset, int value) {
		u16(b, offset, value);
		u16(b, offset + 2, value >> 16);
	}

	static int u16(byte[] b, int offset) {
		return (b[offset] & 0xFF) | (b[offset + 1] & 0xFF) << 8;
	}

	static int i32(byte[] b, int offset) {
		return u16(b, offset) | u16(b, offset + 2) << 16;
	}

	/** Writes text as UTF-8 at offset, cut to max bytes; the rest stays zero. */
	static void text(byte[] b, int offset, int max, String text) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		System.arraycopy(bytes, 0, b, offset, Math.min(max, bytes.length));
	}

	/** Reads UTF-8 text of at most max bytes at offset, up to the first zero byte. */
	static String text(byte[] b, int offset, int max) {
		int end = offset;
		while (end < Math.min(b.length, offset + max) && b[end] != 0) {
			end++;
		}
		return offset >= end ? "" : new String(b, offset, end - offset, StandardCharsets.UTF_8);
	}

	/** An 8-byte Ex_DayTime_t in GMT: year u16, month 1-12, day, weekday 1 (Sunday) to 7, hour, minute, second. */
	static byte[] dayTime(long millis) {
		OffsetDateTime t = Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC);
		byte[] b = new byte[8];
		u16(b, 0, t.getYear());
		b[2] = (byte) t.getMonthValue();
		b[3] = (byte) t.getDayOfMonth();
		b[4] = (byte) (t.getDayOfWeek().getValue() % 7 + 1);
		b[5] = (byte) t.getHour();
		b[6] = (byte) t.getMinute();
		b[7] = (byte) t.getSecond();
		return b;
	}

	/** The GMT time of the Ex_DayTime_t at offset in milliseconds (whole seconds); 0 for an all-zero one. */
	static long dayTime(byte[] b, int offset) {
		int year = u16(b, offset);
		if (year == 0) {
			return 0;
		}
		return LocalDateTime.of(year, b[offset + 2], b[offset + 3], b[offset + 5], b[offset + 6], b[offset + 7])
				.toEpochSecond(ZoneOffset.UTC) * 1000;
	}
}
