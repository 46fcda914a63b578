/*
 * Reads a camera index and an event type as little-endian ints from bytes 0–3 and 4–7 of the
 * notification.
 */
package com.p2p.extend;

public class Ex_IOCTRLEventNotif {
    public static final int LEN_HEAD = 24;
    int camIndex = 0;
    int eventType = 0;

    public Ex_IOCTRLEventNotif(byte[] data) {
        this.camIndex = Packet.byteArrayToInt_Little(data, 0);
        this.eventType = Packet.byteArrayToInt_Little(data, 4);
    }

    public int getCamIndex() {
        return camIndex;
    }

    public int getEventType() {
        return eventType;
    }
}
