/*
 * Firmware upload dialog with a one-second countdown and an OK button. The constructor sets the
 * upload text and starts ticking, and run() refreshes the text with the remaining count. Once the
 * count hits 0, run() switches the text and button to the finish wording but keeps reposting
 * instead of dismissing. The dialog never dismisses itself; it closes when dismissed, e.g. by OK,
 * and onStop then removes the pending tick.
 */
package com.velvalia.app02hd;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torriza.sighthd.R;

public class DlgWaitFirmware2 extends AlertDialog implements Runnable {

	private int mIntervalMs = 1000;
	protected int mCount = 300;
	protected TextView text_tip;
	protected int mTipsMsg = 0;
	public Button btn_OK;
	private Context mContext; 

	class DlgWaitFirmware2Handler extends Handler {
			
	}
	DlgWaitFirmware2Handler mHandler = new DlgWaitFirmware2Handler();
	
	public DlgWaitFirmware2(Context context, int count, int msg) {
		super(context);
		mContext = context;
		mCount = count;
		mTipsMsg = msg;
		LayoutInflater inflater= (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View myView= inflater.inflate(R.layout.dlg_wait_firmware2, null);
		
		setView(myView);

		btn_OK = (Button) myView.findViewById(R.id.btn_OK);
		btn_OK.setOnClickListener(mOkClickListener);

		text_tip = (TextView) myView.findViewById(R.id.text_tip);

		
		startTask(1000);
		
		String str = "",sFWUploadOK;
		sFWUploadOK = mContext.getString(R.string.FWUploadOK);
		str = sFWUploadOK + "\n";	
		str += mContext.getString(R.string.startUpgradeFW);
		str+="\n";
		str += mContext.getString(R.string.PressSkipOrFinishToContinue);
		
		String uploadTips =String.format("%s\n%s", mContext.getString(R.string.UploadFW), str);
		// Fills the count into any placeholder carried by the resource strings, matching how run()
		// formats its refreshes.
		uploadTips = String.format(uploadTips, mCount);	//add count		
		
		
		text_tip.setText(uploadTips);
		
	}
	
	@Override
	protected void onStop(){
		this.stopTask();
		super.onStop();
	}

	@Override
	public void run() {
		mCount--;
		if(mCount <= 0) {
			// Clamped so later ticks past zero keep formatting 0 instead of a negative count.
			mCount = 0;
			String uploadTips;
			String str = "";
			str = mContext.getString(R.string.FWUploadOK) + "\n";
			str += mContext.getString(R.string.startUpgradeFW);
			str+="\n";
			str += mContext.getString(R.string.PressSkipOrFinishToContinue);
			uploadTips =String.format("%s\n%s", mContext.getString(R.string.finish), str);
			uploadTips = String.format(uploadTips, mCount);	//add count	
			
			
			text_tip.setText(uploadTips);
			btn_OK.setText(mContext.getString(R.string.finish));
			// Keeps ticking after zero, rewriting the same finish text each second.
			mHandler.postDelayed(this, mIntervalMs);
			return;
		}
		
		// Always reposts, so the text refreshes every second until onStop removes the callback;
		// while counting, this update shows the remaining wait time.
		mHandler.postDelayed(this, mIntervalMs);
		// Unlike the constructor text, the upload-complete lines come first, and the wait-time
		// line replaces the UploadFW header.
		String str = String.format("%s\n%s",mContext.getString(R.string.FWUploadOK) + "\n" + mContext.getString(R.string.startUpgradeFW) + "\n" + mContext.getString(R.string.PressSkipOrFinishToContinue), mContext.getText(R.string.tips_wait_time).toString());
		str = String.format(str, mCount);  
		text_tip.setText(str);
		
	}
	protected void startTask(int intervalMs){
		mIntervalMs = intervalMs;
		mHandler.postDelayed(this, intervalMs);
	}
	
	protected void stopTask(){
		mCount = 100;
		mHandler.removeCallbacks(this);
	}
	
	private View.OnClickListener mOkClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// dismiss triggers onStop, which removes the pending tick.
			mCount = 0;
			dismiss();
		}
	};
}
