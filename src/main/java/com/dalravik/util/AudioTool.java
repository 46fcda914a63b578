/*
 * Estimates the loudness of 16-bit PCM by averaging its positive local peaks and converting that
 * average to decibels.
 */
package com.dalravik.util;

public class AudioTool {
	
	/**
	 * Gives 20·log10(value), so 1000 gives 60, and gives 0 for zero or negative input.
	 */
	static double toDecibels(int value)
	{
		 double dbValue = 0;
		 if (value > 0) {
			 dbValue = 20 * Math.log10(value);
	     }
		 return dbValue;
	}
	
	public static double get_pcm_vloume_avg(byte[] data) {//返回的是音量类似声音的分贝值
		int avgValue = 0;
	 
		int size = data.length >> 1;
		if (size > 0) {
			int[] iValues = new int[size];
			// little-endian signed 16-bit samples
			for (int i = 1, index = 0; i < data.length;) {
				iValues[index] = (data[i] << 8)
						| (data[i - 1] & 0xFF);
				i += 2;
				index++;
			}
			int max = 0;
			int count = 0, sumVol = 0;

			// A peak is a positive sample above both of its neighbours. Its three-sample mean,
			// e.g. (100+300+200)/3 = 200, is added only when positive.
			for (int i = 2, j = 0; i < iValues.length; i++) {
				int prePcnMax = iValues[i - 2];
				int curPcnMax = iValues[i - 1];
				int nextPcnMax = iValues[i];

				if (curPcnMax > 0) {
					if ((curPcnMax - prePcnMax > 0)
							&& (nextPcnMax - curPcnMax < 0)) {
						j = (prePcnMax + curPcnMax + nextPcnMax) / 3;
						if (j > 0) {
							count++;
							sumVol += j;
						}
						if (j > max) {
							max = j;
						}
					}
				}
			}
			// With no peaks the average stays 0, and toDecibels turns that into 0.
			if (count > 0) {
				avgValue = sumVol / count;
			}
		}
		return toDecibels(avgValue);
	}

}
