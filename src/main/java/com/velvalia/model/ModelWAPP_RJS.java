/*
 * Inherits all of ModelWAPP_RCS and adds PTZ and advanced PTZ support.
 */
package com.velvalia.model;

public class ModelWAPP_RJS extends ModelWAPP_RCS{
    @Override
    public boolean isSupportPTZ() {
        return true;
    }

    @Override
    public boolean isSupportPTZ_Advanced() {
        return true;
    }
}
