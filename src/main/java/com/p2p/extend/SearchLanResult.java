/*
 * Carries one LAN search hit: the raw device id bytes, an IP address and a model name, any of
 * which may be absent. The getters turn a missing value into an empty string, and getDevId decodes
 * the id only up to its first zero byte.
 */
package com.p2p.extend;

public class SearchLanResult {
    byte[] devId = null;
    String ipAddr = null;
    String modelName = null;

    public SearchLanResult() {
    }

    /**
     * Uses the platform default charset; an array that starts with a zero byte gives an empty
     * string.
     */
    private String bytesToString(byte[] b) {
        int length = 0;
        while (length < b.length && b[length] != (byte) 0) {
            length++;
        }
        return length == 0 ? "" : new String(b, 0, length);
    }

    public SearchLanResult(byte[] devId, String ipAddress) {
        this.devId = devId;
        this.ipAddr = ipAddress;
    }

    public SearchLanResult(byte[] devId) {
        this.devId = devId;
    }

    public SearchLanResult(byte[] devId, String moduleName, String ipAddress) {
        this.devId = devId;
        this.modelName = moduleName;
        this.ipAddr = ipAddress;
    }

    public String getDevId() {
        if (this.devId == null) {
            return "";
        }
        return bytesToString(this.devId);
    }

    public String getIPAddr() {
        if (this.ipAddr == null) {
            return "";
        }
        return this.ipAddr;
    }

    public String getModelName() {
        if (this.modelName == null) {
            return "";
        }
        return this.modelName;
    }
}
