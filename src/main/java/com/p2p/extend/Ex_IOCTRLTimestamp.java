/*
 * Holds on-screen timestamp settings (enable, position, board and font colour, format index) and
 * converts them to and from an 8-byte block whose first five bytes carry them in that order. It
 * also builds the text shown for the chosen format, prefixed by a bracketed nickname.
 * getByteToQueryStatus gives an all-zero block of the same length.
 */
package com.p2p.extend;

import java.util.Arrays;

/**
 * wakeup  p2p 中指令的java数据格式转换
 * */
public class Ex_IOCTRLTimestamp {
	public static final int GET_TIMESTAMP_REQ = 0x0072;     //114
	public static final int GET_TIMESTAMP_RESP = 0x0073;    //115
	public static final int SET_TIMESTAMP_REQ = 0x0070;     //112
	public static final int SET_TIMESTAMP_RESP = 0x0071;    //113
	public static final int LEN_HEAD = 8;
	
	public static final String ENABLE = "enable";
	public static final String POSITION = "position";
	public static final String BOARD_COLOR = "boardColorIndex";
	public static final String FONT_COLOR = "fontColorIndex";
	public static final String OSD_FORMAT = "osdFormat";
	public static final String OSD_INDEX = "osdFormatIndex";
	public static final String UPDATE = "update";

	public static final int ALIGN_TOP_LEFT = 0;
	public static final int ALIGN_TOP_CENTER = 1;
	public static final int ALIGN_TOP_RIGHT = 2;
	public static final int ALIGN_BOTTOM_LEFT = 3;
	public static final int ALIGN_BOTTOM_CENTER = 4;
	public static final int ALIGN_BOTTOM_RIGHT = 5;
	public static final int ALIGN_CENTER = 6;

	public static final int PALETTE_COLOR_AQUA = 0;
	public static final int PALETTE_COLOR_BLACK = 1;
	public static final int PALETTE_COLOR_BLUE = 2;
	public static final int PALETTE_COLOR_BROWN = 3;
	public static final int PALETTE_COLOR_DODGERBLUE = 4;
	public static final int PALETTE_COLOR_GRAY = 5;
	public static final int PALETTE_COLOR_GREEN = 6;
	public static final int PALETTE_COLOR_KHAKI = 7;
	public static final int PALETTE_COLOR_LIGHTGREEN = 8;
	public static final int PALETTE_COLOR_MAGENTA = 9;
	public static final int PALETTE_COLOR_ORANGE = 10;
	public static final int PALETTE_COLOR_PINK = 11;
	public static final int PALETTE_COLOR_RED = 12;
	public static final int PALETTE_COLOR_SLATEBLUE = 13;
	public static final int PALETTE_COLOR_WHITE = 14;
	public static final int PALETTE_COLOR_YELLOW = 15;
	
	public static final int OSD_ENABLE = 0x01;
	public static final int OSD_DISABLE = 0x00;
	
	public static final int OSD_MODE_YMD_12 = 0;
	public static final int OSD_MODE_YMD_24 = 1;
	public static final int OSD_MODE_MDY_12 = 2;
	public static final int OSD_MODE_MDY_24 = 3;
	
	/**
	 * Indexes 0 to 7 are valid for osdFormatIndex; the four OSD_MODE constants name only the first
	 * four.
	 */
	private final String[] osdFormats = { "YYYY-MM-DD TUE hh:mm:ss AM",
			"YYYY-MM-DD TUE hh:mm:ss", "MM/DD/YYYY TUE hh:mm:ss AM",
			"MM/DD/YYYY TUE hh:mm:ss", "DD/MM/YYYY HH:MM AM",
			"DD/MM/YYYY HH:MM", "DD/MM/YYYY WADY HH:MM:SS AM",
			"DD/MM/YYYY WADY HH:MM:SS" };
	
	/**
	 * This prefix stays until setNickname gets a non-empty name; for example, "Door" gives "[Door]
	 * ".
	 */
	private String prefix = "[IPCAM] ";
	
	private int osdEnable = 0; //1/0
	private int position = ALIGN_TOP_LEFT;
	private int boardColor= PALETTE_COLOR_AQUA;
	private int fontColor = 0;
	private int osdFormatIndex = OSD_MODE_YMD_12;
	
	/**
	 * setDefaults differs from the field initialisers: it turns the overlay on, places it
	 * bottom-left and uses a black font.
	 */
	public Ex_IOCTRLTimestamp(){
		setDefaults();
	}
	
	/**
	 * Values are stored unchecked; getBytes later keeps only the low 8 bits of each.
	 */
	public Ex_IOCTRLTimestamp(boolean enable, int position, 
			int boardColor, int fontColor, int osdFormat){
		osdEnable = enable?OSD_ENABLE:OSD_DISABLE;
		this.position = position ;
		this.boardColor = boardColor;
		this.fontColor = fontColor;
		osdFormatIndex = osdFormat;
	}
	
	private void setDefaults() {
		osdEnable = OSD_ENABLE; 
		position = ALIGN_BOTTOM_LEFT;
		boardColor= PALETTE_COLOR_AQUA;
		fontColor = PALETTE_COLOR_BLACK;
		osdFormatIndex = OSD_MODE_YMD_12;
	}
	
	public void setNickname(String nickname){
		// A null or empty name leaves the earlier prefix in place.
		if(nickname != null && nickname.length()>0) {
			prefix = "[" + nickname + "] ";
		}
	}
	
	public static byte[] getByteToQueryStatus() {
		byte[] data = new byte[LEN_HEAD];
		Arrays.fill(data, (byte) 0);
		return data;
	}
	
	
	public int getBoardColor() {
		return boardColor;
	}

	public byte[] getBytes() {
		byte[] data = new byte[LEN_HEAD];
		Arrays.fill(data, (byte) 0);
		// Bytes 5 to 7 stay zero.
		data[0] = (byte) osdEnable;
		data[1] = (byte) position;
		data[2] = (byte) boardColor;
		data[3] = (byte) fontColor;
		data[4] = (byte) osdFormatIndex;
		
		return data;
	}
	
	public int getFontColor() {
		return fontColor;
	}
	
	
	public boolean getOsdEnable() {
		// True only when the stored value is exactly 1; any other byte read by setData counts as
		// off.
		return osdEnable==OSD_ENABLE;
	}

	public int getOsdFormatIndex() {
		return osdFormatIndex;
	}
	
	public String getOsdFormatString() {
		String result;
		// For example, index 1 with nickname "Door" gives "[Door] YYYY-MM-DD TUE hh:mm:ss", and
		// index 8 returns an error text instead of throwing.
		if(osdFormatIndex < osdFormats.length) {
			// formats 4 and 5 are shown without the nickname prefix
			if(osdFormatIndex == 5 || osdFormatIndex == 4) {
				result = osdFormats[osdFormatIndex];
			} else {
				result = prefix + osdFormats[osdFormatIndex];
			}
		} else {
			result = "OSD Format "+osdFormatIndex+" out of array index"; 
		}
		return result;
	}

	public int getPosition() {
		return position;
	}

	public void setData(byte[] data) {
		// A null block, or one shorter than 8 bytes, restores the setDefaults values, not the
		// field initialisers.
		if((data == null) || (data.length < LEN_HEAD)) {
			setDefaults();
		} else {
			// Masking with 0xff reads each byte as 0 to 255, so a format byte of 8 or more leads
			// to the out-of-range text in getOsdFormatString.
			osdEnable = data[0] & 0xff;
			position = data[1] & 0xff;
			boardColor = data[2] & 0xff;
			fontColor = data[3] & 0xff;
			osdFormatIndex = data[4] & 0xff;
		}
	}
	
	public void setOsdEnable(boolean osdEnable) {
		this.osdEnable = osdEnable?OSD_ENABLE:OSD_DISABLE;
	}
}
