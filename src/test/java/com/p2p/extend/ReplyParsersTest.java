/*
 * Checks the parsers of the camera's binary replies by building each reply as a zero-filled byte
 * array, writing fields at fixed offsets, and reading them back through the parser's getters.
 * dayTime packs a date into the 8-byte cell layout that the event-list test uses. The device-info
 * test covers the string, version, little-endian size and status fields. The event-list test
 * covers per-cell event types, GMT formatting and a count larger than the buffer holds. The
 * snapshot test covers a length prefix that must match the image that follows.
 */
package com.p2p.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera's replies as the app parses them, on bytes laid out as the camera sends them. */
@RunWith(RobolectricTestRunner.class)
public class ReplyParsersTest {

    /**
     * Lays a date out as 8 bytes: year little-endian in the first two (2026 = 7 * 256 + 234 gives
     * 234 then 7), then month, day, a byte left zero, hour, minute and second.
     */
    private static byte[] dayTime(int year, int month, int day, int hour, int minute, int second) {
        return new byte[] {(byte) year, (byte) (year >> 8), (byte) month, (byte) day, 0,
                (byte) hour, (byte) minute, (byte) second};
    }

    @Test
    public void deviceInfoGivesModelFirmwareAndServerVersion() {
        // The buffer starts all zero, so the 6 bytes of "OV-900" are followed by zeros, which end
        // the model string.
        byte[] data = new byte[Ex_IOCTRLDeviceInfoResp.LEN_HEAD];
        System.arraycopy("OV-900".getBytes(), 0, data, 0, 6);
        System.arraycopy(new byte[] {7, 3, 0, 1}, 0, data, 32, 4);
        // The free space is written little-endian at offset 44; getFree returns it unchanged as
        // 2048.
        System.arraycopy(Packet.intToByteArray_Little(2048), 0, data, 44, 4);
        data[48] = (byte) Ex_IOCTRLDeviceInfoResp.SDCARD_STATUS_NOCARD;
        System.arraycopy(new byte[] {9, 3, 0, 1}, 0, data, 50, 4);

        Ex_IOCTRLDeviceInfoResp info = new Ex_IOCTRLDeviceInfoResp();
        info.setData(data, 0);

        assertEquals("OV-900", info.getModel());
        assertEquals("1.0.3.7", info.getFWVersion());
        assertEquals(2048, info.getFree());
        assertEquals(Ex_IOCTRLDeviceInfoResp.SDCARD_STATUS_NOCARD, info.getSdCardStatus());
        assertEquals("1.0.3.9", info.getServerFwVersion());
    }

    @Test
    public void eventListReadsCellsAndCapsTheCountToThem() {
        // The header is followed by exactly two 12-byte event cells, while the header's count byte
        // claims five.
        byte[] data = new byte[Ex_IOCTRLListEventResp.LEN_HEAD + 2 * 12];
        data[9] = 1;    // last page
        data[10] = 5;   // claims five, holds two
        data[11] = 0;   // times in GMT
        // Each cell holds the 8-byte time first, and its event type at offset 8 within the cell.
        System.arraycopy(dayTime(2026, 12, 1, 8, 30, 0), 0, data, 12, 8);
        data[12 + 8] = EventInfo.REC_BY_PIR;
        System.arraycopy(dayTime(2026, 12, 2, 9, 0, 15), 0, data, 24, 8);
        data[24 + 8] = EventInfo.REC_BY_AI_PERSON;

        Ex_IOCTRLListEventResp resp = new Ex_IOCTRLListEventResp(data);
        List<EventInfo> events = resp.getEventInfoList();

        // getCount reports the two cells that the buffer holds, not the five that the header
        // claims, so the list never reads past the end.
        assertEquals(2, resp.getCount());
        assertEquals(1, resp.getEventEndFlag());
        assertEquals(EventInfo.REC_BY_PIR, events.get(0).EventType);
        assertEquals(EventInfo.REC_BY_AI_PERSON, events.get(1).EventType);
        // With the zone byte 0, the cell's utcTime formats in GMT back to exactly the hour, minute
        // and second written into the second cell.
        String day = Ex_DayTime_t.getGmtFormatTime(events.get(1).utcTime, Ex_DayTime_t.EVENT_LIST_LOG_DATE_FORMAT);
        assertEquals("2026-12-02 09:00:15", day);
        // A 4-byte buffer, shorter than any header, parses to a count of 0 instead of failing.
        assertEquals(0, new Ex_IOCTRLListEventResp(new byte[4]).getCount());
    }

    @Test
    public void eventSnapshotIsDecodedOnlyWhenItsSizeMatches() throws Exception {
        // A 32 x 24 picture of one colour makes a PNG whose decoded width and pixel can be checked
        // exactly.
        Bitmap picture = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] image = png.toByteArray();

        byte[] reply = new byte[Ex_AvEvent_t.LEN_HEAD + image.length];
        // The image's byte length goes little-endian at offset 8 of the header, and the PNG bytes
        // follow the header.
        System.arraycopy(Packet.intToByteArray_Little(image.length), 0, reply, 8, 4);
        System.arraycopy(image, 0, reply, Ex_AvEvent_t.LEN_HEAD, image.length);

        Bitmap snapshot = Ex_DayTime_t.getEvensSnapshot(reply);
        assertNotNull(snapshot);
        assertEquals(32, snapshot.getWidth());
        assertEquals(Color.BLUE, snapshot.getPixel(5, 5));

        // A length one short of the bytes present makes the parser refuse the reply and return
        // null rather than decode it.
        System.arraycopy(Packet.intToByteArray_Little(image.length - 1), 0, reply, 8, 4);
        assertNull(Ex_DayTime_t.getEvensSnapshot(reply));
    }
}
