/*
 * Extends ModelWAPP_JS with a list of seven RF sensor codes, built as a new array on each call.
 */
package com.velvalia.model;

public class ModelWAPP_JSR extends ModelWAPP_JS {
    @Override
    public boolean isSupportSecurityDisable() {
        return true;
    }

    @Override
    public int[] getRfSensorList() {
        return new int[]{16, 17, 22, 56, 21, 55, 27};
    }
}
