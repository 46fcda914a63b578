/*
 * Describes one camera model by overriding ModelTypeGM capability queries. Security disable, PTZ,
 * advanced PTZ, motion mask, time stamp and cloud all report true, and the detect modes are 0 and
 * 3.
 */
package com.velvalia.model;

public class ModelWAPP_JS extends ModelTypeGM {
    @Override
    public boolean isSupportSecurityDisable() {
        return true;
    }

    @Override
    public boolean isSupportPTZ() {
        return true;
    }

    @Override
    public boolean isSupportPTZ_Advanced() {
        return true;
    }

    @Override
    public boolean isSupportMotionMask() {
        return true;
    }

    @Override
    public byte[] getDetectModesList() {
        return new byte[]{0, 3};
    }

    @Override
    public boolean isSupportTimeStamp() {
        return true;
    }

    @Override
    public boolean isSupportCloud() {
        return true;
    }
}
