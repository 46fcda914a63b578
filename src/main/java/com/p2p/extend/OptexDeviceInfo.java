/*
 * Holds one RF unit slot read from a 40-byte record: index, serial number and duration as unsigned
 * bytes at offsets 0 to 2, plus a name from the 32 bytes at offset 8, cut at the first zero byte.
 * A serial number of 0 marks an empty slot.
 */
package com.p2p.extend;

public class OptexDeviceInfo {
    int deviceIndex = 0;
    int duration = 0;
    String deviceName = "";
    int serialNumber = 0;

    OptexDeviceInfo() {
    }

    public OptexDeviceInfo(int deviceIndex, int serialNumber, int duration, String deviceName) {
        this.deviceIndex = deviceIndex;
        this.serialNumber = serialNumber;
        this.duration = duration;
        this.deviceName = deviceName;
    }

    OptexDeviceInfo(byte[] data, int offset) {
        this.deviceIndex = data[offset] & 255;
        this.serialNumber = data[offset + 1] & 255;
        this.duration = data[offset + 2] & 255;
        this.deviceName = Packet.byteArrayToString(data, offset + 8, 32);
    }
}
