/*
 * Overrides ModelTypeGM to report detect modes 0, 1 and 3 and to claim time stamp, cloud, motion
 * mask and light control support.
 */
package com.velvalia.model;

public class ModelWAPP_MS extends ModelTypeGM {
    @Override
    public byte[] getDetectModesList() {
        return new byte[] {0, 1, 3};
    }

    @Override
    public boolean isSupportTimeStamp() {
        return true;
    }

    @Override
    public boolean isSupportCloud() {
        return true;
    }

    @Override
    public boolean isSupportMotionMask() { return true;}

    @Override
    public boolean isSupportLightControl() {
        return true;
    }

}
