package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRLCustomName {
	public static final int SET_DEVICE_CUSTOM_INFO_REQ = 0x51;
	public static final int SET_DEVICE_CUSTOM_INFO_RESP = 0x52;
	public static final int GET_DEVICE_CUSTOM_INFO_REQ = 0x53;
	public static final int GET_DEVICE_CUSTOM_INFO_RESP = 0x54;
	public static final int LEN_HEAD = 56;
	public static final int LEN_PACKAGE = 128;
	public static final int LEN_RESP = 8;
	
	private String customName = "";
	private String nickname = "";
	private boolean customOsdSupport = false;
	
	public byte[] getByteCustomName(String customName, String nickname)
	{
		this.customName = customName;
		this.nickname = nickname;
		
		byte[] bytes = new byte[128];
		Arrays.fill(bytes, (byte)0);
		byte[] name = this.customName.getBytes();
		System.arraycopy(name, 0, bytes, 0, Math.min(name.length, 16));
		byte[] nick = this.nickname.getBytes();
		System.arraycopy(nick, 0, bytes, 16, Math.min(nick.length, bytes.length - 16));
		return bytes;
	}
	public String getCustomName() {
		return customName.toString();
	}
	
	public String getNickname() {
		return nickname.toString();
	}
	
	
	public boolean isCustomOsdSupport() {
		return customOsdSupport;
	}

	public Ex_IOCTRLCustomName() {
	}
	
	public int setData(final byte[] data) {
		if(data.length < LEN_PACKAGE)
		{
			return -1;
		}
		
		byte[] name = new byte[16];
		System.arraycopy(data, 0, name, 0, 16);
		customName = (new String(name)).trim();
		customName = customName.replaceAll("\u0000", "");
		
		byte[] nick = new byte[32];
		System.arraycopy(data, 16, nick, 0, 32);
		nickname = (new String(nick)).trim();
		nickname = nickname.replaceAll("\u0000", "");
		
		customOsdSupport = (1 == (data[127] & 0xff));
		return 0;
	}
	
	public Ex_IOCTRLCustomName(byte[] data){
		if(data.length == LEN_PACKAGE) {
			setData(data);
		}
	}
}
