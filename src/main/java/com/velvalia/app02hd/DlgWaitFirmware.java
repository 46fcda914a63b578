/*
 * Wait dialog with a fixed firmware layout that closes itself after a number of one-second ticks.
 * The constructor posts the first tick, each run() decrements mCount and reposts until it reaches
 * 0 and then dismisses, and onStop removes any pending tick.
 */
package com.velvalia.app02hd;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torriza.sighthd.R;

public class DlgWaitFirmware extends AlertDialog implements Runnable {

	private int mIntervalMs = 1000;
	protected int mCount = 30;
	protected TextView text_tip;
	protected int mTipsMsg = 0;

	class DlgWaitFirmwareHandler extends Handler {
			
	}
	DlgWaitFirmwareHandler mHandler = new DlgWaitFirmwareHandler();
	
	public DlgWaitFirmware(Context context, int count, int msg) {
		super(context);
		mCount = count;
		mTipsMsg = msg;
		LayoutInflater inflater= (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View loadingDialog= inflater.inflate(R.layout.dlg_wait_firmware, null);
		
		setView(loadingDialog);

		text_tip = (TextView) loadingDialog.findViewById(R.id.text_tip);

		
		startTask(1000);
		
	}
	
	@Override
	protected void onStop(){
		this.stopTask();
		super.onStop();
	}

	@Override
	public void run() {
		// A count of 0 or less still waits one tick before dismissing, since the check comes after
		// the decrement.
		mCount--;
		if(mCount <= 0) {
			dismiss();
		}else {
			mHandler.postDelayed(this, mIntervalMs);
		}
		
	}
	protected void startTask(int intervalMs){
		mIntervalMs = intervalMs;
		mHandler.postDelayed(this, intervalMs);
	}
	
	protected void stopTask(){
		mCount = 100;
		mHandler.removeCallbacks(this);
	}
}
