/*
 * Exposes a native library through static methods that amplify PCM byte buffers for playback or
 * capture, and that set, read or reset a speed value for each path. The library loads once when
 * the class initializes, and a load failure is only printed.
 */
package com.dalravik.util;

public class AudioGainCtrl {
	
    static {
        try {
            System.loadLibrary("AudioGainCtrl");
        } catch (UnsatisfiedLinkError e) {
			
			System.out.println("loadLibrary AudioGainCtrl lib,"+e.getMessage());
        }
    }

    public native static int PlaybackAmplifyPcmData(byte[] pcmdata, int pcmsize, double nForIn, double nForOut);

    public native static int SetPlaybackSpeed(double nForIn);

    public native static double GetPlaybackSpeed();

    public native static int CaptureAmplifyPcmData(byte[] pcmdata, int pcmsize, double nForIn, double nForOut);

    public native static int SetCaptureSpeed(double nForIn);

    public native static double GetCaptureSpeed();
    
    public native static void reset();
}
