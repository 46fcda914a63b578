/*
 * Decodes and encodes a fixed 256-byte camera parameter block. It holds eight single-byte settings
 * at offsets 0 to 7 and a name field of up to 32 bytes at offset 8. The constructor loads the
 * fields from a received buffer, the setters change them, and getData writes them back in the same
 * layout. A read-modify-write round trip therefore keeps the received result byte, and every byte
 * past offset 39 goes out as zero.
 */
package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRLRemoteCameraParameters {
    public final static int LEN_HEAD  = 256;

    public Ex_IOCTRLRemoteCameraParameters(byte data[]){
        // A buffer shorter than 256 bytes is ignored entirely: every byte field stays 0 and name
        // stays empty, so getResultSuccess reports false.
        if(data.length < LEN_HEAD)return;
        channel = data[0];
        result = data[1];
        resolutionIndex = data[2];
        environmentMode = data[3];
        pirMode = data[4];
        pirSensitivityDay = data[5];
        doorbellSwitchEnabled = data[6];
        ledLevel = data[7];

        name = Packet.byteArrayToString(data, 8, 32);
    }

    private byte channel;
    private byte result;
    private byte resolutionIndex;
    private byte environmentMode;
    private byte pirMode;
    private byte pirSensitivityDay;
    private byte doorbellSwitchEnabled;
    private byte ledLevel;
    private String name = "";

    public int getChannel(){
        // Masking with 0xff returns the byte as unsigned, so a stored 0xC8 reads as 200 rather
        // than -56; the other int getters work the same way.
        return (int)(channel & 0xff);
    }

    public boolean getResultSuccess(){
        return result==0x01;
    }

    public int getResolutionIndex(){
        return (int)(resolutionIndex & 0xff);
    }

    public int getEnvironmentMode(){
        return (int)(environmentMode & 0xff);
    }

    public int getPirMode(){
        return (int)(pirMode & 0xff);
    }

    public int getPirSensitivityDay(){
        return (int)(pirSensitivityDay & 0xff);
    }

    public boolean doorBellSwitchEnabled(){
        return doorbellSwitchEnabled==0x01;
    }

    public int getLedLevel(){
        return (int)(ledLevel & 0xff);
    }

    public String getName(){
        return name;
    }

    public void setChannel(int channel){
        // The cast keeps only the low 8 bits, so setChannel(300) stores 44 and getChannel then
        // returns 44; the other int setters behave the same.
        this.channel = (byte)channel;
    }

    public void setResolutionIndex(int resolutionIndex){
        this.resolutionIndex = (byte)resolutionIndex;
    }

    public void setEnvironmentMode(int environmentMode){
        this.environmentMode = (byte)environmentMode;
    }

    public void setPirMode(int pirMode){
        this.pirMode = (byte)pirMode;
    }

    public void setPirSensitivityDay(int pirSensitivityDay){
        this.pirSensitivityDay = (byte)pirSensitivityDay;
    }

    public void setDoorbellSwitchEnabled(boolean enabled){
        this.doorbellSwitchEnabled = (byte)(enabled ? 0x01 : 0x00);
    }

    public void setLedLevel(int ledLevel){
        this.ledLevel = (byte)ledLevel;
    }

    public void setName(String name){
        this.name = name;
    }

    public byte[] getData(){
        byte data[] = new byte[LEN_HEAD];

        Arrays.fill(data, (byte)0x00);

        data[0] = channel;
        data[1] = result;
        data[2] = resolutionIndex;
        data[3] = environmentMode;
        data[4] = pirMode;
        data[5] = pirSensitivityDay;
        data[6] = doorbellSwitchEnabled;
        data[7] = ledLevel;
        writeName( data, name );

        return data;
    }


    private void writeName(byte from[], String name){
        // getBytes uses the platform default charset, and at most 32 bytes land at offsets 8 to
        // 39, so a longer name is cut off; name must be non-null here.
        byte userBytes[] = name.getBytes();
        System.arraycopy(userBytes, 0, from, 8, Math.min(userBytes.length, 32));
    }
}
