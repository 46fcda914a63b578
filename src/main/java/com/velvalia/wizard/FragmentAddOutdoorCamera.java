/*
 * Runs a multi-page camera setup wizard inside one fragment by swapping page layouts into the
 * fragment's own root view instead of replacing fragments. onCreateView picks one of three layout
 * sets from the camera type, and onActivityCreated shows the begin page. From there, button
 * clicks, swipe gestures and an optional timer move through the config page, up to four slip
 * pages, a finish page and a demo page. The currentLayout field records which page is on screen,
 * and every navigation switch keys off it. Leaving the wizard is reported to the hosting
 * FragmentActivityWizard as a Bundle carrying an "action" code.
 */
package com.velvalia.wizard;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torriza.sighthd.R;

import java.util.Objects;

import jsw.android.os.CountDownTimer;

public class FragmentAddOutdoorCamera extends Fragment {
	/**
	 * Read from the host in onCreateView; 36 and 37 select alternate layout sets, and 37 also
	 * changes where the finish page leads in demo mode.
	 */
	private int cameraType;
	private Button nextButton;
	private ViewGroup rootContainer;     // 用于 LayoutInflater.inflate 的真实容器
	private ViewGroup contentContainer;   // 当前页面 layout 的容器
	
	FragmentCallBack callBack = null;
	

	/**
	 * Page layouts default to the standard outdoor set, and onCreateView may overwrite some of
	 * them before any page is shown. configureSlip1Layout is never replaced, so every camera type
	 * starts the slips on the same first page.
	 */
	private int beginLayout = R.layout.wizard_outdoor_cam_begin;
	private int configLayout = R.layout.wizard_outdoor_cam_config;
	private int configureSlip1Layout = R.layout.wizard_outdoor_cam_configure_slip1;
	private int configureSlip2Layout = R.layout.wizard_outdoor_cam_configure_slip2;
	private int configureSlip3Layout = R.layout.wizard_outdoor_cam_configure_slip3;
	private int configureSlip4Layout = R.layout.wizard_outdoor_cam_configure_slip4;
	private int configureFinishLayout = R.layout.wizard_outdoor_cam_configure_finish;
	private int demoLayout = R.layout.wizard_outdoor_cam_demo;

	private int setupTitle = R.string.setting_wizard_title_setup_camera;
	private int configTitle = R.string.setting_wizard_title_config;
	private int demoTitle = R.string.setting_wizard_title_demo;

	/**
	 * Resource id of the page last passed to showLayout. goNext, goPrevious and onBackClick choose
	 * the next page from it, so their case labels must match layouts that can be assigned here.
	 */
	private int currentLayout = R.layout.wizard_outdoor_cam_begin;
	/**
	 * Set to 1 by any move event and cleared on each up event, so a tap without movement never
	 * navigates.
	 */
	private int swipeState = 0;

	private CountDownTimer autoSwipeTimer;
	private ProgressBar autoSwipeProgress;

	/**
	 * Zeroes the progress bar and starts a countdown of 11000 ms ticking every 1000 ms; each tick
	 * adds one to the bar, and the end calls goNext. It does nothing while autoSwipeEnabled is
	 * false. The field keeps only the newest timer, so cancelAutoSwipe can reach only that one.
	 */
	private void startAutoSwipe() {
		if (!autoSwipeEnabled) return;
		// Looked up on each start because showLayout replaces the page views.
		if (contentContainer != null)
			autoSwipeProgress = (ProgressBar) contentContainer.findViewById(R.id.pb_auto_swipe);
		if (autoSwipeProgress != null) {
			autoSwipeProgress.setProgress(0);
		}
		autoSwipeTimer = new jsw.android.os.CountDownTimer(11_000, 1_000) {
			@Override
			public void onTick(long millisUntilFinished) {
				if (autoSwipeProgress != null) {
					autoSwipeProgress.setProgress(autoSwipeProgress.getProgress() + 1);
				}
			}

			@Override
			public void onFinish() {
				goNext();
			}
		};
		autoSwipeTimer.start();
	}

	/**
	 * Does nothing if no timer has been created yet.
	 */
	private void cancelAutoSwipe() {
		if (autoSwipeTimer != null) {
			autoSwipeTimer.cancel();
		}
	}
	/**
	 * autoSwipeEnabled gates startAutoSwipe. demoMode is set by the watch-demo button and cleared
	 * by showBegin, and it picks the demo title and the finish page's destination.
	 */
	private boolean autoSwipeEnabled = false;
	private boolean demoMode = false;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the chosen layout set and getView() are already in place for
		// the first showLayout.
		showBegin();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
    	// Both attach overloads cast the host to FragmentActivityWizard, which throws
    	// ClassCastException for any other host activity.
    	callBack = (FragmentActivityWizard)activity;
	}
    
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof Activity) {
			this.callBack = (FragmentActivityWizard)context;
		} else {
			this.callBack = null;
		}
	}

	/**
	 * The config page's title back action returns to begin through onBackClick, and its next
	 * button opens the first slip.
	 */
	private void showConfig() {
		int title = demoMode ? demoTitle : configTitle;
		showLayout(configLayout, title, this.backClickListener, this.startClickListener);
		Button next = (Button) contentContainer.findViewById(R.id.wizardOdCamConnBtnNext);
		if (next != null) {
			next.setOnClickListener(buttonClickListener);
		}
	}

	/**
	 * Shows the demo page with no back action and gives each list item and tip a hanging indent.
	 * Its next button leads back to the begin page.
	 */
	private void showDemo() {
		int title = demoTitle;
		showLayout(demoLayout, title, null, this.startClickListener);
		View root = contentContainer.findViewById(R.id.wizardOutdoorCameraDemo);
		if (root != null) {
			applyIndent(root, R.id.wizard_odc_demo_tv_item1);
			applyIndent(root, R.id.wizard_odc_demo_tv_item2);
			applyIndent(root, R.id.wizard_odc_demo_tv_item3);
			applyIndent(root, R.id.wizard_odc_demo_tv_item4);
			applyIndent(root, R.id.wizard_odc_demo_tv_item5);
			applyIndent(root, R.id.wizard_odc_demo_tv_item6);
			applyIndent(root, R.id.wizard_odc_demo_tv_item7);
			applyIndent(root, R.id.wizard_odc_demo_tv_item8);
			applyIndent(root, R.id.wizard_odc_demo_tv_item9);
			applyIndent(root, R.id.wizard_odc_demo_tv_tips1);
			applyIndent(root, R.id.wizard_odc_demo_tv_tips2);
			applyIndent(root, R.id.wizard_odc_demo_tv_tips3);
			applyIndent(root, R.id.wizard_odc_demo_tv_tips4);
			applyIndent(root, R.id.wizard_odc_demo_tv_tips5);
			applyIndent(root, R.id.wizard_odc_demo_tv_tips6);
			applyIndent(root, R.id.wizard_odc_demo_tv_tips7);
			// Posted to run after the current work on the UI thread; with fading off, the scroll
			// bar stays drawn instead of fading out.
			root.post(() -> {root.setScrollbarFadingEnabled(false);
			});
		}
		nextButton = (Button) contentContainer.findViewById(R.id.wizardOdCamDemoBtnNext);
		if (nextButton != null)
			nextButton.setOnClickListener(buttonClickListener);
	}

	/**
	 * showLayout sets currentLayout to configureFinishLayout here, which goNext relies on to skip
	 * its own redraw.
	 */
	private void showFinish() {
		int title = demoMode ? demoTitle : configTitle;
		showLayout(configureFinishLayout, title, null, this.startClickListener);
		AnimationDrawable finishAnim = null;
		ImageView imgConfigAnim = (ImageView) contentContainer.findViewById(R.id.configAnimImg);

		if (imgConfigAnim != null) {
			// Casts the image's drawable to a frame animation; a null drawable casts to null and
			// the start below is skipped.
			finishAnim = (AnimationDrawable) imgConfigAnim.getDrawable();
		}

		if (finishAnim != null) {
			finishAnim.start();
		}
		
		nextButton = (Button) contentContainer.findViewById(R.id.wizardOdCamConnFinishBtnNext);
		if (nextButton != null) {
			nextButton.setOnClickListener(buttonClickListener);
		}
		
	}
	

	
	/**
	 * The lambdas wrap the private handlers so the same instances can be handed to the host's
	 * title bar on every page.
	 */
	private View.OnClickListener backClickListener = view -> onBackClick(view);

	private View.OnClickListener startClickListener = view -> onStartClick(view);
	
	/**
	 * One listener serves every wizard button and dispatches on the clicked view's id.
	 */
	private View.OnClickListener buttonClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.wizardOdCamConnBtnNext:
				showFirstSlip();
				break;
			case R.id.wizard_btn_next:
				goNext();
				break;
			case R.id.wizard_btn_previous:
				goPrevious();
				break;
			case R.id.wizardOdCamDemoBtnNext:
				showBegin();
				break;
			case R.id.wizardOdCamConnFinishBtnNext:
				// From the finish page: demo mode on camera type 37 returns to begin, demo mode
				// otherwise goes on to the demo page, and a real setup reports action 5 to the
				// host.
				if (demoMode && cameraType == 37) {
					showBegin();
				} else if (demoMode) {
					showDemo();
				} else {
					Bundle extraData = new Bundle();
					extraData.putInt("action", 5);
					callBack.fragmentCallBack(extraData);
				}
				break;
			case R.id.wizardBtnWatchDemo:
				// Set before showConfig so the config page and the later slips take the demo
				// title.
				demoMode = true;
				showConfig();
				break;
			case R.id.wizardBtnConfighre:
				showConfig();
				break;
			// The braces keep this extraData separate from the one declared in the finish case.
			case R.id.wizardBtnConnectExitingCamera: {
				Bundle extraData = new Bundle();
				extraData.putInt("action", 2);
				callBack.fragmentCallBack(extraData);
			}
				break;
			}
		}
	};

	/**
	 * Moves one slip forward. For example, with camera type 36 on the standard slip2, the switch
	 * sets configureSlip3Layout, which useOutdoorPtLayouts made the outdoor PT slip3. That page is
	 * then drawn with fresh nav buttons and a restarted timer.
	 */
	private void goNext() {
		// Cancelled first so a pending timer cannot fire goNext again after a manual step.
		cancelAutoSwipe();
		switch (currentLayout) {
		case R.layout.wizard_outdoor_pt_cam_configure_slip3:
		case R.layout.wizard_outdoor_cam_configure_slip3:
			currentLayout = configureSlip4Layout;
			break;
		case R.layout.wizard_outdoor_pt_cam_configure_slip4:
		case R.layout.wizard_outdoor_cam_configure_slip4:
			showFinish();
			break;
		case R.layout.wizard_outdoor_cam_configure_slip2:
			currentLayout = configureSlip3Layout;
			break;
		case R.layout.wizard_outdoor_cam_configure_slip1:
			currentLayout = configureSlip2Layout;
			break;
		case R.layout.wizard_indoor_pt_cam_configure_slip2:
			currentLayout = configureSlip3Layout;
			break;
		case R.layout.wizard_indoor_pt_cam_configure_slip3:
			currentLayout = configureSlip4Layout;
			break;
		case R.layout.wizard_indoor_pt_cam_configure_slip4:
			showFinish();
			break;
		default:
			return;
		}
		// showFinish already set currentLayout to the finish page, so this is skipped there. An
		// unlisted page returns above and is left as it is.
		if (currentLayout != configureFinishLayout) {
			showLayout(currentLayout, configTitle, this.backClickListener, this.startClickListener);
			bindNavButtons();
			startAutoSwipe();

		}
	}

	/**
	 * Moves one slip back, drawing the target page directly, and slip1 returns to the config page.
	 * The timer is cancelled and not restarted. After any case, including an unlisted page, the
	 * progress bar is zeroed and the nav buttons are rebound on whatever page is now shown.
	 */
	private void goPrevious() {
		cancelAutoSwipe();
		switch (currentLayout) {
		case R.layout.wizard_outdoor_pt_cam_configure_slip3:
		case R.layout.wizard_outdoor_cam_configure_slip3:
			showLayout(configureSlip2Layout, configTitle, this.backClickListener, this.startClickListener);
			break;
		case R.layout.wizard_outdoor_pt_cam_configure_slip4:
		case R.layout.wizard_outdoor_cam_configure_slip4:
			showLayout(configureSlip3Layout, configTitle, this.backClickListener, this.startClickListener);
			break;
		case R.layout.wizard_outdoor_cam_configure_slip2:
				showLayout(configureSlip1Layout, configTitle, this.backClickListener, this.startClickListener);
				break;
		case R.layout.wizard_outdoor_cam_configure_slip1:
			showConfig();
			break;
		case R.layout.wizard_indoor_pt_cam_configure_slip3:
			showLayout(configureSlip2Layout, configTitle, this.backClickListener, this.startClickListener);
			break;
		case R.layout.wizard_indoor_pt_cam_configure_slip4:
				showLayout(configureSlip3Layout, configTitle, this.backClickListener, this.startClickListener);
				break;
		case R.layout.wizard_indoor_pt_cam_configure_slip2:
			showLayout(configureSlip1Layout, configTitle, this.backClickListener, this.startClickListener);
			break;
		default:
			break;
		}
		// Re-fetched because the switch may have replaced the page views.
		if (contentContainer != null)
			autoSwipeProgress = (ProgressBar) contentContainer.findViewById(R.id.pb_auto_swipe);
		if (autoSwipeProgress != null) {
			autoSwipeProgress.setProgress(0);
		}
		bindNavButtons();
	}
	/**
	 * Detects horizontal swipes and consumes every touch event by returning true. For example,
	 * down at x 400 and up at x 250 gives diffX 150, which is past the 100 px threshold and
	 * positive, so goNext runs. An up at x 350 gives 50, and nothing happens.
	 */
	private View.OnTouchListener swipeListener = new View.OnTouchListener() {
		PointF downPoint = new PointF();

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					downPoint.set(event.getX(), event.getY());
					break;
				case MotionEvent.ACTION_MOVE:
					// Any movement arms the gesture; the up event below resets it.
					swipeState = 1;
					break;
				case MotionEvent.ACTION_UP:
					if (swipeState == 1) {
						float verticalMinDistance = 100f;
						float diffX = downPoint.x - event.getX();
						// Navigation errors are printed rather than thrown out of the touch
						// callback.
						try {
							if (Math.abs(diffX) > verticalMinDistance) {
								if (diffX < 0) {
									goPrevious();  // 向右滑，回到上一页
								} else {
									goNext();      // 向左滑，前往下一页
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					swipeState = 0;
					break;
			}
			return true;
		}
	};

	/**
	 * Picks the layout set before inflating, since the begin page and all later pages read the
	 * fields set there; any other type keeps the standard outdoor set. The returned view becomes
	 * the page host that showLayout fills.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootContainer = container;
        cameraType = FragmentActivityWizard.getCameraType();
        if(cameraType == 36){
            useOutdoorPtLayouts();
        }else if(cameraType == 37){
            useIndoorLayouts();
        }
		return inflater.inflate(beginLayout, rootContainer, false);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Covers the whole text with one LeadingMarginSpan, indenting the first line by
	 * marginFirstLine pixels and every wrapped line by marginNextLine.
	 */
	public static SpannableString createIndentedText(String text, int marginFirstLine, int marginNextLine) {
		SpannableString result = new SpannableString(text);
		result.setSpan(new LeadingMarginSpan.Standard(marginFirstLine, marginNextLine), 0, text.length(), 0);
		return result;
	}

	/**
	 * Attaches the shared click listener to the current page's previous and next arrows; pages
	 * without them are skipped by the null checks.
	 */
	private void bindNavButtons() {
		if (contentContainer == null) return;
		ImageView prev = (ImageView) contentContainer.findViewById(R.id.wizard_btn_previous);
		ImageView nextBtn = (ImageView) contentContainer.findViewById(R.id.wizard_btn_next);
		if (prev != null) {
			prev.setOnClickListener(buttonClickListener);
		}
		if (nextBtn != null) {
			nextBtn.setOnClickListener(buttonClickListener);
		}
	}

	private void applyIndent(View parent, int id) {
		if (parent == null) return;
		TextView tv = (TextView) parent.findViewById(id);
		if (tv != null) {
			// Rebuilding from toString drops any spans the text already had. A first-line margin
			// of 0 with 50 px for later lines gives each item a hanging indent.
			tv.setText(createIndentedText(tv.getText().toString(), 0, 50));
		}
	}

	/**
	 * Hands the page view and listeners to the host's title bar; requireNonNull throws
	 * NullPointerException once the fragment is detached.
	 */
	private void setTitle(View view, int titleID, View.OnClickListener backClickListener, View.OnClickListener startClickListener) {
		((FragmentActivityWizard) Objects.requireNonNull(getActivity())).initTitle(view, titleID, backClickListener, startClickListener);
	}
	/**
	 * From a config page, back goes to begin; from any slip, it goes to config. Other pages are
	 * not listed and stay as they are.
	 */
	private void onBackClick(View view) {
		switch (currentLayout) {
			case R.layout.wizard_indoor_pt_cam_config:
			case R.layout.wizard_outdoor_cam_config:
				showBegin();
				break;
			case R.layout.wizard_indoor_pt_cam_configure_slip2:
			case R.layout.wizard_outdoor_pt_cam_configure_slip3:
			case R.layout.wizard_outdoor_pt_cam_configure_slip4:
			case R.layout.wizard_outdoor_cam_configure_slip1:
			case R.layout.wizard_indoor_pt_cam_configure_slip3:
			case R.layout.wizard_indoor_pt_cam_configure_slip4:
			case R.layout.wizard_outdoor_cam_configure_slip2:
			case R.layout.wizard_outdoor_cam_configure_slip3:
			case R.layout.wizard_outdoor_cam_configure_slip4:
				showConfig();
				break;
		}
	}

	
	private void onStartClick(View view) {
		((FragmentActivityWizard) Objects.requireNonNull(getActivity())).startWizard();
	}

	/**
	 * The indoor set keeps the standard slip1, so goNext and goPrevious have indoor cases only
	 * from slip2 onward.
	 */
	private void useIndoorLayouts() {
		beginLayout = R.layout.wizard_indoor_pt_cam_begin;
		configLayout = R.layout.wizard_indoor_pt_cam_config;
		configureSlip2Layout = R.layout.wizard_indoor_pt_cam_configure_slip2;
		configureSlip3Layout = R.layout.wizard_indoor_pt_cam_configure_slip3;
		configureSlip4Layout = R.layout.wizard_indoor_pt_cam_configure_slip4;
		configureFinishLayout = R.layout.wizard_indoor_pt_cam_configure_finish;
		demoLayout = R.layout.wizard_indoor_pt_cam_demo;
	}

	/**
	 * Replaces only begin, slip3, slip4, finish and demo; config, slip1 and slip2 stay standard.
	 */
	private void useOutdoorPtLayouts() {
		beginLayout = R.layout.wizard_outdoor_pt_cam_begin;
		configureSlip3Layout = R.layout.wizard_outdoor_pt_cam_configure_slip3;
		configureSlip4Layout = R.layout.wizard_outdoor_pt_cam_configure_slip4;
		configureFinishLayout = R.layout.wizard_outdoor_pt_cam_configure_finish;
		demoLayout = R.layout.wizard_outdoor_pt_cam_demo;
	}

	/**
	 * currentLayout is updated before the activity check, so a detached fragment records the page
	 * without drawing it. The container is taken from getView() once and then reused. Each call
	 * clears its children, adds the new page and passes that page to setTitle.
	 */
	private void showLayout(int layoutResId, int titleId,
                            View.OnClickListener backClickListener, View.OnClickListener startClickListener) {
		currentLayout = layoutResId;
		if (getActivity() == null) return;
		// rootContainer only supplies layout params here; the page is attached to contentContainer
		// below.
		View view = getActivity().getLayoutInflater().inflate(layoutResId, rootContainer, false);
		contentContainer = contentContainer != null ? contentContainer : (ViewGroup) getView();
		contentContainer.removeAllViews();
		contentContainer.addView(view);
		setTitle(view, titleId, backClickListener, startClickListener);
	}
	

	
	/**
	 * Entry page: resets demoMode and gives the title no back or start action.
	 */
	private void showBegin(){
		demoMode = false;
		showLayout(beginLayout, setupTitle, null, null);
		Button wizardBtnWatchDemo = (Button) contentContainer.findViewById(R.id.wizardBtnWatchDemo);
		Button wizardBtnConfighre = (Button) contentContainer.findViewById(R.id.wizardBtnConfighre);
		Button wizardBtnConnectExitingCamera = (Button) contentContainer.findViewById(R.id.wizardBtnConnectExitingCamera);
		if (wizardBtnWatchDemo != null) {
			wizardBtnWatchDemo.setOnClickListener(buttonClickListener);
		}
		if (wizardBtnConfighre != null) {
			wizardBtnConfighre.setOnClickListener(buttonClickListener);
		}
		if (wizardBtnConnectExitingCamera != null) {
			wizardBtnConnectExitingCamera.setOnClickListener(buttonClickListener);
		}
	}

	/**
	 * The swipe listener is attached only here. Because contentContainer is reused, it stays
	 * active on every page shown afterwards, where unlisted pages are left unchanged by goNext and
	 * goPrevious.
	 */
	private void showFirstSlip(){
		int title = demoMode ? demoTitle : configTitle;
		showLayout(configureSlip1Layout, title, this.backClickListener, this.startClickListener);
		bindNavButtons();
		startAutoSwipe();
		if (contentContainer != null) {
			contentContainer.setOnTouchListener(swipeListener);
		}
	}
}
