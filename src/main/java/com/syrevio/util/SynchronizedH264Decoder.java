/*
 * Decodes single H.264 snapshot frames into Bitmaps through the native H264Codec, and provides
 * static helpers that round corners, fade and rescale bitmaps. decodeSnapshot works through one
 * lazily created shared instance and a static output buffer, and it is synchronized on the class
 * so only one snapshot decodes at a time. The instance keeps the codec open between calls and
 * re-creates it when the codec type or device id changes. Decoded RGB_565 pixels are copied from
 * the shared buffer into a new Bitmap, and 640x480 results are stretched to 854x480.
 */
package com.syrevio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.nio.ByteBuffer;

public class SynchronizedH264Decoder {
	public static final int TYPE_LIVE_VIEW = 0;
	public static final int TYPE_SNAPSHOT = 1;
	private int customByte;
	private int width;
	private int height;
	private int codecType = TYPE_SNAPSHOT;
	private int codecHandle = -1;
	private boolean initialized = false;
	private String owner = "";	
	/**
	 * Native decode output shared by all calls; a snapshot fits only when width*height*2 is at
	 * most 4147200 bytes.
	 */
	private static byte[] frameBuffer = new byte[4147200];
	private static ByteBuffer frameByteBuffer = ByteBuffer.wrap(frameBuffer);
	private static SynchronizedH264Decoder instance = null;
	
	/**
	 * Draws an 18 px rounded rectangle and then paints the bitmap over it with SRC_IN, so only
	 * pixels inside the rectangle survive; the fill color matters only for its opaque alpha, and
	 * the corners of the ARGB_8888 result are left transparent.
	 */
	private static Bitmap roundCorners(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = 18;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}
    
	
	/**
	 * Returns null for null data, a negative decode result, a non-positive custom byte or an empty
	 * size; any size other than 640x480 is returned unscaled.
	 */
	public static synchronized Bitmap decodeSnapshot(String devUUID, int codecType, byte[] snapshotData) {
		if (snapshotData == null) {
			return null;
		}
		
		// In: codecType; out: customByte, width and height
		int[] praram = { codecType, 0, 0, 0 };
		Bitmap bmpLast = null;
		long st_time = 0;
		st_time = System.currentTimeMillis();
		
		SynchronizedH264Decoder decoder = SynchronizedH264Decoder.getInstance();
		// The codec is always opened as TYPE_SNAPSHOT; the codecType argument reaches the native
		// decoder only through praram[0].
		int lastLen = decoder.H264Decode(devUUID, TYPE_SNAPSHOT, frameBuffer, snapshotData, snapshotData.length, praram);
		if (lastLen < 0)
			return null;
		
		if (decoder.getCustomByte() > 0) {
			// Decode snapshot raw data
			int width = decoder.getWidth();
			int height = decoder.getHeight();

			if (width > 0 && height > 0)
			{
				bmpLast = Bitmap.createBitmap(width, height,
					Bitmap.Config.RGB_565);
				
				// RGB_565 uses 2 bytes per pixel, so a 640x480 frame covers 614400 bytes; the
				// wrapped buffer starts at position 0, so copyPixelsFromBuffer reads from the
				// start of the frame.
				frameByteBuffer = ByteBuffer.wrap(frameBuffer, 0, width * height * 2);
			}
			
			if (bmpLast == null) {
				Log.e("SynchronizedH264", "H264Decode, => decodeSnapshot() bmpLast is null");
				return null;
			}
			bmpLast.copyPixelsFromBuffer(frameByteBuffer);
			
			if (width == 640 && height == 480)
			{
				// The scale factors are 854/640 = 1.334375 and 480/480 = 1, so only the width is
				// stretched.
				return zoomImg(bmpLast, 854, 480);
			}
		} else {
			Log.e("SynchronizedH264", "Decode snapshot raw data failure....");
		}
		
		return bmpLast;
	}
	
	public static SynchronizedH264Decoder getInstance() {
		if (instance == null)
			instance = new SynchronizedH264Decoder();
		
		return instance;
	}
	
	public static Bitmap getRoundedCornerSnapshot(Bitmap snapshotBitmap) {
		if (snapshotBitmap == null) {
			return null;
		}
		return roundCorners(snapshotBitmap);
	}
	
	public static BitmapDrawable getRoundedCornerTransparentBitmapDrawable(Context context, Bitmap bitmap, int alphaValue) {
		if (context == null || bitmap == null) {
			return null;
		}

		Bitmap roundedBitmap = roundCorners(bitmap);
		BitmapDrawable transDrawable = getTransparentBitmapDrawable(context, roundedBitmap, alphaValue);
		
		return transDrawable;
	}
	
	/**
	 * number is a percentage turned into an alpha that replaces every pixel's own alpha; for
	 * example, 50 gives 50*255/100 = 127, so even fully transparent pixels become about half
	 * opaque.
	 */
	public static Bitmap getTransparentBitmap(Bitmap sourceImg, int number) {
		if (sourceImg == null) {
			return null;
		}
		
        int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight()];  
        sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0, 0, sourceImg.getWidth(), sourceImg.getHeight());
        number = number * 255 / 100;  
          
        for (int i = 0; i < argb.length; i++) {  
            argb[i] = (number << 24) | (argb[i] & 0x00FFFFFF);  
        }  
        
        sourceImg = Bitmap.createBitmap(argb, sourceImg.getWidth(), sourceImg.getHeight(), Bitmap.Config.ARGB_8888);    
  
        return sourceImg;
	}
	
	public static BitmapDrawable getTransparentBitmapDrawable(Context context, Bitmap bitmap, int alphaValue) {
		if (context == null || bitmap == null) {
			return null;
		}

		BitmapDrawable transDrawable = new BitmapDrawable(context.getResources(), bitmap);
		// alphaValue is a percentage; for example, 40 maps to 102 on the 0-255 scale.
		transDrawable.setAlpha(alphaValue * 255 / 100);

		return transDrawable;
	}
	
	/**
	 * Rounds the corners first and then scales to 1280x720; a null input gives null from both
	 * steps.
	 */
	public static Bitmap scaleCallingImage(Bitmap snapshotBitmap) {
		Bitmap roundBitmap = getRoundedCornerSnapshot(snapshotBitmap);
		
		return zoomImg(roundBitmap, 1280, 720);
	}
	
	/**
	 * Scales each axis on its own, so the aspect ratio changes unless the two factors match; a
	 * null bitmap gives null.
	 */
	public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {  
        if (bm == null) {
        	return null;
        }
        
        // 获得图片的宽高  
        int width = bm.getWidth();  
        int height = bm.getHeight();  
          
        // 计算缩放比例  
        float scaleWidth = ((float) newWidth) / width;  
        float scaleHeight = ((float) newHeight) / height;  
          
        // 取得想要缩放的matrix参数  
        Matrix matrix = new Matrix();  
        matrix.postScale(scaleWidth, scaleHeight);  
          
        // 得到新的图片bitmap  
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);  
          
        return newbm;  
    }  	
	
	/**
	 * Returns -1 for empty arrays or a failed codec init; otherwise it returns the native decode
	 * result and copies the custom byte, width and height from praram[0], [2] and [3] into the
	 * fields.
	 */
	public int H264Decode(String devUUID, int codecType, byte[] frame, byte[] data, int size, int[] praram) {
		int decodeLen = -1;
		int initRes = -1;
		
		if (data.length <= 0 || frame.length <= 0) {
			return decodeLen;
		}
		
		if (!initialized) {
			codecHandle = H264Codec.InitCodec((byte) codecType);
			Log.i("SynchronizedH264", "H264 init codec = " + codecHandle);
			if (codecHandle < 0) {
				return decodeLen;
			}

			this.codecType = codecType;
			initialized = true;
		}
		
		// A change of codec type, or a non-null device id that differs from the stored owner,
		// re-creates the codec, while a null id keeps the current owner; because owner starts
		// empty, the first call with a non-empty id also re-creates it.
		if (codecType != this.codecType || (devUUID != null && !devUUID.equals(owner))) {
			if (initialized) {
				H264Codec.UninitCodec();
				codecHandle = H264Codec.InitCodec((byte) codecType);
				Log.v("SynchronizedH264", "Owner changed, " + owner  + " -> " + devUUID + 
				" type " + this.codecType + " -> " + codecType +
				" init=" + codecHandle);
				initRes = codecHandle;

				// On failure the owner and type are left unchanged, so the next call tries the
				// re-init again.
				if (initRes < 0) {
					return decodeLen;
				}
			}

			owner = devUUID;
			this.codecType = codecType;
		}
		
		decodeLen = H264Codec.H264Decode(frame, data, size, praram);
		customByte = praram[0];
		width = praram[2];
		height = praram[3];
		
		return decodeLen;
	}

	public int getCustomByte() {
		return customByte;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
