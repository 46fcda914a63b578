/*
 * Extends ModelTypeGM with cloud, motion mask, intercom, time stamp, security-disable, PTZ and
 * advanced PTZ support, and sets detect modes to {0, 3}. ModelWAPP_ESR builds on it, so these
 * flags carry over there.
 */
package com.velvalia.model;

public class ModelWAPP_ES extends ModelTypeGM
{
    @Override
    public boolean isSupportCloud() {
        return true;
    }

    @Override
    public boolean isSupportMotionMask() {
        return true;
    }

    @Override
    public boolean isSupportIntercom() {
        // ModelTypeGM leaves intercom false, and ModelWAPP_CS and ModelWAPP_EI2R keep it off.
        return true;
    }

    @Override
    public boolean isSupportTimeStamp() {
        return true;
    }

    @Override
    public boolean isSupportSecurityDisable() {
        return true;
    }

    @Override
    public boolean isSupportPTZ() {
        return true;
    }

    @Override
    public boolean isSupportPTZ_Advanced()
    {
        return true;
    }

    @Override
    public byte[] getDetectModesList()
    {
        return new byte[]{0, 3};
    }
}
