/*
 * Callbacks reporting a login result: success, or failure with a reason.
 */
package com.velvalia.utility;

public interface OnOmgWebListener {
    void onLoginSuccess();

    void onLoginFail(JswOmgWebFailEnum error);
}
