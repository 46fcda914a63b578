/*
 * Builds on ModelTypeGM by adding cloud, motion mask and time stamp support and detect modes {0,
 * 1, 3}. Its multichannel override repeats the true ModelTypeGM already returns.
 */
package com.velvalia.model;

public class ModelWAPP_CS extends ModelTypeGM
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
    public boolean isSupportRealMultiChannel() {
        return true;
    }

    @Override
    public boolean isSupportTimeStamp() {
        return true;
    }

    @Override
    public byte[] getDetectModesList()
    {
        return new byte[]{0, 1, 3};
    }
}
