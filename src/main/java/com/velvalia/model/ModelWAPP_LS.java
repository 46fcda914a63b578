/*
 * Overrides ModelTypeGM to report detect modes 0, 1 and 3, along with time stamp and automatic
 * light support.
 */
package com.velvalia.model;

public class ModelWAPP_LS extends ModelTypeGM {
    @Override
    public byte[] getDetectModesList() {
        return new byte[] {0, 1, 3};
    }

    @Override
    public boolean isSupportTimeStamp() {
        return true;
    }

    @Override
    public boolean isSupportLightAuto() {
        return true;
    }
}
