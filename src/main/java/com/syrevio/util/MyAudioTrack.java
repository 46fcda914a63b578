/*
 * Wraps one Android AudioTrack in streaming mode for PCM playback, with optional native gain
 * applied before each write. The track lives in a static field shared by every instance, while the
 * initialized flag belongs to each instance. initAudioDev creates the track, startPlay starts it,
 * playAudioTrack writes to it, release stops and flushes it, and deinitAudioDev stops and frees
 * it.
 */
package com.syrevio.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.dalravik.util.AudioGainCtrl;

public class MyAudioTrack {
	/**
	 * Because this is static, a second instance's initAudioDev releases and replaces the track the
	 * first instance is using.
	 */
	private static AudioTrack audioTrack;
	private String tag = MyAudioTrack.class.getSimpleName();
	private boolean initialized;// guards against initializing the AudioTrack more than once

	/**
	 * Does nothing unless this instance initialized. If stop throws, it returns early and leaves
	 * both the track and the flag as they were.
	 */
	public synchronized void deinitAudioDev() {
		if(!initialized){
			return;
		}
		if (audioTrack != null) {
			if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
				try{
					audioTrack.stop();
				}catch (IllegalStateException e) {
					e.printStackTrace();
					return;
				}
				audioTrack.flush();
			}
			audioTrack.release();
			audioTrack = null;
		}
		initialized=false;
	}

	public AudioTrack getInstance() {
		return audioTrack;
	}

    /**
     *
     * @param nSampleRate       sample rate in Hz
     * @param nChannelMode      1 selects the stereo configuration, any other value mono
     * @param nBitMode          1 selects 16-bit PCM, any other value 8-bit PCM
     * @return true if the AudioTrack was created
     */
	public synchronized boolean initAudioDev(int nSampleRate, int nChannelMode,int nBitMode) {
		return  initAudioDev(nSampleRate, nChannelMode, nBitMode,AudioManager.STREAM_SYSTEM);
	}
	public boolean isPlaying() {
		return audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
	}

	/**
	 * Null or empty arrays are skipped. With amplify, the native call processes the first
	 * sizeInBytes bytes, and a positive result becomes the byte count to write; zero or negative
	 * falls back to sizeInBytes. Exceptions, including a missing track, are only logged.
	 */
	public void playAudioTrack(byte[] audioData, int offsetInBytes,
						   int sizeInBytes,boolean amplify,double nForIn,double nForOut) {
		if(audioData==null)
		{
			return;
		}
		if(audioData.length==0) {
			return;
		}
			try{
				int offset=0;
				if(amplify==true){
					offset=AudioGainCtrl.PlaybackAmplifyPcmData(audioData, sizeInBytes, nForIn, nForOut);	
				}
				audioTrack.write(audioData, offsetInBytes, offset>0?offset:sizeInBytes);
			}catch(Exception e){
				Log.e(tag, "playAudioTrack Exception : "+ e.toString());
			}
	}

	/**
	 * Stops and flushes a playing track but keeps it allocated and leaves initialized set, so
	 * startPlay can play it again.
	 */
	public void release() {
		if ( audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
			try {
				audioTrack.stop();
			} catch (IllegalStateException e) {
				Log.e(tag, "release() Exception : "+ e.toString());
				return;
			}
			audioTrack.flush();
		}
	}

	public void startPlay() {
		if(audioTrack!=null) {
			audioTrack.play();
		}
	}
	
	public synchronized boolean initAudioDev(int nSampleRate, int nChannelMode,int nBitMode,int type){
		return initAudioDev(nSampleRate, nChannelMode, nBitMode, type, -1);
	}

    public synchronized boolean initAudioDev(int nSampleRate, int nChannelMode,
                                             int nBitMode,int type,int audioSessionId)
	{
        // An instance that already initialized gets false here and keeps its current track.
        if(!initialized){
            int channel = (nChannelMode == 1) ? AudioFormat.CHANNEL_CONFIGURATION_STEREO
                    : AudioFormat.CHANNEL_CONFIGURATION_MONO;
            int audioFomat = (nBitMode == 1)? AudioFormat.ENCODING_PCM_16BIT
                    : AudioFormat.ENCODING_PCM_8BIT;

            // An error code here means the rate, channel and format combination is rejected. The
            // call then fails before the existing track is touched.
            int nBufferSize = AudioTrack.getMinBufferSize(nSampleRate, channel, audioFomat);
            if(nBufferSize == AudioTrack.ERROR_BAD_VALUE ||nBufferSize == AudioTrack.ERROR){
                return false;
            }
            if(audioTrack != null){
                audioTrack.release();
            }
            try{
                // A session id of -1 selects the constructor without a session.
                if(audioSessionId != -1){
                    audioTrack = new AudioTrack(type, nSampleRate, channel,
                            audioFomat, nBufferSize,AudioTrack.MODE_STREAM,audioSessionId);
                }
                else{
                    audioTrack = new AudioTrack(type, nSampleRate, channel,
                            audioFomat, nBufferSize,AudioTrack.MODE_STREAM);
                }

                Log.i(tag, "Initial AudioTrack audioSessionId:" + audioSessionId + " sampleRate:" + nSampleRate + " channel:" + channel
                        + " audioFomat:"+ audioFomat + " miniBufSize:" + nBufferSize);
            }catch( IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
            initialized = true;
            return true;
        }
        return false;
    }

}
