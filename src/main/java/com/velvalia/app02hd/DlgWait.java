/*
 * Abstract countdown dialog. The constructor shows the given message plus a wait-time line and
 * posts itself to a Handler. Each run() tick, one second apart, decrements mCount, refreshes the
 * text and reposts, dismissing once the count reaches 0. onStop cancels the pending tick and then
 * calls the subclass's onFinish, so onFinish runs however the dialog is closed.
 */
package com.velvalia.app02hd;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torriza.sighthd.R;

@SuppressLint("DefaultLocale")
public abstract class DlgWait extends AlertDialog implements Runnable {
	private int mIntervalMs = 1000;
	protected int mCount = 30;
	protected TextView text_tip;
	protected int mTipsMsg = 0;
	private Context mContext; 

	class DlgWaitHandler extends Handler {
			
	}
	DlgWaitHandler mHandler = new DlgWaitHandler();

	public abstract void onFinish();
	
	public DlgWait(Context context, int count, int msg) {
		super(context);
		mContext = context;
		mCount = count;
		mTipsMsg = msg;
		LayoutInflater inflater= (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View loadingDialog= inflater.inflate(R.layout.dlg_wait, null);
		
		setView(loadingDialog);

		text_tip = (TextView) loadingDialog.findViewById(R.id.text_tip);

		
		startTask(1000);
		String msgStr = String.format("%s\n%s", mContext.getText(msg).toString(), mContext.getText(R.string.tips_wait_time).toString());
		// The second format substitutes the remaining count into the combined text, so the message
		// or the wait-time string carries the placeholder.
		msgStr = String.format(msgStr, mCount);

		text_tip.setText(msgStr);
		
	}
	
	@Override
	protected void onStop(){
		this.stopTask();
		onFinish();
		super.onStop();
	}

	@Override
	public void run() {
		// Example: a count of 3 shows 3, then 2 after one second and 1 after two, and dismisses on
		// the third tick.
		mCount--;
		if(mCount <= 0) {
			dismiss();
		}else {
			mHandler.postDelayed(this, mIntervalMs);
            String msgStr = String.format("%s\n%s",mContext.getText(mTipsMsg).toString(), mContext.getText(R.string.tips_wait_time).toString());
            msgStr = String.format(msgStr, mCount);
            text_tip.setText(msgStr);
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
