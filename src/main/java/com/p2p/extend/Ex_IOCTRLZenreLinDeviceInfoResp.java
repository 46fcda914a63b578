/*
 * Parses the extended device-information reply of a battery camera into settings, network
 * credentials and version data, adding to the fields kept by Ex_IOCTRLDeviceInfoResp. setData
 * needs at least 216 bytes from offset and reads each field at a fixed offset. Fields from offset
 * 185 onward are read only when the reply is long enough, so shorter replies leave them untouched.
 * The getters then present the raw values as flags, clamped levels or formatted strings, and the
 * inherited fw_version, total and free are also filled here.
 */
package com.p2p.extend;

import android.util.Log;

public class Ex_IOCTRLZenreLinDeviceInfoResp extends Ex_IOCTRLDeviceInfoResp {

    /**
     * These initial values stay in effect for any field that a received reply is too short to
     * carry.
     */
    private int batteryMode = 0;
    private int batteryLevel = 0;
    private int contrast = 0;
    private int brightness = 0;
    private int motionDetect = 1;
    private int whiteLightEnabled = 1;
    private int blueAndRedLightEnabled = 1;
    private int notifyEnable = 1;
    private int sdcardOverwrite = 0;
    private int savingTime = 90;
    private int framerate = 10;
    private int width = 0;
    private int height = 0;
    private int recCycle = 5;
    private int ring = 1;
    private int recordMode = 0;
    private int bitRate = 0;
    private int sensorFrequency = 1;
    private String upperMac;
    private String lowerMac;
    private byte mcuVersionBytes[] = new byte[4];
    private byte ssid[] = new byte[32];
    private byte password[] = new byte[64];
    private byte deviceType[] = new byte[10];
    private int customerName = 0;
    private int cloudBlinded = 0;
    private int doorBellTrack = 0;
    private int doorBellVolume = 0;
    private int rfType = 0;
    private int rf433DCTracks = 0;
    private int wifiWakeUpSwitch = 0;
    /**
     * Three relay trigger values, read from bytes 304 to 306 only when the reply is at least 307
     * bytes long.
     */
    private int relayTriggers[] = new int[3];

    public final static int LEN_HEAD = 216;

    public final static int BATTERY_MODE = 0x00; //电池模式
    public final static int DC_MODE = 0x01; //USB充电，也或是DC插电模式
    public final static int USB_CHARGING_MODE = 0x02;
    public final static int BATTERY_FULL_CHARGED = 0x03;

    public String getMac() {
        // Joins the two three-byte halves into a form such as AA:BB:CC:DD:EE:FF; before a
        // successful parse both halves are null and the result reads null:null.
        return upperMac + ":" + lowerMac;
    }

    public String getLowerMac() {
        return lowerMac;
    }

    public int getBatteryMode() {
        return batteryMode;
    }

    //电池是否为低电模式
    public boolean getBatteryLow() {
        // True only when batteryMode is 1 (DC_MODE); modes 0, 2 and 3 give false.
        return batteryMode == DC_MODE;
    }

    //得到具体电量值
    public int getBattryLevel() {
        // Caps the reported level at 3, so a raw 5 returns 3.
        return batteryLevel > 3 ? 3 : batteryLevel;
    }

    public int getResolution(){
        // Only a width of exactly 640 maps to 0; every other width maps to 1, including 0 before
        // any parse.
        if(width==640){
            return 0;
        }else{
            return 1;
        }
    }

    //是否有运动侦测
    public boolean isMotionDetect(){
        return motionDetect>0;
    }

    public boolean isWhiteLightEnabled(){
        return whiteLightEnabled > 0;
    }

    public boolean isBlueAndRedLightEnabled(){
        return blueAndRedLightEnabled>0;
    }
    //是否推送感应消息
    public boolean isNotifyEnable() {
        return notifyEnable>0;
    }

    public boolean isSdcardOverwrite(){
        return sdcardOverwrite>0;
    }

    public int getSavingTime(){
        return savingTime;
    }

    public int getFramerate(){
        return framerate;
    }

    public int getWidth(){
        return width;
    }

    public int getHeight(){
        return height;
    }

    public int getRecCycle(){
        return recCycle;
    }

    public int getRing(){
        return ring;
    }

    public String getSsid() {
        if (ssid == null) return "";
        int i;
        // The credential arrays hold NUL-padded text: decoding stops at the first zero byte or at
        // the end of the array and uses the default charset.
        for (i = 0; i < ssid.length; i++) {
            if (ssid[i] == 0) break;
        }
        return new String(ssid, 0, i);
    }

    public String getPassword() {
        if (password == null) return "";
        int i;
        for (i = 0; i < password.length; i++) {
            if (password[i] == 0) break;
        }
        return new String(password, 0, i);
    }

    public String getDeviceType() {
        if (deviceType == null) return "";
        int i;
        for (i = 0; i < deviceType.length; i++) {
            if (deviceType[i] == 0) break;
        }

        String deviceName = new String(deviceType, 0, i);
        // When customerName maps to one particular CustomerNameEnum constant, a fixed model string
        // is returned in place of the device-reported one.
        return CustomerNameEnum.getCustomerName(customerName)==CustomerNameEnum.Smartware? "SAPP-ES":deviceName;
    }

    @Override
    public String getModel() {
        return getDeviceType();
    }

    public int getSensorFrequency(){
        return sensorFrequency;
    }

    public int getMcuVersionInt(){
        int ver=0;
        for(int i=0;i<this.mcuVersionBytes.length;i++){
            // Treats each version byte as one decimal digit, so bytes 1, 2, 3, 4 give 1234; a byte
            // above 9 carries into the next place, so 1, 12, 3, 4 gives 2234.
            ver = ver*10 + mcuVersionBytes[i];
        }
        return ver;
    }

    @Override
    public String getMcuVersion(){
        return formatVersion(mcuVersionBytes);
    }

    @Override
    public String getFWVersion() {
        return formatVersion(fw_version);
    }

    public int getFWVersionInt(){
        int ver=0;
        for(int i=0;i<this.fw_version.length;i++){
            ver = ver*10 + fw_version[i];
        }
        return ver;
    }

    @Override
    public long getTotal() {
        return total;
    }

    @Override
    public long getFree() {
        return free;
    }

    public int getBitRate(){
        return bitRate;
    }

    public int getRecordMode(){
        return recordMode;
    }

    public int getContrast(){
        return contrast;
    }

    public int getBrightness(){
        return brightness;
    }

    public CustomerNameEnum getCustomerName(){
        return CustomerNameEnum.getCustomerName(customerName);
    }

    public boolean isCloudBlinded() {
        return cloudBlinded > 0;
    }

    public int getDoorBellTrack()
    {
        return this.doorBellTrack;
    }

    public int getDoorBellVolume()
    {
        return this.doorBellVolume;
    }

    public int getRelayTrigger(int index)
    {
        // An index of 3 or more returns 1 instead of failing; a negative index still throws
        // ArrayIndexOutOfBoundsException.
        if(index >= relayTriggers.length )
            return 1;
        else
            return this.relayTriggers[index];
    }

    public int getRF433DCTracks(){

        int _rf433DCTracks = rf433DCTracks;


        // A raw 0 maps to 254 and 255 passes through unchanged; any other value is shifted down by
        // one, so a raw 5 returns 4.
        if (_rf433DCTracks == 0)
            _rf433DCTracks = 254;
        else if (_rf433DCTracks != 255)
            _rf433DCTracks--;

        return _rf433DCTracks;
    }

    public boolean getWifiWakeUpSwitch() {
        return this.wifiWakeUpSwitch > 0;
    }

    String formatVersion(byte data[]) {
        String ret = "";
        for (int i = 0; i < data.length; i++) {
            if (i != 0) ret += ".";
            ret += (int) (data[i]);
        }
        return ret;
    }

    /**
     * A 32-bit little-endian value from bytes 140 to 143; any positive value counts as a card
     * being present.
     */
    long sdCardExist = 0;

    public boolean isSDCardExist() {
        return sdCardExist > 0;
    }

    @Override
    public void setData(byte[] data, int offset) {
        Log.d("JswTest", "Set Sensor Dev Info ");
        // The parsing below runs only when at least 216 bytes follow offset; otherwise only the
        // inherited reset runs, and this method leaves the fields declared in this class as they
        // were.
        if (data != null && offset >= 0 && data.length - offset >= LEN_HEAD) {
            // available counts the bytes from offset to the end of the buffer and gates each
            // optional trailing field below.
            int available = data.length - offset;
            this.reset();
            this.batteryMode = data[0 + offset] & 0xff;
            byte reserved = data[1 + offset];
            this.batteryLevel = data[2 + offset] & 0xff;
            this.motionDetect = data[3 + offset] & 0xff;

            this.whiteLightEnabled = data[5 + offset] & 0xff;
            this.blueAndRedLightEnabled = data[6 + offset] & 0xff;

            byte temp[] = new byte[6];
            // Bytes 44 to 49 hold the six MAC bytes, formatted as two-digit uppercase hex and kept
            // as two halves of three bytes each.
            System.arraycopy(data, 44 + offset, temp, 0, 6);

            upperMac = String.format("%02X:%02X:%02X", temp[0] & 0xff, temp[1] & 0xff, temp[2] & 0xff);
            lowerMac = String.format("%02X:%02X:%02X", temp[3] & 0xff, temp[4] & 0xff, temp[5] & 0xff);
            Log.v("hsc", "upperMac = " + upperMac + " lowerMac = " + lowerMac);
            // Version digits arrive as ASCII characters, and subtracting '0' turns the text 1234
            // at bytes 68 to 71 into the values 1, 2, 3, 4; bytes 92 to 95 get the same treatment
            // for the MCU version.
            System.arraycopy(data, 68 + offset, this.fw_version, 0, 4);
            for (int i = 0; i < this.fw_version.length; i++) {
                this.fw_version[i] = (byte) (this.fw_version[i] - '0');
            }
            System.arraycopy(data, 92 + offset, this.mcuVersionBytes, 0, 4);
            for (int i = 0; i < this.mcuVersionBytes.length; i++) {
                this.mcuVersionBytes[i] = (byte) (this.mcuVersionBytes[i] - '0');
            }

            // Multi-byte numbers in this reply are little-endian: the byte at the lowest offset is
            // least significant.
            this.sdCardExist = (data[offset + 143] & 0xff) << 24 |
                    ((data[offset + 142] & 0xff) << 16) |
                    ((data[offset + 141] & 0xff) << 8) |
                    (data[offset + 140] & 0xff);
            this.total = (data[offset + 147] & 0xff) << 24 |
                    ((data[offset + 146] & 0xff) << 16) |
                    ((data[offset + 145] & 0xff) << 8) |
                    (data[offset + 144] & 0xff);
            // Integer division by 1024 drops any remainder, so a raw 1048576 becomes 1024 and a
            // raw 1500 becomes 1.
            this.total /= 1024;
            this.free = (data[offset + 151] & 0xff) << 24 |
                    ((data[offset + 150] & 0xff) << 16) |
                    ((data[offset + 149] & 0xff) << 8) |
                    (data[offset + 148] & 0xff);
            this.free /= 1024;


            // These are 16-bit little-endian values, so bytes 0x5A 0x00 at offsets 152 and 153
            // give a saving time of 90.
            this.savingTime = (data[offset + 152] & 0xff) |
                    ((data[offset + 153] & 0xff) << 8);


            this.width = (data[offset + 154] & 0xff) |
                    ((data[offset + 155] & 0xff) << 8);

            this.height = (data[offset + 156] & 0xff) |
                    ((data[offset + 157] & 0xff) << 8);

            this.bitRate = (data[offset + 158] & 0xff) |
                    ((data[offset + 159] & 0xff) << 8);


            // Single-byte settings are read as unsigned values from scattered offsets, and bytes
            // in between, such as 160, 161, 163 and 164, are not decoded into fields.
            this.framerate = (data[offset + 162] & 0xff);
            byte v1 = data[offset + 165];
            this.contrast = (data[offset + 166] & 0xff);
            this.brightness = (data[offset + 167] & 0xff);

            this.recCycle = (data[offset + 169] & 0xff);

            this.recordMode = (data[offset + 171] & 0xff);


            this.notifyEnable = (data[offset + 182] & 0xff);
            this.sdcardOverwrite = (data[offset + 183] & 0xff);
            this.ring = (data[offset + 184] & 0xff);
            // Each optional block is copied only when its last byte is present: the 32-byte SSID
            // needs 217 bytes, the 64-byte password 281 and the 10-byte device type 291, so a
            // 216-byte reply keeps whatever those arrays held before.
            if (available >= 217) System.arraycopy(data, offset + 185, ssid, 0, 32);
            if (available >= 281) System.arraycopy(data, offset + 217, password, 0, 64);
            if (available >= 291) System.arraycopy(data, offset + 281, deviceType, 0, 10);
            if (available >= 293) {
                // Byte 291 is skipped, and sensorFrequency comes from byte 292.
                this.sensorFrequency = (data[292 + offset] & 0xff);
            }
            if (available >= 301) {
                // From byte 300 on, each field needs a reply one byte longer than its offset, and
                // any field the reply does not reach keeps its earlier value.
                this.customerName = (data[300 + offset] & 0xff);
            }
            if (available >= 302) {
                this.cloudBlinded = (data[301 + offset] & 0xff);
                Log.d("JswTest", "Cloud Blinded = " + this.cloudBlinded);
            }
            if (available >= 303) {
                this.doorBellTrack = (data[302 + offset] & 0xff);
                Log.d("JswTest", "Door Bell Track = " + this.doorBellTrack);
            }
            if (available >= 304) {
                this.doorBellVolume = (data[303 + offset] & 0xff);
                Log.d("JswTest", "Door Bell Volume = " + this.doorBellVolume);
            }

            if (available >= 307) {
                this.relayTriggers[0] = (data[304 + offset] & 0xff);
                this.relayTriggers[1] = (data[305 + offset] & 0xff);
                this.relayTriggers[2] = (data[306 + offset] & 0xff);

                Log.i("JswTest", "relay[0] = " + this.relayTriggers[0]);
                Log.i("JswTest", "relay[1] = " + this.relayTriggers[1]);
                Log.i("JswTest", "relay[2] = " + this.relayTriggers[2]);

            }

            if (available >= 309) {
                this.rfType = (data[307 + offset] & 0xff);
                this.rf433DCTracks = (data[308 + offset] & 0xff);

                Log.i("JswTest", "rfType = " + this.rfType);
                Log.i("JswTest", "rf433DCTracks = " + this.rf433DCTracks);

            }

            if (available >= 310) {
                this.wifiWakeUpSwitch = (data[309 + offset] & 0xff);
                Log.i("JswTest", "wifiWakeUpSwitch = " + this.wifiWakeUpSwitch);
            }


            Log.d("JswTest", "Brightness=" + this.brightness);
            Log.d("JswTest", "FW Version=" + this.getFWVersion());
            Log.d("JswTest", "SD Total=" + this.total);
            Log.d("JswTest", "BatteryMode=" + this.batteryMode);
            Log.d("JswTest", "SD Free=" + this.free);
            Log.d("JswTest", "Saving Time=" + this.savingTime);
            Log.d("JswTest", "Framerate=" + this.framerate);
            Log.d("JswTest", "Width=" + this.width);
            Log.d("JswTest", "Height=" + this.height);
            Log.d("JswTest", "Rec Cycle=" + this.recCycle);
            Log.d("JswTest", "deviceType = " + getDeviceType());
            Log.d("JswTest", "Record Mode = " + this.recordMode);
            Log.d("JswTest", "total size = " + data.length);


        } else this.reset();
    }


    /**
     * The vendor string, the API version and the multi-HD flag are fixed for this class and do not
     * depend on parsed data.
     */
    @Override
    public String getVendor() {
        return "OV";
    }

    @Override
    public int getAPIVersion() {
        return 0;
    }

    public boolean getIsSupportMultiHD() {
        return false;
    }
}
