/*
 * Overrides ModelTypeGM to report detect modes 0 and 3 and to claim cloud, time stamp, fish-eye
 * lens and motion mask support.
 */
package com.velvalia.model;

public class ModelWAPP_QS extends ModelTypeGM {

    @Override
    public byte[] getDetectModesList() {
        return new byte[]{0, 3};
    }

    @Override
    public boolean isSupportCloud() {
        return true;
    }

    @Override
    public boolean isSupportTimeStamp() {
        return true;
    }

    @Override
    public boolean isSupportFishEyeLens() {
        return true;
    }

   @Override
   public boolean isSupportMotionMask() {
        return true;
    }
}
