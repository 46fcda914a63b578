package com.zenrelin;

/**
 * Results of JswOmgWebController's login and enroll requests. They arrive on the controller's
 * worker thread.
 */
public interface OnOmgWebListener {
    void onLoginSuccess();

    void onLoginFail(JswOmgWebFailEnum error);

    void onEnrollSuccess();

    void onEnrollFail(JswOmgWebFailEnum error);
}
