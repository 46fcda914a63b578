/*
 * Edits a camera's on-screen timestamp overlay shown over a live snapshot. The user can show or
 * hide the overlay, drag it to a screen corner or pick a background color, then submit. Settings
 * come either from the launching intent (the "update" extra) or from the device. Device replies,
 * snapshots and session events arrive on device callbacks that are reposted to messageHandler, so
 * all view changes run on one thread. The corner flags, color codes and enable flag are the shared
 * state: sendCurrentSettings pushes them to the device, and message 2001 returns them to the
 * caller before closing.
 */
package com.velvalia.app02hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.torriza.sighthd.R;
import com.lorsatec.utility.ScreenUtil;
import com.p2p.extend.Ex_DayTime_t;
import com.p2p.extend.Ex_IOCTRLTimestamp;
import com.velvalia.IAVListener;
import com.velvalia.IRecvIOCtrlListener;
import com.velvalia.P2PDev;
import com.velvalia.helper.P2PDevHelper;

import jsw.android.os.CountDownTimer;

public class ActivityTimeStamp extends Activity implements IAVListener, IRecvIOCtrlListener
{	
	private RelativeLayout rootLayout = null;
	private LinearLayout timeStampLayout = null;
	private LinearLayout waitingSnapshotLayout = null;
	private Button backButton = null;
	private ImageView snapshotImage;
	private Button positionButton0 = null;
	private Button positionButton1 = null;
	private Button positionButton2 = null;
	private Button positionButton3 = null;
	private Button positionButton4 = null;
	private TextView timestampText = null;
	private TextView refreshButton = null;
	private TextView submitButton = null;
	private SeekBar frontColorSeekBar = null;
	private SeekBar backColorSeekBar = null;
	private ProgressDialog progressDialog = null;
	
	/**
	 * Index into P2PDevHelper's device list, read from the "P2PDev_index" extra. A negative value
	 * means no device, so dev stays null and no listeners are wired.
	 */
	private int pendingDevIndex = -1;
	private P2PDev dev = null;
	
	/**
	 * Mirrors whether the overlay is shown. It is sent to the device and returned in the "enable"
	 * result extra.
	 */
	private boolean enabled = false;
	/**
	 * Set from the device parameters. When true, the overlay is pinned bottom-center and dragging
	 * is never wired.
	 */
	private boolean fishEyeLens = false;
	/**
	 * Corner flags read by positionCode and updateOverlayLayout. __baseLeft true aligns the
	 * overlay to the left edge; __baseTop true aligns it to the parent's bottom edge, not its top.
	 */
	private boolean __baseLeft = true;
	private boolean __baseTop = true;
	/**
	 * Color and format codes are sent to the device as they are. These defaults match the intent
	 * defaults used in onCreate (font 0xe is 14).
	 */
	private int __fontColor = 14;
	private int __boardColor = 1;
	private int __osdFormat = 0;
	
	/**
	 * Remaining automatic re-requests after a snapshot timeout (message 5214). The post-decrement
	 * check allows three retries before the timeout toast.
	 */
	private int snapshotRetries = 3;
	/**
	 * Only one timer runs at a time, because requestSnapshot cancels the previous one before
	 * starting another.
	 */
	private CountDownTimer countDownTimer = null;
	
	/**
	 * Folds the two corner flags into the device position code, the inverse of applyPosition.
	 * Left+bottom gives 3, left+top gives 0, right+top gives 2, and right+bottom falls to the else
	 * branch, 5.
	 */
	private int positionCode(){
		if(__baseLeft && __baseTop){
			return 3;
		}else if(__baseLeft && !__baseTop){
			return 0;
		}else if(!__baseLeft && !__baseTop){
			return 2;
		}else{
			return 5;
		}
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the view's space, so its position rules stay in effect
	 * while hidden.
	 */
	private void setOverlayVisible(boolean visible){
		timeStampLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * A tap on the root layout flips the overlay: the new state is the opposite of its current
	 * visibility. It is applied to the view first and then sent to the device at once, and the
	 * toast appears only if the send succeeded.
	 */
	private OnClickListener overlayToggleListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			enabled = timeStampLayout.getVisibility() == View.VISIBLE ? false : true;
			int r;
			
			if(enabled){
				r = R.string.txtTimeStampEnable;
			}else{
				r = R.string.txtTimeStampDisable;
			}
			setOverlayVisible(enabled);
			
			if(sendCurrentSettings()){
				Toast.makeText(ActivityTimeStamp.this, getString(r), Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Dismisses only the dialog most recently created by showProgress. Does nothing if none was
	 * ever shown.
	 */
	private void dismissProgress(){
		if(progressDialog!=null)
			progressDialog.dismiss();
	}
	
	
	/**
	 * Drop target on the root layout. Returning true for every event, including
	 * ACTION_DRAG_STARTED, keeps this listener receiving the rest of the drag.
	 */
	class DragDropListener implements View.OnDragListener{
		@Override
		public boolean onDrag(View v, DragEvent e) 
		{
			int action = e.getAction();
			switch(action){
			// DRAG_EXITED is handled too, so the hidden overlay is shown again even when the drag
			// leaves the layout without a drop. Exit events carry no coordinates, so the corner
			// is kept.
			case DragEvent.ACTION_DRAG_EXITED:{
				((View)e.getLocalState()).setVisibility(View.VISIBLE);
				break;
			}
			case DragEvent.ACTION_DROP:{
				int w = rootLayout.getWidth();
				int h = rootLayout.getHeight();
				// Worked example on a 1080x1920 layout: a drop at x=100, y=1500 gives __baseLeft
				// true (100 < 540) and __baseTop true (1500 > 960). The overlay snaps bottom-left
				// and positionCode becomes 3. The change stays local until the user submits or
				// toggles.
				__baseLeft = e.getX() < (1f * w / 2f);
				__baseTop  = e.getY() > (1f * h / 2f);
				// The local state is the dragged view itself, passed to startDrag by
				// DragStartListener.
				View view = (View)e.getLocalState();
				updateOverlayLayout();
				view.setVisibility(View.VISIBLE);
				Log.v("TimeStamp", "DragEvent.ACTION_DROP, view w:" + w + " h:" + h + " x:" + e.getX() + " y:" + e.getY()) ;
				break;
			}
			default:
				break;
			}
			return true;
		}
	}

	/**
	 * A long press on the overlay starts a drag. The view's tag must be a CharSequence, which
	 * onCreate sets to a String. The view is passed as local state so DragDropListener can show it
	 * again, and it stays hidden while its shadow is dragged.
	 */
	private final class DragStartListener implements OnLongClickListener {
		@Override
		public boolean onLongClick(View view) {
			ClipData.Item item = new ClipData.Item((CharSequence)view.getTag());
			String[] clipDescription = new String[1];
			clipDescription[0] = ClipDescription.MIMETYPE_TEXT_PLAIN;
			ClipData dragData = new ClipData(view.getTag().toString(),clipDescription,item);
			DragShadowBuilder myShadow = new DragShadowBuilder(view);
			view.startDrag(dragData,myShadow, view,0);
			
			view.setVisibility(View.INVISIBLE);
			return true;
		}
	}
	
	/**
	 * Builds a new dialog on each call and replaces the reference. A null title or message is
	 * simply left unset.
	 */
	private void showProgress(String title,String msg){
		progressDialog = new ProgressDialog(this,3);
		if(title!=null){
			progressDialog.setTitle(title);
		}
		if(msg!=null){
			progressDialog.setMessage(msg);
		}
		progressDialog.show();
	}
	
	/**
	 * Shows a loading dialog and asks the device for its current timestamp settings. The dialog is
	 * dismissed when GET_TIMESTAMP_RESP arrives with at least eight bytes; without a device
	 * nothing happens.
	 */
	private void fetchSettings(){
		if (dev != null){
			showProgress(getString(R.string.loading),getString(R.string.txtTimeStampFetchSetting));
			dev.sendIOCtrl_fetchTimeStampStatus();
		}
	}
	
	/**
	 * Color buttons 0 to 4 each set a board color code and move the back-color seek bar to the
	 * matching step. The seek bar change also fires seekBarListener, which maps the step back to
	 * the same code. Ignored while the overlay is disabled.
	 */
	private OnClickListener positionClickListener = new OnClickListener(){
		@Override
		public void onClick(View v){
			 int pos = 0;
			
			if(!enabled)
				return;
			
			if(v.getId() == R.id.TimeStampButton0){
				__boardColor = 1;
				pos = 0;
			}else if(v.getId() == R.id.TimeStampButton1){
				__boardColor = 12;
				pos = 1;
			}else if(v.getId() == R.id.TimeStampButton2){
				__boardColor = 6;
				pos = 2;
			}else if(v.getId() == R.id.TimeStampButton3){
				__boardColor = 2;
				pos = 3;
			}else if(v.getId() == R.id.TimeStampButton4){
				__boardColor = 13;
				pos = 4;
			}
			
			backColorSeekBar.setProgress(pos);
			setBoardColor(__boardColor);
	    }
	};

	/**
	 * Maps seek bar steps 0 to 4 to the same color codes as the five buttons; any other step
	 * leaves code 1. Both seek bars share this listener, so either one sets the board color, and
	 * both are hidden in onCreate.
	 */
	private OnSeekBarChangeListener seekBarListener = new OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			 __boardColor = 1;
			 if(progress == 0) 
				 __boardColor = 1;
			 else if(progress == 1) 
				 __boardColor = 12;
			 else if(progress == 2) 
				 __boardColor = 6;
			 else if(progress == 3) 
				 __boardColor = 2;
			 else if(progress == 4) 
				 __boardColor = 13;
			 
			 setBoardColor(__boardColor);
		}
	};

	private OnClickListener refreshListener = new OnClickListener(){
		@Override
		public void onClick(View v){
			requestSnapshot();
	    }
	};
	
	/**
	 * Sends the settings and, on success, posts 2001 half a second later, which returns the
	 * settings and closes. On failure the activity stays open and only a warning is logged.
	 */
	private OnClickListener submitListener = new OnClickListener(){
		@Override
		public void onClick(View v){

			if(sendCurrentSettings()){
				Toast.makeText(ActivityTimeStamp.this, getString(R.string.tips_save8), Toast.LENGTH_LONG).show();
				messageHandler.sendEmptyMessageDelayed(2001, 500);
			}else{
				Log.w("TimeStamp", "onSubmitClickListener, time stamp write failure.");
			}
		}
	};
	
	/**
	 * Closes after 500 ms through message 2002 without setting a result, so the caller gets
	 * RESULT_CANCELED.
	 */
	private OnClickListener backListener = new OnClickListener(){
		@Override
		public void onClick(View v){
			 messageHandler.sendEmptyMessageDelayed(2002, 500);
	    }
	};	

	/**
	 * Created with the activity on the main thread, so every device callback reposted here touches
	 * views on that thread. msg.what carries either an IO-control channel or an AV message id, and
	 * both share this switch.
	 */
	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler(){
		
		P2PDev msgDev = null;

		@Override
		public void handleMessage(Message msg) {
			
			// Stored in a field but only read while handling the current message.
			msgDev = (P2PDev)msg.obj;
			
			Bundle b = msg.getData();
			byte[] data = null;
			
			if(b != null){
				data = b.getByteArray("data");
			}
			
			Bitmap bmp = null;
			switch (msg.what) {
				case Ex_IOCTRLTimestamp.GET_TIMESTAMP_RESP: // time stamp settings response
					
					// Shorter replies are dropped, and the loading dialog stays up.
					if(data == null || data.length < 8)
						break;
					
					dismissProgress();
					
					Ex_IOCTRLTimestamp p = new Ex_IOCTRLTimestamp();	
					p.setData(data);
					
					// The views are updated first. The fields are then set from the same reply, so
					// positionCode and the 2001 result reflect the device.
					setBoardColor(p.getBoardColor());
					applyPosition(p.getPosition());
					setOsdFormatText(p.getOsdFormatString());
					__osdFormat = p.getOsdFormatIndex();
					__boardColor = p.getBoardColor();
					__fontColor  = p.getFontColor();
					enabled = p.getOsdEnable();					
					setOverlayVisible(enabled);
					
					Log.v("TimeStamp", "GET_TIMESTAMP_RESP, pos:" + p.getPosition() + " format=" + p.getOsdFormatIndex() + " color board:" + p.getBoardColor() + " font:" + p.getFontColor());
					break;
					
				case 5006:{ // session closed
					// The toast and delayed close are skipped when the message carries no device
					// object.
					if(msgDev != null){
						Toast.makeText(ActivityTimeStamp.this, getText(R.string.info_session_closed), Toast.LENGTH_LONG).show();
					    messageHandler.sendEmptyMessageDelayed(2001, 500);
					    Log.e("TimeStamp", "CONN_INFO_SESSION_CLOSED");
					}
					break;
				}
				case 5215:{ // snapshot taken from the last I-frame
					// There is no break here: after decoding the last I-frame, control falls into
					// case 535, which hides the waiting panel and shows the bitmap. If the message
					// also carries data, the parsed snapshot replaces the decoded frame.
					if(msgDev!=null)
						bmp = msgDev.decodeLastIFrame();
				}
				case 535:{ // snapshot data received
					if(msgDev != null && data != null){
						msgDev.setSnapshot(Ex_DayTime_t.getEvensSnapshot(data));
						bmp = msgDev.getSnapshot();
					}
					waitingSnapshotLayout.setVisibility(View.INVISIBLE);

					if(bmp != null)
						snapshotImage.setImageBitmap(bmp);
						
					break;
				}
				case 2001:{ // return the settings and close
					Intent result = new Intent();
					result.putExtra("enable", enabled);
					// The result array order is position code, board color, font color, then OSD
					// format index.
					result.putExtra("timestamp", new int[]{positionCode(), __boardColor, __fontColor, __osdFormat});
					setResult(Activity.RESULT_OK, result);
					finish();
					break;
				}
				case 2002: // close without result
					finish();
					break;
				
				case 5214:{ // snapshot timed out
					// Post-decrement: the request is retried with 3, 2 and 1 left, then the
					// timeout toast is shown once the count is 0.
					if(snapshotRetries-- > 0){
						requestSnapshot();
					}else{
						Toast.makeText(ActivityTimeStamp.this, getText(R.string.tips_snapshot_timeout), Toast.LENGTH_LONG).show();
					}
					break;
				}
				default:
					break;
			}
		}
	};

	/**
	 * Sizes the root layout to the dimensions computed by ScreenUtil. Called only for non-tablet
	 * screens.
	 */
	private void resizeRootLayout(int width, int height){
		ScreenUtil u = ScreenUtil.getInstance();
		rootLayout.setLayoutParams(u.getLayoutParams(rootLayout.getLayoutParams(), width, height));
		rootLayout.invalidate();
	}
	
	/**
	 * Requests a single frame from the device's live stream and shows the waiting panel. The frame
	 * arrives as message 535 or 5215, and a timeout as 5214. Skipped while disconnected or while
	 * the device is in live view. Requires dev to be set, since it is read before the checks.
	 */
	private void requestSnapshot(){
		if(!dev.isConnected() || dev.m_bEnterLiveView){
			Log.w("TimeStamp", "startGetSnapShot, camera not connected or bEnterLiveview");
			return ;
		}
		
		waitingSnapshotLayout.setVisibility(View.VISIBLE);
		if(dev !=null ){
			dev.startGetOnePicFromRealStream();
		}
		
		if(countDownTimer !=null ){
			countDownTimer.cancel();
		}
		
		// Hides the waiting panel after 11 seconds even if no snapshot arrived; ticks are ignored.
		countDownTimer = new CountDownTimer(11000, 1000) {
			 @Override
	         public void onFinish() {
				waitingSnapshotLayout.setVisibility(View.INVISIBLE);
			 }
			 @Override
			 public void onTick(long milliseconds) {
				 	
			 }
		}.start();
	}
	
	private void setOsdFormatText(String fmt){
		timestampText.setText(fmt);
	}

	/**
	 * Success means the device call returned zero or more; a negative return counts as failure.
	 */
	private boolean sendCurrentSettings(){
		int pos = positionCode();
		int ret = sendTimeStampFeatures(enabled, pos, __boardColor, __fontColor, __osdFormat);
		return ret > -1 ? true : false;
	}
	
	private int sendTimeStampFeatures(boolean on, int position, int boardColor, int fontColor, int format){
		
		Log.v("TimeStamp", "SET_TIMESTAMP, enable:" + on + " pos:" + position + " color board:" + boardColor + " font:" + fontColor + " format:" + format);
		return dev.sendIOCtrl_setTimeStampFeatures(on, position, boardColor, fontColor, format);
	}
	
	/**
	 * Rebuilds the overlay's RelativeLayout rules from the flags. With a fish-eye lens the overlay
	 * is always bottom-center. Otherwise one horizontal and one vertical parent edge are set, and
	 * the opposite rule is cleared.
	 */
	private void updateOverlayLayout(){
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		if(fishEyeLens){
			rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			
			rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		}else{
			if(__baseLeft){
				rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			}else{
				rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
				rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			}
			if(__baseTop){
				rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
				rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			}else{
				rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			}
		}
		
		timeStampLayout.setLayoutParams(rlp);
	}
	
	/**
	 * Codes other than 3, 5, 0 and 2 leave the flags unchanged, but the layout is still reapplied.
	 */
	private void applyPosition(int pos){
		if(pos == 3){
			__baseLeft = true;
			__baseTop  = true;
		}else if(pos == 5){
			__baseLeft = false;
			__baseTop = true;
		}else if(pos == 0){
			__baseLeft = true;
			__baseTop = false;
		}else if(pos == 2){
			__baseLeft = false;
			__baseTop = false;
		}
		updateOverlayLayout();
	}
	
	/**
	 * Stores the code and paints the text background with the color resource paired with it. An
	 * unknown code gets the first color, while the code itself is still stored and later sent.
	 */
	private void setBoardColor(int colorValue){
		int color = getResources().getColor(R.color.timestamp_color0);
		
		__boardColor = colorValue;
		if(colorValue == 1){
			color = getResources().getColor(R.color.timestamp_color0);
		}else if(colorValue == 12){
			color = getResources().getColor(R.color.timestamp_color1);
		}else if(colorValue == 6){
			color = getResources().getColor(R.color.timestamp_color2);
		}else if(colorValue == 2){
			color = getResources().getColor(R.color.timestamp_color3);
		}else if(colorValue == 13){
			color = getResources().getColor(R.color.timestamp_color4);
		}
		timestampText.setBackgroundColor(color);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.advancedsetting_timestamp);		
		rootLayout = (RelativeLayout)findViewById(R.id.TimeStampRootLayout);
		timeStampLayout = (LinearLayout)findViewById(R.id.TimeStampLayout);
		waitingSnapshotLayout = (LinearLayout)findViewById(R.id.tsWaitingSnapsoht);
		backButton = (Button)findViewById(R.id.TimeStampBtnBack);
		snapshotImage = (ImageView)findViewById(R.id.TimeStampIvSnapshot);
		timestampText = (TextView)findViewById(R.id.TimeStampTextView);
		positionButton0 = (Button)findViewById(R.id.TimeStampButton0);
		positionButton1 = (Button)findViewById(R.id.TimeStampButton1);
		positionButton2 = (Button)findViewById(R.id.TimeStampButton2);
		positionButton3 = (Button)findViewById(R.id.TimeStampButton3);
		positionButton4 = (Button)findViewById(R.id.TimeStampButton4);
		refreshButton = (TextView)findViewById(R.id.TimeStampBtnRefresh);
		submitButton = (TextView)findViewById(R.id.TimeStampBtnSubmit);
		frontColorSeekBar = (SeekBar)findViewById(R.id.TimeStampFrontColorSeekBar);
		backColorSeekBar = (SeekBar)findViewById(R.id.TimeStampBackColorSeekBar);

		// The overlay's tag becomes the drag's clip text in DragStartListener, so it must be set
		// before any long press.
		timeStampLayout.setTag("The TimeStamp Tag");
		frontColorSeekBar.setTag("front color Tag");
		frontColorSeekBar.setVisibility(View.INVISIBLE);
		backColorSeekBar.setTag("back color Tag");
		backColorSeekBar.setVisibility(View.INVISIBLE);
		
		// Tablets keep the layout's own size.
		ScreenUtil u = ScreenUtil.getInstance();
		if (!u.TabletsEnabled())
			resizeRootLayout(u.getVideoWidth(), u.getVideoHeight());

		Intent in =  this.getIntent();
		pendingDevIndex = in.getIntExtra("P2PDev_index", -1);
		if(pendingDevIndex >= 0){
			// Registering both listeners routes device callbacks into messageHandler; onDestroy
			// unregisters them.
			dev = P2PDevHelper.getInstance(this).getMsDevs().get(pendingDevIndex);
			dev.regAVListener(this);
			dev.regRecvIOCtrlListener(this);
			
			// Fish-eye devices hide the drag tip and never get drag listeners, so the overlay
			// stays fixed.
			if(dev.getParams().isSupportFishEyeLens()){
				fishEyeLens = true;
				findViewById(R.id.tipsTimeStamp).setVisibility(View.INVISIBLE);
				updateOverlayLayout();
			}else{
				findViewById(R.id.tipsTimeStamp).setVisibility(View.VISIBLE);
				timeStampLayout.setOnLongClickListener(new DragStartListener());
				rootLayout.setOnDragListener(new DragDropListener());
			}
			
			rootLayout.setOnClickListener(overlayToggleListener);
			backButton.setOnClickListener(backListener);
			positionButton0.setOnClickListener(positionClickListener);
			positionButton1.setOnClickListener(positionClickListener);
			positionButton2.setOnClickListener(positionClickListener);
			positionButton3.setOnClickListener(positionClickListener);
			positionButton4.setOnClickListener(positionClickListener);
			refreshButton.setOnClickListener(refreshListener);
			submitButton.setOnClickListener(submitListener);
			frontColorSeekBar.setOnSeekBarChangeListener(seekBarListener);
			backColorSeekBar.setOnSeekBarChangeListener(seekBarListener);
			
			// The first snapshot is requested as soon as the listeners are in place.
			requestSnapshot();
		}
		
		// With "update", settings come from the intent instead of the device: position defaults to
		// 5, board color to 1, font to 0xe, format to 0 and enabled to true. Otherwise
		// fetchSettings asks the device.
		boolean isUpdate = in.getBooleanExtra("update", false);
		if(isUpdate){
			applyPosition(in.getIntExtra("position", 5));
			setBoardColor(in.getIntExtra("boardColorIndex", 1));
			String osdFormat = in.getStringExtra("osdFormat");
			if(osdFormat != null)
				setOsdFormatText(osdFormat);
			__osdFormat = in.getIntExtra("osdFormatIndex", 0);
			__boardColor = in.getIntExtra("boardColorIndex", 1);
			__fontColor = in.getIntExtra("fontColorIndex", 0xe);
			enabled = in.getBooleanExtra("enable", true);
			setOverlayVisible(enabled);
		}else{
			fetchSettings();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Stops the device from calling into the destroyed activity.
		if(dev != null){
			dev.unregRecvIOCtrlListener(this);
			dev.unregAVListener(this);
		}
	}

	/**
	 * Runs on the caller's thread. The channel becomes msg.what, and the payload travels in the
	 * bundle under "data", which handleMessage reads back.
	 */
	@Override
	public void onRecvIOCtrlData(int sessionChannel, Object devObj, byte[] data) {
		Message m = messageHandler.obtainMessage();
		m.what = sessionChannel;
		m.obj = devObj;
		if(data != null){
			Bundle b = new Bundle();
			b.putByteArray("data", data);
			m.setData(b);
		}
		messageHandler.sendMessage(m);
	}

	@Override
	public void updateAVInfo(int msgId, Object devObj, int usrIpcCh, int value) {
		// The same reposting for AV events. usrIpcCh and value go in arg1 and arg2, which
		// handleMessage does not read.
		Message m = messageHandler.obtainMessage();
		m.what = msgId;
		m.arg1 = usrIpcCh;
		m.arg2 = value;
		m.obj = devObj;
		messageHandler.sendMessage(m);
	}

	@Override
	public void updateAVInfo2(int usrIpcCh, Object devObj, int channel, int decodeTimeMs) {
		
	}

	@Override
	public void updateVFrame(Bitmap bmp, Object user) {

	}
}
