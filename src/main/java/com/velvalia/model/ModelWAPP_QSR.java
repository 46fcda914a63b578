/*
 * Extends ModelWAPP_QS with security disable support, the single RF sensor code 17, siren
 * durations 15, 30 and 60, and siren volumes 0 to 5.
 */
package com.velvalia.model;

public class ModelWAPP_QSR extends ModelWAPP_QS {
    @Override
    public int[] getSirenDuringList() {
        return new int[]{15, 30, 60};
    }

    @Override
    public int[] getSirenVolumeList() {
        return new int[]{0, 1, 2, 3, 4, 5};
    }

    @Override
    public int[] getRfSensorList() {
        return new int[]{17};
    }

    @Override
    public boolean isSupportSecurityDisable() {
        return true;
    }

}
