/*
 * Decodes a 32-byte device-information response into login and activity counters, a MAC, a port,
 * SD-card counters and LAN and WAN addresses. setData walks the buffer with a running offset. It
 * runs from the data constructor or later, while the no-argument constructor zeroes every field.
 * The static helpers turn raw byte arrays into text, and the IP getters pass the stored 4-byte
 * arrays to ipToString.
 */
package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRLGetOnetDevInfoResp {
	
	public static final int LEN_HEAD = 32;
	

	int user_login = 0;
	int user_active = 0;
	byte[] mac = new byte[6];
	byte[] port = new byte[2];
	int SD_file_count = 0;
	int SD_overwrite_count = 0;
	byte[] net_lan_ip = new byte[4];
	byte[] net_wan_ip = new byte[4];
	
	public Ex_IOCTRLGetOnetDevInfoResp(byte[] data, int start){
		setData(data, start);
	}
	
	public Ex_IOCTRLGetOnetDevInfoResp(){
		reset();
	}

	private void reset(){
		user_login = 0;
		user_active = 0;
		Arrays.fill(mac, (byte) 0);
		Arrays.fill(port, (byte) 0);
		SD_file_count = 0;
		SD_overwrite_count = 0;
		Arrays.fill(net_lan_ip, (byte) 0);
		Arrays.fill(net_wan_ip, (byte) 0);
	}
	
	/**
	 * Decodes bytes up to the first zero byte with the platform default charset, so an empty array
	 * or one that starts with zero gives "".
	 */
	public static String bytesToString(byte[] value){
		
	    int i = 0;
	    for (i = 0; i < value.length; i++) {
	    	if( value[i] == 0){
	    	  break;
	    	}
	    }
	    if (i == 0 )
	    	return "";
	    
		return new String(value,0,i);
	}
	
	public static String ipToString(byte[] addr) {
        String addrStr = "";
        for (int i=0; i<addr.length; ++i) {
           int b = addr[i] & 0xFF;
        	
           if (i < addr.length - 1) {
              addrStr += b + ".";
           } else {
              addrStr += b;
           }
        }
        return addrStr;
     }
	
	public String getNetLanIP(){
		
		return ipToString( net_lan_ip );
	}

	public String getNetWanIP(){
		return ipToString( net_wan_ip );
	}

	public int getSD_file_count() {
		return SD_file_count;
	}

	public int getSD_overwrite_count(){
		return SD_overwrite_count;
	}
	
	public int getUser_active() {
		return user_active;
	}

	public int getUser_login() {
		return user_login;
	}

	/**
	 * Layout from start: login byte, active byte, 6-byte MAC, 6 skipped, 2-byte port, two 16-bit
	 * little-endian SD counters, 4 skipped, then the LAN IP and the WAN IP, ending at byte 32.
	 */
	public void setData(byte[] data, int start){
		if (data == null || data.length < LEN_HEAD) {
			reset();
			return;
		}

		int offset = start;
		
		// These two bytes are read signed, so values of 0x80 and above come out negative.
		user_login = data[offset++];
		user_active = data[offset++];
		System.arraycopy(data, offset, mac, 0, mac.length);
		offset += mac.length;
		// skip 6 bytes not used here
		offset += 6;
		System.arraycopy(data, offset, port, 0, port.length);
		offset += port.length;
		// The low byte comes first, so bytes 0x2C 0x01 give 300.
		SD_file_count = ((data[offset+1]&0xFF)<<8) | (data[offset]&0xFF);
		offset += 2;
		SD_overwrite_count = ((data[offset+1]&0xFF)<<8) | (data[offset]&0xFF);
		offset += 2;
		// skip 4 bytes not used here
		offset += 4;
		System.arraycopy(data, offset, net_lan_ip, 0, 4);
		offset += 4;
		System.arraycopy(data, offset, net_wan_ip, 0, 4);
		offset += 4;
	}
}
