/*
 * Gathers SMTP settings through setters that ignore null strings, then packs them into a 264-byte
 * block. Each text field is cut short so that it keeps a zero byte at its end.
 */
package com.p2p.extend;

import java.util.Arrays;

public class Ex_IOCTRLSetEmailReq {
	public static final int LEN_HEAD = 256 + 8;//264
	
	String smtpServer = ""; //63
	int smtpPort = 25; //4
	byte ssl = 0; //1
	
	String username = "";  //79

	String password = ""; //31

	String receiver = ""; //79
	
	public void setReceiver(String receiver) {
		if(receiver != null) {
			this.receiver = receiver;
		}
	}
	public void setSSL(boolean sSL) {
		if(sSL) {
			ssl = 1;
		} else {
			ssl = 0;
		}
	}

	

	public void setSmtpSvr(String smtpServer, int smtpPort) {
		if(smtpServer != null) {
			this.smtpServer = smtpServer;
		}
		this.smtpPort = smtpPort;
	}

	public void setUserPwd(String username, String password) {
		if(username != null) {
			this.username = username;
	
		}
		if(password != null) {
			this.password = password;
		}
	}

	public byte[] getBytes() {
		byte[] data = new byte[LEN_HEAD];
		Arrays.fill(data, (byte) 0);
		
		int copyLen = 0;
		
		// String.getBytes uses the platform default charset, so each cap counts bytes, not
		// characters.
		byte[] tSmtpSvr = smtpServer.getBytes();//63
		copyLen = tSmtpSvr.length;
		if(tSmtpSvr.length > 63) {
			copyLen = 63;
		}
		System.arraycopy(tSmtpSvr, 0, data, 0, copyLen);
		
		// The port goes to bytes 64 to 67 and the SSL flag to byte 68; bytes 69 to 71 stay zero.
		byte[] tSmtpPort = Packet.intToByteArray_Little(smtpPort);//4
		System.arraycopy(tSmtpPort, 0, data, 64, 4);
		
		data[68] = ssl;
		
		byte[] tusername = username.getBytes();//79
		copyLen = tusername.length;
		if(tusername.length > 79) {
			copyLen = 79;
		}
		System.arraycopy(tusername, 0, data, 72, copyLen);
		
		byte[] tpassword = password.getBytes();//31
		copyLen = tpassword.length;
		if(tpassword.length > 31) {
			copyLen = 31;
		}
		System.arraycopy(tpassword, 0, data, 72+80, copyLen);
		
		byte[] treceiver = receiver.getBytes();//79
		copyLen = treceiver.length;
		if(treceiver.length > 79) {
			copyLen = 79;
		}
		// The receiver starts at byte 184, and 184 + 79 keeps the last byte, 263, zero.
		System.arraycopy(treceiver, 0, data, 72+80+32, copyLen);
		
		
		return data;
	}
	
}
