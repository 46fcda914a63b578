/*
 * Same capabilities as ModelWAPP_LSEA, plus private mask support.
 */
package com.velvalia.model;

public class ModelWAPP_LSEP extends ModelWAPP_LSEA {
    @Override
    public boolean isSupportPrivateMask() {
        return true;
    }
}
