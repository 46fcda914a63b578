/*
 * Holds a refresh token, an access token, an expiry string and a drive type as plain values.
 * Setters are protected, so only classes in this package or subclasses fill it in, while the
 * getters are public. Unset fields read as null, or 0 for the drive type.
 */
package com.velvalia.utility;

public class DIDStatus {
    private String refreshToken;
    private String accessToken;
    private String expireDate;
    private int driveType;

    protected void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    protected void setDriveType(int driveType) {
        this.driveType = driveType;
    }

    protected void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    protected void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() { return accessToken; }
    public int getDriveType() { return driveType; }
    public String getExpireDate() { return expireDate; }
    public String getRefreshToken() { return refreshToken; }

}
