/*
 * Adds siren duration and volume lists and seven RF sensor codes to ModelWAPP_ES. The siren lists
 * match ModelWAPP_EI2R's exactly.
 */
package com.velvalia.model;

public class ModelWAPP_ESR extends ModelWAPP_ES
{
    @Override
    public int[] getSirenDuringList() {
        return new int[]{15, 30, 60};
    }

    @Override
    public int[] getSirenVolumeList() {
        return new int[]{0, 1, 2, 3, 4, 5};
    }

    @Override
    public int[] getRfSensorList()
    {
        // The codes are not in ascending order (0x38 precedes 0x15), and callers receive them in
        // this written order.
        return new int[]{0x10, 0x11, 0x16, 0x38, 0x15, 0x37, 0x1b};
    }
}
