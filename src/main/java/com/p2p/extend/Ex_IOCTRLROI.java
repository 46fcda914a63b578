/*
 * Holds three regions of interest as twelve ints, four per rectangle. setRectangleCoordinate fills
 * them from screen pixels and setData loads them from a 48-byte little-endian buffer. getBytes
 * turns them back into bytes through Packet.
 */
package com.p2p.extend;

import java.util.ArrayList;

public class Ex_IOCTRLROI {

	public static final int	LEN_HEAD		= 48;
	public static final int	ROI_COUNT		= 3;
	public static final int ROI_COORDINATE_LEN = 4;
	private int[] rectangleCoordinates;
	
	public Ex_IOCTRLROI() {
		rectangleCoordinates = new int[ROI_COUNT * ROI_COORDINATE_LEN];
	}

	public byte[] getBytes() {
		return Packet.integersToBytes(rectangleCoordinates);
	}
	
	public int[] getRectangleCoordinate()  {
		return rectangleCoordinates;
	}
	
	public void setData(byte[] data) {
		
		// Null or short input leaves the current coordinates unchanged.
		if (data == null || data.length < LEN_HEAD){
			return;
		}
		
		int offset = 0;
		for (int i = 0; i < rectangleCoordinates.length; i++) {
			rectangleCoordinates[i] = Packet.byteArrayToInt_Little(data, offset);
			offset+=4;
		}
	}
	
	// Stores each rectangle as ten-thousandths of the screen size.
	public void setRectangleCoordinate(int screenWidth, int screenHeight, ArrayList<float[]> coordinateList) {
		int offset = 0;
		for (int j = 0 ; j < ROI_COUNT; j++) {
			// Rectangles beyond the list's size keep their earlier values, and list entries past
			// the third are ignored.
			if (coordinateList.size() > j) {
				float[] coordinate = coordinateList.get(j);
				// The float division keeps the fraction: x 960 on a 1920-wide screen gives 5000.
				rectangleCoordinates[offset + 0] = (int) ((coordinate[0]/screenWidth*10000.0));
				rectangleCoordinates[offset + 1] = (int) ((coordinate[1]/screenHeight*10000.0));
				rectangleCoordinates[offset + 2] = (int) ((coordinate[2]/screenWidth*10000.0));
				rectangleCoordinates[offset + 3] = (int) ((coordinate[3]/screenHeight*10000.0));
			}
			offset+=4;
		}
		
	}
	
	/**
	 * Null is ignored. Otherwise the array is held by reference and later setters write into it.
	 */
	public void updateRectangleCoordinate(int[] newCoordinates) {
		if (newCoordinates != null)
		this.rectangleCoordinates = newCoordinates;
	}
}
