package com.velvalia.sensor;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

public abstract class CustomAnimationDrawable extends AnimationDrawable {

	/** Handles the animation callback. */
	Handler                             handler;
	/**
	 * Copies the frames of the given animation and reports the end of the animation
	 * through {@link #onFinish()}.
	 *
	 * @param drawable
	 */
	public CustomAnimationDrawable( AnimationDrawable drawable ) {
		for( int i = 0; i < drawable.getNumberOfFrames(); i++ ) {
			addFrame( drawable.getFrame( i ), drawable.getDuration( i ) );
		}
	}

	/**
	 * Removes the pending finish callback.
	 */
	public void cancelFinishCallback() {
		if( handler != null ) {
			handler.removeCallbacks( finishCallback );
		}
	}

	/**
	 * @return the full duration of the animation.
	 */
	public int getTotalDuration_2() {
		int iDuration = 0;

		for( int i = 0; i < getNumberOfFrames(); i++ ) {
			iDuration += getDuration( i );
		}

		return iDuration;
	}

	/**
	 * Called after the drawable has finished.
	 */
	abstract void onFinish();

	/**
	 * Called when the drawable finishes and shows the final frame.
	 */
	Runnable finishCallback = new Runnable() {
		@Override
		public void run() {
			onFinish();
		}
	};

	@Override
	public void start() {
		super.start();
		handler = new Handler();
		handler.postDelayed( finishCallback, getTotalDuration_2() );
	}
}
