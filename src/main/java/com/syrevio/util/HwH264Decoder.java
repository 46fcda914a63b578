/*
 * Decodes H.264 buffers with Android's MediaCodec, renders each decoded frame straight onto a
 * Surface, and keeps the latest output size and a running frame rate. init builds and starts the
 * codec for a surface, decodeFrame feeds one buffer and renders at most one output, and uninit
 * stops and releases the codec. All three hold the same per-instance lock, so calls from different
 * threads run one at a time. The configure step of every instance is also serialized on a shared
 * static lock.
 */
package com.syrevio.util;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * H.264 decoder
 */

public class HwH264Decoder {

	/**
	 * Counts constructed instances for the log tag. Field initializers run before the constructor
	 * body increments it, so the first instance's tag ends in 0.
	 */
	private static int instanceCount=0;
	/**
	 * Shared by all instances so that only one configure call runs at a time.
	 */
	private static final Object staticLock = new Object();
	private final String tag=HwH264Decoder.class
			.getSimpleName()+instanceCount;
	private boolean debugEnabled=false;
	private MediaCodec codec = null;
	private MediaFormat format = null;
	private ByteBuffer[] inputBuffers = null;
	private MediaCodec.BufferInfo bufferInfo = null;
	private boolean initialized = false;
	private final Object lock = new Object();
	private Surface surface;
	
	private int width=0, height=0, decodedFrameCount=0;
	private long firstFrameTimeMs=0;
	private double fps=0;

	public HwH264Decoder() {
		super();
		instanceCount++;
	}
	
	/**
	 * Returns 0 when not initialized and a negative code when dequeue fails. After it updates
	 * width and height it returns INFO_OUTPUT_FORMAT_CHANGED, and it returns 5116 on a timeout
	 * with an empty bufferInfo. INFO_OUTPUT_BUFFERS_CHANGED is returned as is. Otherwise it
	 * returns the output index that was rendered.
	 */
	public int decodeFrame(byte[] buf, long pts) throws MediaCodec.CodecException{
		synchronized (lock) {
			if(!initialized) return 0;
			
			int inputBufIndex = -1;
			try {
				// The timeout is 10 ms. If no input buffer frees up, the frame is not queued, but
				// output is still polled below.
				inputBufIndex = codec.dequeueInputBuffer(10 * 1000);
			} catch (IllegalStateException e) {
				Log.e(tag, "decodeFrame, dequeueInputBuffer IllegalStateException:"+ e.toString());
				return inputBufIndex;
			}
			
			if (inputBufIndex >= 0) {
				ByteBuffer buffer = null;
				try {
					// Before API 21 the buffer comes from the array cached in init; later versions
					// use the per-index getter.
					if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
						buffer = inputBuffers[inputBufIndex];
						buffer.clear();
					}else{
						buffer = codec.getInputBuffer(inputBufIndex);
					}
					
					if (buffer != null) {
						buffer.put(buf, 0, buf.length);
					}
					codec.queueInputBuffer(inputBufIndex, 0,	buf.length, pts, 0);
				} catch (IllegalStateException e) {
					Log.e(tag, "decodeFrame, dequeueInputBuffer IllegalStateException:"+ e.toString());
					return inputBufIndex;
				}
			} 
			
			int outputBufIndex = 0;
			try {
				// Waits up to 100 ms for a decoded frame.
				outputBufIndex = codec.dequeueOutputBuffer(bufferInfo, 100 * 1000);
			} catch (IllegalStateException e) {
				Log.e(tag, "decodeFrame, dequeueOutputBuffer IllegalStateException:"+ e.toString());
				return MediaCodec.INFO_TRY_AGAIN_LATER;
			}
			
			// Output format changed: read the new frame size
			if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
				MediaFormat fmt = codec.getOutputFormat();
				width = fmt.getInteger(MediaFormat.KEY_WIDTH);
				height = fmt.getInteger(MediaFormat.KEY_HEIGHT);
				height=(height>1080 ? 1080 : height);//clamp height to 1080
				
				Log.d(tag, "INFO_OUTPUT_FORMAT_CHANGED "+codec.getOutputFormat());
				return outputBufIndex;
			}
			
			if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
				return outputBufIndex;
			}
			
			if (outputBufIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
				//output buffer ready to read
				if(decodedFrameCount == 0){
					firstFrameTimeMs = System.currentTimeMillis();
				}else{
					// Every 15 frames, fps is recomputed as frames × 1000 divided by milliseconds
					// since the first frame. For example, 30 frames after 1500 ms gives 30000/1500
					// = 20.
					if(0 == (decodedFrameCount % 15)){
						long elapsedMs = System.currentTimeMillis()-firstFrameTimeMs;
						fps = (double)(decodedFrameCount*1000)/elapsedMs;
					}
				}
				decodedFrameCount++;
				
				try{
					// Passing true renders the frame to the configured surface. If this throws,
					// the failure is logged and the index is still returned.
					codec.releaseOutputBuffer(outputBufIndex, true);
				} catch (IllegalStateException e) {
					Log.e(tag, "decodeFrame, Release output buffer IllegalStateException:"+ e.toString());
				}
			} else {
				Log.w(tag, "dequeueOutputBuffer timed out! size:"+bufferInfo.size);
				if(bufferInfo.size == 0){
					outputBufIndex = 5116;
				}
			}

			return outputBufIndex;
		}
	}
	
	public int getDecodeOutputCount(){
		return decodedFrameCount;
	}
	
	public double getFps(){
		return fps;
	}
	
	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public boolean init (Surface surface, int width, int height){
		synchronized (lock) {
			if(debugEnabled){
				Log.d(tag, "init, initialized="+initialized+" this surface="+surface+" surface="+surface+" w="+width+" h="+height);
			}
			// When a surface is already stored, init returns true at once, unless the decoder is
			// uninitialized and a different non-null surface is given. Only in that case is the
			// old surface dropped and setup redone.
			if(null != this.surface){
				if(!initialized && null != surface && this.surface != surface){//not initialize and last surface is not null then set it free
					this.surface = null;
				}else return true;
			}
			if(initialized) uninit();
			this.surface = surface;
	
			try {
				codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
			} catch (IOException e1) {
				Log.e(tag, "Create decoder exception:"+e1.toString());
				this.surface = null;
				return false;
			}
			// The width and height only seed the format. The decoded size is read later when the
			// output format changes.
			format = MediaFormat.createVideoFormat("video/avc", width, height);
			
			// These two fixed arrays are passed to the codec as csd-0 and csd-1 codec-specific
			// data.
			byte[] header_sps={0x00, 0x00, 0x00, 0x01, 0x67, 0x64, 0x00, 0x28,-84, 52,-59, 1,-32, 17, 31,120, 11, 80, 16, 16, 31, 0, 0, 3, 3,-23, 0, 0,-22, 96,-108};
			byte[] header_pps={0x00, 0x00, 0x00, 0x01, 0x68,-18, 60,-128};
			format.setByteBuffer("csd-0", ByteBuffer.wrap(header_sps));
			format.setByteBuffer("csd-1", ByteBuffer.wrap(header_pps));
			// Each input buffer holds up to 1920 × 1080 = 2,073,600 bytes.
			format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1920 * 1080);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
						MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
			}
			if(debugEnabled){
			Log.d(tag, "Create format width="+width+" height"+height+"\nmime="+format.getString("mime")+"\ncsd-0="+format.getByteBuffer("csd-0")+"\ncsd-1="+format.getByteBuffer("csd-1")+"\nmax input size="+format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
			}
			 
			synchronized (staticLock) {
				try{
					codec.configure(format, this.surface, null, 0);
				} catch (IllegalStateException | IllegalArgumentException e) {
					Log.e(tag, "Configure media IllegalStateException:"+e.toString());
					// On failure the codec is released and the surface cleared, while initialized
					// stays false, so decodeFrame keeps returning 0.
					codec.release();
					this.surface = null;
					return false;
				}
			}
			
	        //Start the decoder before retrieving it's input and output buffers.
	        //After configure() or after flush(), must start the decoder before retrieving it's input and output buffers
	        codec.start();
	        
	        // Before API 21 decodeFrame indexes into this array, so it is fetched once after
	        // start.
	        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
	        	inputBuffers = codec.getInputBuffers();
	        }
	        bufferInfo = new MediaCodec.BufferInfo();
	        
	        initialized = true;
	        if(debugEnabled){
	        	Log.d(tag, "MediaCodec created, Start decoder!!! ");
	        }
	        try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	        return true;
		}
	}
	
	/**
	 * Resets the frame count, size and fps so that the next init measures afresh. The codec is
	 * released even when stop throws.
	 */
	public void uninit(){
		synchronized (lock) {
			if(initialized){
				Log.d(tag, "uninit");
				decodedFrameCount=0;
				width=0;height=0;fps=0;
				format = null;
				try{
					codec.stop();
				} catch (IllegalStateException e) {
					Log.e(tag, "Stop decoder IllegalStateException:"+e.toString());
				}
				codec.release();
				initialized=false;
				surface=null;
			}
		}		
	}

}
