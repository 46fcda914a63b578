/*
 * Parses a 128-byte network-information payload into WAN, LAN and WLAN addresses, a location, MAC
 * strings, a link value and a signal level. parse reads the fields in sequence through readBytes,
 * which advances the shared offset field. The getters turn the stored bytes into display strings
 * through Packet helpers.
 */
package com.p2p.extend;

public class Ex_IOCTRLNetworkExtendInfo {
	public static final int LEN_HEAD = 128;
	
	private int link;
	private int level;
	
	private byte[] wanIp;
	private byte[] lanIp;
	private byte[] location;
	private byte[] wlanIp;
	private byte[] lanMac;
	private byte[] wlanMac;
	
	private int offset;
	
	public Ex_IOCTRLNetworkExtendInfo( byte[] data ){
		
		// Shorter input returns early, which leaves the arrays null and the ints 0.
		if( data.length < LEN_HEAD )
			return;
		
		parse( data );
	}
	
	private byte[] readBytes(byte[] data, int start, int length)
	{
		byte[] ret = new byte[length];
		
		// When the check fails the returned array stays all zeros, and offset still advances so
		// later fields keep their positions.
		if(data.length + 1 >= start + length)
			System.arraycopy(data, start, ret, 0, length);
		
		offset += length;
		
		return ret;
	}
	
	private void parse( byte[] data ){
		
		offset = 0;
		 
		// Layout: WAN IP 0 to 3, location 4 to 67, LAN IP 68 to 71, LAN MAC 72 to 91, WLAN IP 92
		// to 95, WLAN MAC 96 to 115, link 116 to 119.
		wanIp = readBytes(data, 0, 4);

		location = readBytes(data, offset, 64);
		lanIp = readBytes(data, offset, 4);
		lanMac = readBytes(data, offset, 20);
	
		wlanIp = readBytes(data, offset, 4);
		wlanMac = readBytes(data, offset, 20);
		
		link = Packet.byteArrayToInt_Little( data, offset );
		offset += 4;
		// The level is read signed from the fixed byte 123, not from offset.
		level = data[123];
	}
	
	public String getLanIP(){
		
		return Packet.toIpAddressString(lanIp);
	}
	
	public String getLanMac(){
		
		return Packet.getString(lanMac).toUpperCase();
	}
	
	public String getLevel(){
		
		return level + " %";
	}
	
	public String getLink(){
		
		return link + "";
	}
	
	public String getLocation(){
		
		return Packet.getString(location);
	}
	
	/**
	 * Subtracts 110 from the level, e.g. 60 gives "-50dBm".
	 */
	public String getRSSI(){
		
		return ( level - 110 ) + "dBm";
	}
	
	public String getWanIP(){
		
		return Packet.toIpAddressString(wanIp);
	}
	
	public String getWlanIP(){
		
		return Packet.toIpAddressString(wlanIp);
	}	
	
	public String getWlanMac(){
		
		return Packet.getString(wlanMac).toUpperCase();
	}
}
