/*
 * Inherits every capability of ModelWAPP_JS and also reports light control support.
 */
package com.velvalia.model;

public class ModelWAPP_JSP extends ModelWAPP_JS {
    @Override
    public boolean isSupportLightControl() {
        return true;
    }

    @Override
    public boolean isSupportSecurityDisable() {
        return true;
    }
}
