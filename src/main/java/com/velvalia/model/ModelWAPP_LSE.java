/*
 * Overrides ModelTypeGM to report detect modes 0 and 1 and to claim time stamp, intercom and light
 * control support.
 */
package com.velvalia.model;

public class ModelWAPP_LSE extends ModelTypeGM {
    @Override
    public byte[] getDetectModesList() {
        return new byte[] {0, 1};
    }

    @Override
    public boolean isSupportTimeStamp() {
        return true;
    }

    @Override
    public boolean isSupportIntercom() {
        return true;
    }

    @Override
    public boolean isSupportLightControl() {
        return true;
    }
}
