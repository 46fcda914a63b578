/*
 * Keeps the duration and disabled flag of three relays (two door locks and an external doorbell),
 * packed into an 8-byte block, along with the list of allowed durations for each relay. Values
 * come in through setData and go out through getDate. The setters check a duration against its
 * list, by value or by list index, and fall back to a fixed default when it is not there. The list
 * getters and index getters give a spinner its entries and its current selection. The doorbell
 * relay also encodes a type: disabled means off, duration 0 means a traditional bell and a
 * positive duration means an electronic one.
 */
package com.p2p.extend;

import java.util.Arrays;

/**
 * 外置铃声、开锁 保持时长类。正好保存外置门铃当前设置、门锁1-2设置
 */
@SuppressWarnings("unused")
public class Ex_IOCTRLExtensionDoorbellFunctions {
    public static final int LEN_HEAD = 8;

    public static final int TPYE_OFF = 0;
    public static final int TPYE_TRADITION = 1;
    public static final int TPYE_ELECTROC = 2;

    public static final int GET_RVDP_EXTERN_RELAY_REQ = 0xC4;
    public static final int GET_RVDP_EXTERN_RELAY_RESP = 0xC5;
    public static final int SET_RVDP_EXTERN_RELAY_REQ = 0xC2;
    public static final int SET_RVDP_EXTERN_RELAY_RESP = 0xC3;

    /**
     * Fallback selection for the doorbell list when relay_3_during is not in it; in the default
     * list it points at 3, not at RELAY3_DEF.
     */
    private int relay3DefaultIndex = 2;

    private int relay1DefaultIndex = 2; // [2] = 5

    public static final byte RELAY1_DEF = 5;
    public static final byte RELAY2_DEF = 1;
    /**
     * 10 is not in the default doorbell list {0, 1, 3, 5}, so after reset getRelay3Index falls
     * back to relay3DefaultIndex while getRelay3Durning returns 10.
     */
    public static final byte RELAY3_DEF = 10;

    /**
     * Points at value 1 in the default lock 2 list, which equals RELAY2_DEF.
     */
    private int relay2DefaultIndex = 0;

    public byte relay_1_during = RELAY1_DEF;
    public byte relay_2_during = RELAY2_DEF;
    public byte relay_3_during = RELAY3_DEF;

    public byte relay_1_disabled = 0;
    public byte relay_2_disabled = 0;
    public byte relay_3_disabled = 0;

    public Ex_IOCTRLExtensionDoorbellFunctions() {
        this.reset();
    }

    // 在列表中查找值的索引，找不到返回默认索引
    private int indexOf(int v, byte[] array, int defIndex) {
        // With duplicates in the list, the first match wins.
        for (int i = 0; i < array.length; i++) {
            byte l = array[i];
            if (v == l)
                return i;
        }
        return defIndex;
    }

    /**
     * Values are shown signed, so a byte of 200 appears as "-56".
     */
    private String[] toStringArray(byte[] data) {
        String[] persistant = new String[data.length];

        for (int i = 0; i < data.length; i++) {
            byte b = data[i];
            persistant[i] = String.valueOf(b);
        }
        return persistant;
    }

    /**
     * 设置门铃可选时长列表
     *
     * @param array 门铃可选值
     */
    public void SetDoorChimeDuringList(byte[] array) {
        // An empty doorbell list is ignored, but the lock setters below accept one; with an empty
        // list, every index lookup returns the default index and every value lookup returns the
        // default duration.
        if (null != array && array.length > 0) {
            relay3Options = copyBytes(array);
        }
    }

    /**
     * 设置门锁1可选时长列表
     *
     * @param array 门锁1可选值
     */
    public void SetUnlock1DuringList(byte[] array) {
        if (null != array) {
            relay1Options = copyBytes(array);
        }
    }

    /**
     * 设置门锁2可选时长列表
     *
     * @param array 门锁2可选值
     */
    public void SetUnlock2DuringList(byte[] array) {
        if (null != array) {
            relay2Options = copyBytes(array);
        }
    }

    /**
     * Default option lists; the setters replace them with copies, so later changes to the caller's
     * array do not reach them.
     */
    byte[] relay1Options = {1, 3, 5};
    byte[] relay2Options = {1, 3, 5};
    byte[] relay3Options = {0, 1, 3, 5};

    /**
     * Returns current when it is in the list and defValue otherwise; for example, 4 against {1, 3,
     * 5} gives the default.
     */
    private int findMatchingDuring(byte current, byte[] array, byte defValue) {

        byte found = defValue;

        for (byte i : array) {
            if (i == current) {
                found = i;
                break;
            }
        }

        return found;

    }

    /**
     * An index that is negative or not below the list length gives the default; for example, index
     * 3 in {1, 3, 5} gives the default value.
     */
    private byte getDuringAt(int index, byte[] array, byte defaultDuring) {
        if (index >= 0 && index < array.length) {
            return array[index];
        }

        return defaultDuring;
    }

    private byte findDuringByValue(int during, byte[] array, byte defaultValue) {
        // The int is narrowed first, so 259 becomes 3 and matches a listed 3.
        byte value = (byte) during;
        byte found = defaultValue;

        for (byte i : array) {
            if (i == value) {
                found = i;
                break;
            }
        }

        return found;
    }

    private byte[] copyBytes(byte[] array) {
        if (array == null) {
            return null;
        }

        byte[] result = new byte[array.length];

        System.arraycopy(array, 0, result, 0, result.length);

        return result;
    }

    /**
     * Bytes 0–2 hold the durations of lock 1, lock 2 and the doorbell, bytes 3–5 hold their
     * disabled flags, and bytes 6–7 are zero.
     */
    public byte[] getDate() {
        byte[] data = new byte[8];
        Arrays.fill(data, (byte) 0);

        data[0] = this.relay_1_during;
        data[1] = this.relay_2_during;
        data[2] = this.relay_3_during;
        data[3] = this.relay_1_disabled;
        data[4] = this.relay_2_disabled;
        data[5] = this.relay_3_disabled;

        return data;
    }

    public int getExtensionDoorbellType() {
        int type = TPYE_OFF;

        // A nonzero disabled flag forces off; a negative duration byte, meaning above 127
        // unsigned, also leaves the type off.
        if (relay_3_disabled == 0) {
            if (relay_3_during == 0) {
                type = TPYE_TRADITION;
            } else if (relay_3_during > 0) {
                type = TPYE_ELECTROC;
            }
        }

        return type;
    }

    /**
     * 门锁1 list
     *
     * @return 适用于spinner setAdapter 的String[]
     */
    public String[] getRelay11Arrays() {
        return this.toStringArray(this.relay1Options);
    }

    public String[] getRelay12Arrays() {
        return this.toStringArray(this.relay2Options);
    }

    public String[] getRelay13Arrays() {
        return this.toStringArray(this.relay3Options);
    }

    public int getRelay1During() {
        return this.relay_1_during;
    }

    /**
     * 得到和list中的值对应的值
     */
    public int getRelay1Durning() {
        return findMatchingDuring(this.relay_1_during, this.relay1Options, RELAY1_DEF);
    }

    /**
     * 取门锁1当前list的指向
     */
    public int getRelay1Index() {
        return indexOf(relay_1_during, relay1Options, relay1DefaultIndex);
    }

    public int getRelay2During() {
        return this.relay_2_during;
    }

    /**
     * 得到和list中的值对应的值
     */
    public int getRelay2Durning() {
        return findMatchingDuring(this.relay_2_during, this.relay2Options, RELAY2_DEF);
    }

    /**
     * 取门锁2当前list的指向
     */
    public int getRelay2Index() {
        return indexOf(relay_2_during, relay2Options, relay2DefaultIndex);
    }

    public int getRelay3During() {
        return this.relay_3_during;
    }

    /**
     * 得到和list中的值对应的值
     */
    public int getRelay3Durning() {
        return findMatchingDuring(this.relay_3_during, this.relay3Options, RELAY3_DEF);
    }

    /**
     * 取门铃当前list的指向
     */
    public int getRelay3Index() {
        return indexOf(relay_3_during, relay3Options, relay3DefaultIndex);
    }

    /**
     * Resets only the current values; the option lists stay as they are.
     */
    public void reset() {
        this.relay_1_during = RELAY1_DEF;
        this.relay_2_during = RELAY2_DEF;
        this.relay_3_during = RELAY3_DEF;

        this.relay_1_disabled = 0;
        this.relay_2_disabled = 0;
        this.relay_3_disabled = 0;
    }

    public void setData(byte[] data) {
        // data needs at least 6 bytes, and the values are stored as they come, without checking
        // them against the option lists.
        this.relay_1_during = data[0];
        this.relay_2_during = data[1];
        this.relay_3_during = data[2];
        this.relay_1_disabled = data[3];
        this.relay_2_disabled = data[4];
        this.relay_3_disabled = data[5];
    }

    /**
     * 设置外置门铃类型和持续时间
     *
     * @param type   门铃类型 TPYE_OFF, TPYE_TRADITION, TPYE_ELECTROC
     * @param during 持续时间，仅对 TPYE_ELECTROC 有效
     */
    public void setExtensionDoorbell(int type, int during) {
        // TPYE_TRADITION and TPYE_ELECTROC both clear the disabled flag. The duration is not
        // checked against the list, and TPYE_ELECTROC with duration 0 reads back from
        // getExtensionDoorbellType as TPYE_TRADITION.
        this.relay_3_disabled = (type == TPYE_OFF ? (byte) 1 : 0);
        this.relay_3_during = (type == TPYE_ELECTROC ? (byte) during : (byte) 0);
    }

    /**
     * 门锁1 直接设置值，并完成校验，不符合的取默认值
     */
    public void setRelay1(int v) {
        this.relay_1_during = findDuringByValue(v, this.relay1Options, RELAY1_DEF);
    }

    /**
     * 按list索引设置门锁1，越界取默认值
     */
    public void setRelay1Index(int v) {
        this.relay_1_during = getDuringAt(v, this.relay1Options, RELAY1_DEF);
    }

    /**
     * 门锁2 直接设置值，并完成校验，不符合的取默认值
     */
    public void setRelay2(int v) {
        this.relay_2_during = findDuringByValue(v, this.relay2Options, RELAY2_DEF);
    }

    /**
     * 按list索引设置门锁2，越界取默认值
     */
    public void setRelay2Index(int v) {
        this.relay_2_during = getDuringAt(v, this.relay2Options, RELAY2_DEF);
    }

    /**
     * 门铃 直接设置值，并完成校验，不符合的取默认值
     */
    public void setRelay3(int v) {
        this.relay_3_during = findDuringByValue(v, this.relay3Options, RELAY3_DEF);
    }

    /**
     * 按list索引设置门铃，越界取默认值
     */
    public void setRelay3Index(int v) {
        this.relay_3_during = getDuringAt(v, this.relay3Options, RELAY3_DEF);
    }

    /**
     * 设置门铃、门锁1、门锁2的持续时间，不符合的取默认值
     *
     * @param params3 门铃
     * @param params1 门锁1
     * @param params2 门锁2
     * @return 打包后的数据
     */
    public byte[] setData(int params3, int params1, int params2) {
        // The parameters come in the order doorbell, lock 1, lock 2, but the packed bytes still
        // follow lock 1, lock 2, doorbell; the disabled flags are not changed.
        this.relay_1_during = findDuringByValue(params1, this.relay1Options, RELAY1_DEF);
        this.relay_2_during = findDuringByValue(params2, this.relay2Options, RELAY2_DEF);
        this.relay_3_during = findDuringByValue(params3, this.relay3Options, RELAY3_DEF);

        return this.getDate();
    }
}
