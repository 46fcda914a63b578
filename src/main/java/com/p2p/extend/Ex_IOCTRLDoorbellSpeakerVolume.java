/*
 * Mirrors a 16-byte audio setting block: setData copies bytes into fields, and getData writes them
 * back at the same offsets. The volume and silent-recording helpers convert between device bytes
 * and app values. Bytes not interpreted here are still copied both ways, so they keep their
 * values.
 */
package com.p2p.extend;

/**
 * 门铃音量设置，共 16 字节，第 4 字节为输出音量，第 14 字节为无声录像开关
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class Ex_IOCTRLDoorbellSpeakerVolume {
    public static final int GET_AUDIO_SETTING_REQ = 0xC8;
    public static final int GET_AUDIO_SETTING_RESP = 0xC9;
    public static final int SET_AUDIO_SETTING_REQ = 0xC6;
    public static final int SET_AUDIO_SETTING_RESP = 0xC7;

    private byte setting0 = 0;
    private byte setting1 = 0;
    private byte setting2 = 0;
    private byte setting3 = 0;
    private byte outVolume = 0;
    private byte setting5 = 0;
    private byte setting6 = 0;
    private byte setting8 = 0;
    private byte setting9 = 0;
    private byte setting10 = 0;
    private byte setting11 = 0;
    private byte setting12 = 0;
    private byte setting13 = 0;
    private byte recordWithoutAudio = 0;

    public static final int LEN_HEAD = 16;

    // data must hold at least 15 bytes, because setData reads indices 0 through 14.
    public Ex_IOCTRLDoorbellSpeakerVolume(byte[] data) {
        setData(data);
    }
    public Ex_IOCTRLDoorbellSpeakerVolume() {
        resetFields();
    }

    private void resetFields() {
        setting0 = 0;
        setting1 = 0;
        setting2 = 0;
        setting3 = 0;
        outVolume = 0;
        setting5 = 0;
        setting6 = 0;
        setting8 = 0;
        setting9 = 0;
        setting10 = 0;
        setting11 = 0;
        setting12 = 0;
        setting13 = 0;
        recordWithoutAudio = 0;
    }

    // Bytes 7 and 15 have no field, so they always come back as zero.
    public byte[] getData() {
        byte[] data = new byte[16];

        data[0] = this.setting0;
        data[1] = this.setting1;
        data[2] = this.setting2;
        data[3] = this.setting3;
        data[4] = this.outVolume;
        data[5] = this.setting5;
        data[6] = this.setting6;
        data[8] = this.setting8;
        data[9] = this.setting9;
        data[10] = this.setting10;
        data[11] = this.setting11;
        data[12] = this.setting12;
        data[13] = this.setting13;
        data[14] = this.recordWithoutAudio;

        return data;
    }

    // 将设备的音量值转换为APP的位置索引（值减1，不小于0）
    public int getOutVolumePosition() {
        // outVolume is a signed byte, so a stored value above 127 reads as negative and, like 0,
        // maps to position 0; device value 5 maps to position 4.
        int index = this.outVolume;
        if (index > 0) {
            index += -1;
        } else {
            index = 0;
        }
        return index;
    }

    public boolean getRecordWithoutAudioEnabled() {
        // Only the exact value 1 counts as enabled.
        return this.recordWithoutAudio == 1;
    }

    public void setData(byte[] data) {
        this.setting0 = data[0];
        this.setting1 = data[1];
        this.setting2 = data[2];
        this.setting3 = data[3];
        this.outVolume = data[4];
        this.setting5 = data[5];
        this.setting6 = data[6];
        this.setting8 = data[8];
        this.setting9 = data[9];
        this.setting10 = data[10];
        this.setting11 = data[11];
        this.setting12 = data[12];
        this.setting13 = data[13];
        this.recordWithoutAudio = data[14];

    }

    // 将APP的位置索引转换为设备的音量值（索引加1）
    public void setOutVolume(int position) {
        // Position 4 becomes device value 5; the byte cast wraps, so position 127 is stored as
        // -128.
        int i = (byte) (position + 1);
        this.outVolume = (byte) i;
    }

    public void setRecordWithoutAudioEnabled(boolean enabled) {
        this.recordWithoutAudio = (byte)(enabled ? 1 : 0);
    }
}
