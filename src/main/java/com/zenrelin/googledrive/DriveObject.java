/*
 * Serializable holder for one drive binding: an int binding type plus drive and token strings. The
 * fields start as 0 and empty strings and change only through the plain setters.
 */
package com.zenrelin.googledrive;

import java.io.Serializable;

public class DriveObject implements Serializable {

	public static final int NO_NETWORK_CONNECTION = -1;
	public static final int DID_BIND = 0;
	public static final int DID_UNBIND = -2;

	/**
	 * Which drive account this device is bound to.
	 */
	private int bindingType = 0;
	private String bindingDrive = "";
	private String driveToken = "";
	/**
	 * A fixed id keeps previously serialized instances readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -2096118296261458628L;
	
	
	public String getBindingDrive(){
		return this.bindingDrive;
	}
	
	
	public int getBindingType(){
		return this.bindingType;
	}
	
	public String getDriveToken(){
		return this.driveToken;
	}
	
	
	public void setBindingDrive(String bindingDrive){
		this.bindingDrive = bindingDrive;
	}
	
	public void setBindingType(int bindingType){
		this.bindingType = bindingType;
	}
	
	public void setDriveToken(String driveToken){
		this.driveToken = driveToken;
	}
	

}
