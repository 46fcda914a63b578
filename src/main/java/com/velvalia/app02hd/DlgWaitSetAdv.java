/*
 * Holo-light wait dialog that closes itself after a number of one-second ticks. The three
 * constructors follow the same steps: store the count, inflate the shared loading layout,
 * optionally show a tip string and post the first tick. The variants add a title or hide the
 * progress bar. run() decrements and reposts until the count reaches 0, and onStop removes any
 * pending tick.
 */
package com.velvalia.app02hd;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torriza.sighthd.R;

public class DlgWaitSetAdv extends AlertDialog implements Runnable {

	private int mIntervalMs = 1000;
	protected int mCount = 30;
	protected TextView text_tip;
	protected int mTipsMsg = 0;

	class DlgWaitSetAdvHandler extends Handler {
			
	}
	DlgWaitSetAdvHandler mHandler = new DlgWaitSetAdvHandler();
	
	public DlgWaitSetAdv(Context context, int count, Integer tipsMsg) {
		super(context,AlertDialog.THEME_HOLO_LIGHT);
		mCount = count;
		mTipsMsg = tipsMsg != null ? tipsMsg : 0;
		LayoutInflater inflater= (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View myView= inflater.inflate(R.layout.loading_dlgwait, null);
		
		setView(myView);
		// text_tip is looked up only when a tip is given, so it stays null otherwise.
		if(tipsMsg != null){
			text_tip = (TextView) myView.findViewById(R.id.text_tip);
			// The Integer unboxes to the int overload of setText, so it is taken as a string
			// resource id.
			text_tip.setText(tipsMsg);
		}
		
		startTask(1000);
		
	}
	
	@Override
	protected void onStop(){
		this.stopTask();
		super.onStop();
	}

	@Override
	public void run() {
		// Example: a count of 3 dismisses on the third tick, three seconds after construction.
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
	
	public DlgWaitSetAdv(Context context, int count, Integer tipsMsg,  Integer titleMsg) {
		super(context,AlertDialog.THEME_HOLO_LIGHT);
		mCount = count;
		mTipsMsg = tipsMsg != null ? tipsMsg : 0;
		LayoutInflater inflater= (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View myView= inflater.inflate(R.layout.loading_dlgwait, null);
		if(titleMsg != null){
			setTitle(titleMsg);
		}		
		setView(myView);
		if(tipsMsg != null){
			text_tip = (TextView) myView.findViewById(R.id.text_tip);
			text_tip.setText(tipsMsg);
		}
		
		startTask(1000);
		
	}
	
	
	
	
	public DlgWaitSetAdv(Context context, int count, Integer tipsMsg, boolean isProgress) {
		super(context,AlertDialog.THEME_HOLO_LIGHT);
		mCount = count;
		mTipsMsg = tipsMsg != null ? tipsMsg : 0;
		LayoutInflater inflater= (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View myView= inflater.inflate(R.layout.loading_dlgwait, null);
		
		setView(myView);
		if(tipsMsg != null){
			text_tip = (TextView) myView.findViewById(R.id.text_tip);
			text_tip.setText(tipsMsg);
		}
		// GONE removes the progress bar from the layout entirely, not just from view.
		if(!isProgress){
			ProgressBar progress_bar = (ProgressBar) myView.findViewById(R.id.progress_bar);
			progress_bar.setVisibility(View.GONE);
		}
		
		startTask(1000);

	}
}
