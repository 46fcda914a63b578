/*
 * Serializable record of a device ID's drive binding: the ID, the bound drive name, its token and
 * a binding state. bindingType starts at DID_BIND (0); the other listed states are DID_UNBIND (-2)
 * and NO_NETWORK_CONNECTION (-1), though setBindingType accepts any int. The string fields start
 * empty rather than null.
 */
package com.velvalia.utility;

import java.io.Serializable;

public class DriveObject implements Serializable {

    /**
     * Fixed so that previously serialized instances still deserialize after the class changes, as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = -2096118296261458628L;

    public static final int DID_BIND = 0;
    public static final int DID_UNBIND = -2;
    public static final int NO_NETWORK_CONNECTION =-1;
    private int bindingType = DID_BIND; //-1 No networking. -2 unbind.  0 bind drive

    public String getBindingDrive() {
        return bindingDrive;
    }

    public int getBindingType() {
        return bindingType;
    }

    public String getDid() {
        return did;
    }

    public String getDriveToken() {
        return driveToken;
    }

    public void setBindingDrive(String bindingDrive) {
        this.bindingDrive = bindingDrive;
    }

    public void setBindingType(int bindingType) {
        this.bindingType = bindingType;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setDriveToken(String driveToken) {
        this.driveToken = driveToken;
    }

    private String bindingDrive = "";
    private String driveToken = "";
    private String did = "";
}
