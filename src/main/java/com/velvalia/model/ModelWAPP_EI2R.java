/*
 * Extends ModelTypeGM with siren, RF sensor, PTZ and security-disable settings, plus cloud, motion
 * mask and time stamp support, and sets detect modes to {0, 3}.
 */
package com.velvalia.model;

public class ModelWAPP_EI2R extends ModelTypeGM
{
    @Override
    public int[] getSirenDuringList() {
        // The same three siren duration values ModelWAPP_ESR returns.
        return new int[]{15, 30, 60};
    }

    @Override
    public int[] getSirenVolumeList() {
        // Six volume steps from 0 to 5, so the list length is 6 and the highest value is 5.
        return new int[]{0, 1, 2, 3, 4, 5};
    }

    @Override
    public int[] getRfSensorList()
    {
        // Four sensor codes. ModelWAPP_ESR's list contains these same four plus three more.
        return new int[]{0x10, 0x11, 0x16, 0x37};
    }

    @Override
    public boolean isSupportCloud()
    {
        return true;
    }

    @Override
    public boolean isSupportRealMultiChannel()
    {
        return true;
    }

    @Override
    public boolean isSupportTimeStamp()
    {
        return true;
    }

    @Override
    public boolean isSupportPTZ()
    {
        return true;
    }

    @Override
    public boolean isSupportMotionMask()
    {
        return true;
    }

    @Override
    public boolean isSupportSecurityDisable()
    {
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
