/*
 * Decodes ADTS AAC-LC frames with Android's MediaCodec and writes the decoded PCM straight to an
 * AudioTrack. The codec is created, configured and started only when a track is handed to
 * setAutioTrack, so that call must come before decode. Each decode call offers one input chunk
 * without waiting and then drains the output buffers that are ready. A counter records calls that
 * found no output, and stop frees the track and the codec.
 */
package com.syrevio.util;

import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.p2p.extend.Packet;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AACDecoder {
	
	private static final String TAG="AACDecoder";
	private int sampleRate;
	private int channelCount = 1;
	/**
	 * Counts decode calls whose first output dequeue returned a negative index. It is read through
	 * getCount.
	 */
	private int count = 0;
	private AudioTrack audioTrack;
	private MediaCodec codec;

	public AACDecoder(int sampleRate)
	{
		this.sampleRate = sampleRate;
	}

	private boolean startCodec() {

		try {
			codec = MediaCodec.createDecoderByType("audio/mp4a-latm");
			MediaFormat mediaFormat = new MediaFormat();
			mediaFormat.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
			mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);
			mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
			mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
			mediaFormat.setInteger(MediaFormat.KEY_IS_ADTS, 1);
			mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
					MediaCodecInfo.CodecProfileLevel.AACObjectLC);
			mediaFormat
					.setByteBuffer("csd-0", ByteBuffer.wrap(getAacCsd0()));
			codec.configure(mediaFormat, null, null, 0);
 
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		if (codec != null) {
			codec.start();
			return true;
		}
		return false;
	}

	public void decode(byte[] pcm, int offset, int lenth) {

		ByteBuffer[] inputBuffers = codec.getInputBuffers();
		ByteBuffer[] outputBuffers = codec.getOutputBuffers();

		try {
			// With a zero timeout, a chunk that finds no free input buffer is not queued, and the
			// call goes straight to polling output.
			int inputBufferIndex = codec.dequeueInputBuffer(0);
			if (inputBufferIndex >= 0) {
				ByteBuffer temp = inputBuffers[inputBufferIndex];
				temp.clear();
				temp.put(pcm, offset, lenth);
				codec.queueInputBuffer(inputBufferIndex, 0, lenth, 0, 0);
			}

			MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
			int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
			if (outputBufferIndex < 0) {
				count++;
			}

			// The loop ends on any negative dequeue result. These include try-again,
			// format-changed and buffers-changed, so each call writes only the buffers already
			// ready.
			while (outputBufferIndex >= 0) {

				ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
				byte[] outData = new byte[bufferInfo.size];
				outputBuffer.get(outData);
				outputBuffer.clear();
	 
				audioTrack.write(outData, 0, outData.length);
				codec.releaseOutputBuffer(outputBufferIndex, false);
				outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);

			}
		} catch (Exception e) {
			Log.e(TAG,e.toString());
			e.printStackTrace();
		}
	}

	public byte[] getAacCsd0() {
		byte[] csd0 = new byte[2];
		// Byte 0 holds object type 2 (AAC-LC) in its top five bits and the high three bits of the
		// frequency index. Byte 1 holds the index's low bit and the channel count. For example,
		// 44100 Hz (index 4) mono gives 0x12 0x08.
		csd0[0] = (byte) ((getSampleRateIndex(sampleRate) >> 1) | 0x10);
		csd0[1] = (byte) (((getSampleRateIndex(sampleRate) & 0x1) << 7) | channelCount << 3);
		 
		Log.d(TAG, "getAacCsd0(), sample rate=" + sampleRate
				+ " channel=" + channelCount + " raw=" + Packet.byteArrayToHex(csd0));
		return csd0;
	}

	/**
	 * Maps a sample rate to the MPEG-4 sampling-frequency index. Any rate not listed, 96000
	 * included, yields 0.
	 */
	private byte getSampleRateIndex(int sampleRate) {
		byte index = 0x0;
		switch (sampleRate) {
		case 88200:
			index = 0x01;
			break;
		case 64000:
			index = 0x02;
			break;
		case 48000:
			index = 0x03;
			break;
		case 44100:
			index = 0x04;
			break;
		case 32000:
			index = 0x05;
			break;
		case 24000:
			index = 0x06;
			break;
		case 22050:
			index = 0x07;
			break;
		case 16000:
			index = 0x08;
			break;
		case 12000:
			index = 0x09;
			break;
		case 11025:
			index = 0x0A;
			break;
		case 8000:
			index = 0x0B;
			break;
		case 7350:
			index = 0x0C;
			break;
		default:
			index = 0;
			break;
		}
		return index;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Stores the output track and then creates and starts the codec, so it must precede decode.
	 * The success flag from startCodec is not passed back.
	 */
	public void setAutioTrack(AudioTrack audioTrack) {
		this.audioTrack = audioTrack;
		startCodec();
		
	}
	
	/**
	 * Frees and clears the track, then stops and releases the codec. Any exception is only
	 * printed.
	 */
	public void stop(){
		try {
			if(audioTrack!=null){
				audioTrack.release();
				audioTrack=null;
			}
			if(codec!=null){
				codec.stop();
				codec.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
