/*
 * Mutable holder pairing a PIN code string with a long index, starting as an empty string and 0.
 */
package com.velvalia;

public class PinCodeParam {
    private String pinCode = "";
    private long index = 0;


    public long getIndex() {
        return index;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }
}
