/*
 * Overrides ModelTypeGM capability queries. It reports detect modes 0 and 3, light-auto modes 0
 * and 2, siren durations 15, 30 and 60, and siren volumes 0 through 5. It also claims light
 * schedule, time stamp, intercom and instant alarm support.
 */
package com.velvalia.model;

public class ModelWAPP_RCS extends ModelTypeGM {
    @Override
    public byte[] getDetectModesList() {
        return new byte[]{0, 3};
    }

    @Override
    public boolean isSupportLightSchedule() {
        return true;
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
    public int[] getSirenDuringList() {
        return new int[]{15, 30, 60};
    }

    @Override
    public int[] getSirenVolumeList() {
        return new int[]{0, 1, 2, 3, 4, 5};
    }

    @Override
    public int[] getLightAutoModeList() {
        return new int[]{0, 2};
    }

    @Override
    public boolean isSupportInstantAlarm(){
        return true;
    }

}
