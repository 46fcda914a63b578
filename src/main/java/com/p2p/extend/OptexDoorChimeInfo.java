/*
 * Parses a 328-byte door chime status block into mode, ringtone track, volume and eight RF unit
 * slots, and answers lookups over those slots. A slot counts as occupied only when its serial
 * number is nonzero. The pos arguments are ranks among occupied slots, while dc_index arguments
 * match the deviceIndex stored in a slot. The no-argument constructor fills every slot with an
 * empty entry, so the lookups never meet a null slot.
 */
package com.p2p.extend;

import android.util.Log;

public class OptexDoorChimeInfo {
    public static final int LENGTH = 328;
    public static final int RF_MAX_COUNT = 8;
    public int mode;
    private OptexDeviceInfo[] rfUnits = new OptexDeviceInfo[8];
    public int tracks;
    public int volume;

    OptexDoorChimeInfo(byte[] data) {
        this.mode = data[0] & 255;
        this.tracks = data[1] & 255;
        this.volume = data[2] & 255;
        // Slots start at byte 8 and sit 40 bytes apart, so slot 7 ends at 8 + 8*40 = 328, which is
        // LENGTH.
        int offset = 8;
        for (int i = 0; i < 8; i++) {
            OptexDeviceInfo optexDeviceInfo = new OptexDeviceInfo(data, offset);
            this.rfUnits[i] = optexDeviceInfo;
            if (optexDeviceInfo.serialNumber > 0) {
                Log.d("DI_info", "i=" + i + " index=" + optexDeviceInfo.deviceIndex + " sn=" + optexDeviceInfo.serialNumber + " name=" + optexDeviceInfo.deviceName + " duration=" + optexDeviceInfo.duration);
            }
            offset += 40;
        }
    }

    public static OptexDoorChimeInfo setByte(byte[] data) {
        return new OptexDoorChimeInfo(data);
    }

    public OptexDoorChimeInfo() {
        this.mode = 0;
        this.tracks = 0;
        this.volume = 0;
        for (int i = 0; i < this.rfUnits.length; i++) {
            this.rfUnits[i] = new OptexDeviceInfo();
        }
    }

    public String[] getDoorChimeList() {
        // The array is sized by the occupied count and then filled in slot order.
        String[] names = new String[getDoorChimeCount()];
        int i = 0;
        for (OptexDeviceInfo unit : this.rfUnits) {
            if (unit.serialNumber != 0) {
                names[i] = unit.deviceName;
                i++;
            }
        }
        return names;
    }

    public int getDoorChimeCount() {
        int count = 0;
        for (OptexDeviceInfo unit : this.rfUnits) {
            if (unit.serialNumber != 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the duration of the first occupied slot whose deviceIndex matches, or -1 when no
     * slot matches.
     */
    public int getDurationIndex(int dc_index) {
        for (int i = 0; i < 8; i++) {
            if (this.rfUnits[i].serialNumber != 0 && this.rfUnits[i].deviceIndex == dc_index) {
                return this.rfUnits[i].duration;
            }
        }
        return -1;
    }

    public int getRingToneIndex() {
        return this.tracks;
    }

    /**
     * Counts occupied slots up to the match to get its rank. With slots 0, 2 and 5 occupied and
     * slot 5 holding dc_index, the result is 2.
     */
    public int getUnlockPosition(int dc_index) {
        boolean isInList = false;
        int count = -1;
        for (int i = 0; i < 8; i++) {
            if (this.rfUnits[i].serialNumber != 0) {
                count++;
                if (dc_index == this.rfUnits[i].deviceIndex) {
                    isInList = true;
                    break;
                }
            }
        }
        Log.d("DI_info", "getUnlockPosition = " + (isInList ? count : -1));
        if (isInList) {
            return count;
        }
        return -1;
    }

    /**
     * Returns index only when some chime is paired and its matching slot has a duration above 0;
     * otherwise it returns -1.
     */
    public int checkUnlockIndex(int index) {
        if (getDoorChimeCount() > 0 && getDurationIndex(index) > 0) {
            return index;
        }
        return -1;
    }

    public int getDoorChimeIndex(int pos) {
        if (getDoorChimeInfo(pos) == null) {
            return -1;
        }
        return getDoorChimeInfo(pos).deviceIndex;
    }

    public int getDoorChimeSn(int pos) {
        if (getDoorChimeInfo(pos) == null) {
            return -1;
        }
        return getDoorChimeInfo(pos).serialNumber;
    }

    /**
     * A missing position yields the literal text "null", not a null reference.
     */
    public String getDoorChimeName(int pos) {
        if (getDoorChimeInfo(pos) == null) {
            return "null";
        }
        return getDoorChimeInfo(pos).deviceName;
    }

    /**
     * Walks the slots in order and counts the occupied ones; with slots 0 and 3 occupied, pos 1
     * returns slot 3. A negative or too large pos returns null.
     */
    public OptexDeviceInfo getDoorChimeInfo(int pos) {
        int count = -1;
        for (int i = 0; i < 8; i++) {
            if (this.rfUnits[i].serialNumber != 0) {
                count++;
                if (count == pos) {
                    return this.rfUnits[i];
                }
            }
        }
        return null;
    }
}
