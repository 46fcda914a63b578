/*
 * Overrides ModelTypeGM to report detect modes 0 and 3, plus time stamp, motion mask and cloud
 * support.
 */
package com.velvalia.model;

public class ModelWAPP_RS extends ModelTypeGM {
    @Override
    public byte[] getDetectModesList() {
        return new byte[] {0, 3};
    }

    @Override
    public boolean isSupportTimeStamp() {
        return true;
    }

    @Override
    public boolean isSupportMotionMask() {
        return true;
    }

    @Override
    public boolean isSupportCloud() {
        return true;
    }
}
