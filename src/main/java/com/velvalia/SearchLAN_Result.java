/*
 * Holds one search hit: the device id as raw bytes, the model name and the responder's IP text,
 * with getters that return empty strings in place of null.
 */
package com.velvalia;

public class SearchLAN_Result {
    byte[] devIdBytes = null;
    String ipAddr = null;
    String modelName = null;

    public SearchLAN_Result() {

    }

    /**
     * Decodes up to the first zero byte with the platform default charset; an array that starts
     * with 0 gives an empty string.
     */
    private String bytesToString(byte[] data) {
        int i;
        for (i = 0; i < data.length && data[i] != 0; i++)
            ;
        return i == 0 ? "" : new String(data, 0, i);
    }

    public String getDevId() {
        if (devIdBytes == null) {
            return "";
        }
        return bytesToString(devIdBytes);
    }

    public String getIPAddr() {
        return (ipAddr == null) ? "" : ipAddr;
    }

    public String getModelName() {
        return (modelName == null) ? "" : modelName;
    }

    public SearchLAN_Result(byte[] idBytes) {
        devIdBytes = idBytes;
    }

    public SearchLAN_Result(byte[] idBytes, String ip) {
        devIdBytes = idBytes;
        ipAddr = ip;
    }

    public SearchLAN_Result(byte[] idBytes, String model, String ip) {
        devIdBytes = idBytes;
        modelName = model;
        ipAddr = ip;
    }
}
