package com.p2p.extend;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * wakeup  p2p 中指令的java数据格式转换
 * */
public class Ex_IOCTRLSensorSetup {
	public static final int SET_RF_PAIRING_REQ = 176;
	public static final int SET_RF_PAIRING_RESP = 177;
	public static final int SET_RF_ADD_DEVICE_REQ = 178;
	public static final int SET_RF_ADD_DEVICE_RESP = 179;
	public static final int GET_RF_DEVICE_LIST_REQ = 180;
	public static final int GET_RF_DEVICE_LIST_RESP = 181;
		/*	[struct ST_ALL_RF_DEVLST]
	 *	BYTE Zone0;  // only bit0 ~ bit3 ,if bit0 is 1, zone0 is support.
		BYTE Zone1;
		BYTE Zone2;
		BYTE Zone3;
		BYTE Zone4;
		BYTE Zone5;
		BYTE Zone6;
		BYTE Zone7;
		ST_RF_DEV_LIST devList[MAX_RF_DEV_NUM];//rf的长度是336
 * */
	public static final int LEN_LIST = 336;
	public static final int INDEX_MIN = 3;//zone3 前三个是控制器自身的
	public static final int LEN_PAIRRING_RESP = 1+1+1+1+3+1+1+3+4;//16
	public static final int LEN_SENSOR_ADD = 32;
	public static final int LEN_SENSOR = 4+1+1+1+1+1+1+18;//28
	
	private int index = 0;;
	private byte enable;
	private byte type;
	private byte arm;
	private byte node;
	private byte misc;
	private byte position;
	private byte []idBytes = new byte[4];
	private byte []nameBytes = new byte[18];
	private String name = "";
	
	public Ex_IOCTRLSensorSetup() {
		clearState();
	}
	
	private void clearState() {
		index = 0;
		enable = 0;
		type = 0;
		arm = 0;
		node = 0;
		misc = 0;
		position = 0;
		name = "";
		Arrays.fill(idBytes, (byte) 0);
		Arrays.fill(nameBytes, (byte) 0);
		
	}
	
	
	public SensorInfo getSensorInfo(byte[] data, int offset) {
		setSensorData(data, offset);
		return getSensorInfo();
	}
	
	public List<SensorInfo> getSensorList(byte[] data) {
		List<SensorInfo> list = new ArrayList<SensorInfo>();
		index = 0;
		int unit = LEN_SENSOR;
		if(data.length >= unit) {
			int offset = 0;
			do {
				SensorInfo unitData = getSensorInfo(data, offset);
				index ++;
				if(unitData.isEnable()) {
					if(index > INDEX_MIN) {
						list.add(unitData);
					}
				}
				offset += unit;
			} while (offset < data.length);
		}
		return list;
	}
	
	public List<SensorInfo> getStoredPositionList(byte[] data) {
		
		List<SensorInfo> list = new ArrayList<SensorInfo>();
		index = 0;
		int unit = LEN_SENSOR;
		if(data.length >= unit) {
			int offset = 0;
			do {
				SensorInfo unitData = getSensorInfo(data, offset);
				index ++;
				list.add(unitData);
				offset += unit;
			} while (offset < data.length && index < INDEX_MIN);
		}
		return list;
	}
	
	public int setSensorData(byte[] data, int offset) {
		if(data == null) {
			clearState();
			Log.e("Ex_IOCTRLSensorSetup", "setSensorData error, ");
		} else {
			System.arraycopy(data, offset, idBytes, 0, idBytes.length);
			offset += idBytes.length;
			enable = (byte) (data[offset++] & 0xff);
			type = (byte) (data[offset++] & 0xff);
			arm = (byte) (data[offset++] & 0xff);
			node = (byte) (data[offset++] & 0xff);
			misc = (byte) (data[offset++] & 0xff);
			position = (byte) (data[offset++] & 0xff);
			
			System.arraycopy(data, offset, nameBytes, 0, nameBytes.length);
			try {
				name = new String(data, offset, nameBytes.length, "UTF-8");
				name = name.replace("\u0000", "");
			} catch (UnsupportedEncodingException e) {
				Log.e("TAG", "Sensor Parse error:"+e.toString());
				e.printStackTrace();
			}
			Log.v("Ex_IOCTRLSensorSetup", "index="+index+" enable="+(enable == 1)+" pos:"+position+" type:"+type+" id:"+Packet.byteArrayToInt_Little(idBytes)+" arm:"+arm+" node:"+node+" misc:"+misc+" name:"+name);
		}
		return offset;
	}
	
	public SensorInfo getSensorInfo() {
		return new SensorInfo(index, idBytes, enable, type, arm, node, misc, position, name);
	}
	
	
	public  static byte[] getBytsForSensorList() {
		return new byte[]{0,0,0,0,0,0,0,0};
	}
	
	public  static byte[] getBytsForSensorPairring(byte idx) {
		byte[] result = new byte[8];
		result[5] = idx;
		return result;
	}
}
