/*
 * Walks the user through a four-page camera reset guide inside one fragment, moving between pages
 * by horizontal swipes on the root view. onCreateView picks one of three layout sets from
 * FragmentActivityWizard.CAMERA_TYPE and inflates that set's first page. Later pages replace the
 * children of that same root view through showLayout, so the touch listener stays attached.
 * currentLayout records the page on screen and drives showNextStep and showPreviousStep, which
 * also start the reset animation on some pages. The last page's Next button reports action 5 to
 * the hosting wizard activity through callBack.
 */
package com.velvalia.wizard;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torriza.sighthd.R;

import java.util.Objects;

public class FragmentOutdoorCameraReset  extends Fragment {

    /**
     * Title shown on every page; each page change passes it to setupTitle again because the title
     * is set up on each newly inflated page view.
     */
    private int titleResId = R.string.setting_wizard_title_setup_camera;
    FragmentCallBack callBack = null;
    private ViewGroup contentContainer;
    /**
     * Holds the last AnimationDrawable found on a page's resetAnimImg and is kept across page
     * changes, so a page without that image starts this earlier drawable again.
     */
    private AnimationDrawable resetAnimation = null;
    private ViewGroup container;

    /**
     * Layout ids for the four pages; they start as the outdoor set and may be replaced by a
     * pan/tilt set in onCreateView before the first inflate.
     */
    private int step1Layout = R.layout.wizard_outdoor_cam_reset_slip1;
    private int step2Layout = R.layout.wizard_outdoor_cam_reset_slip2;
    private int step3Layout = R.layout.wizard_outdoor_cam_reset_slip3;
    private int step4Layout = R.layout.wizard_outdoor_cam_reset_slip4;
    /**
     * Starts at the default outdoor step 1 even when a pan/tilt set is chosen later; the step
     * switches list the ids of all three sets, so the first swipe still advances to the chosen
     * set's step 2.
     */
    private int currentLayout = step1Layout;
    /**
     * Set to 1 once a move event has been seen since the last release; only then does ACTION_UP
     * treat the gesture as a swipe, so a plain tap changes nothing.
     */
    private int swipeState = 0;

    /**
     * Passed as the title action listener on every page; it calls startWizard on the host
     * activity.
     */
    private View.OnClickListener startWizardListener = horizonListener -> onStartClicked(horizonListener);
    private View.OnClickListener nextListener = nextListener -> onActionClicked(nextListener);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.callBack = (FragmentActivityWizard) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivityWizard; a context that is not an
        // Activity leaves callBack null.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        callBack = (FragmentActivityWizard) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept as the parent used when inflating later pages, so their layout params match this
        // container.
        this.container = container;
        // camera type codes that select the pan/tilt layout sets
        if (FragmentActivityWizard.CAMERA_TYPE == 36) {
            setOutdoorPtLayouts();
        } else if (FragmentActivityWizard.CAMERA_TYPE == 37) {
            setIndoorPtLayouts();
        }
        // Inflated only after the layout set is chosen, so the first page already belongs to that
        // set. The view returned here becomes getView(), which showLayout later empties and
        // refills, so it must be a ViewGroup.
        View view = inflater.inflate(step1Layout, container, false);
        setupTitle(view, titleResId, null, startWizardListener);
        view.setOnTouchListener(swipeListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Advances one page based on currentLayout: step 1 to 2, 2 to 3, 3 to 4. On step 4 no case
     * matches and the page stays. Steps 3 and 4 start the reset animation, and step 4 also wires
     * its Next button, which is looked up in the root returned by showLayout.
     */
    private void showNextStep() {
        switch(currentLayout) {
            case R.layout.wizard_indoor_pt_cam_reset_slip2:
                // currentLayout is assigned inside the argument, before showLayout runs, so it
                // names the page being shown.
                showLayout(currentLayout = step3Layout, titleResId, null, startWizardListener);
                startResetAnimation();
                break;
            case R.layout.wizard_outdoor_cam_reset_slip2:
                showLayout(currentLayout = step3Layout, titleResId, null, startWizardListener);
                startResetAnimation();
                break;
            case R.layout.wizard_outdoor_pt_cam_reset_slip2:
                showLayout(currentLayout = step3Layout, titleResId, null, startWizardListener);
                startResetAnimation();
                break;
            case R.layout.wizard_indoor_pt_cam_reset_slip3:
            case R.layout.wizard_outdoor_cam_reset_slip3:
            case R.layout.wizard_outdoor_pt_cam_reset_slip3:
                View view = showLayout(currentLayout = step4Layout, titleResId, null, startWizardListener);
                Button next = (Button) view.findViewById(R.id.wizardOdCamResetSlipBtnNext);
                startResetAnimation();
                // The listener is attached only when the page's layout contains this button.
                if(next != null) {
                    next.setOnClickListener(nextListener);
                }
                break;
            case R.layout.wizard_indoor_pt_cam_reset_slip1:
            case R.layout.wizard_outdoor_cam_reset_slip1:
            case R.layout.wizard_outdoor_pt_cam_reset_slip1:
                showLayout(currentLayout = step2Layout, titleResId, null, startWizardListener);
                break;
        }
    }

    /**
     * Reverses showNextStep: step 4 to 3, 3 to 2, 2 to 1, and on step 1 no case matches. Going
     * back to step 3 does not call startResetAnimation, while going back to step 2 does.
     */
    private void showPreviousStep() {
        switch(currentLayout) {
            case R.layout.wizard_indoor_pt_cam_reset_slip4:
            case R.layout.wizard_outdoor_cam_reset_slip4:
            case R.layout.wizard_outdoor_pt_cam_reset_slip4:
                showLayout(currentLayout = step3Layout, titleResId, null, startWizardListener);
                break;
            case R.layout.wizard_indoor_pt_cam_reset_slip3:
            case R.layout.wizard_outdoor_cam_reset_slip3:
            case R.layout.wizard_outdoor_pt_cam_reset_slip3:
                showLayout(currentLayout = step2Layout, titleResId, null, startWizardListener);
                startResetAnimation();
                break;
            case R.layout.wizard_outdoor_cam_reset_slip2:
            case R.layout.wizard_indoor_pt_cam_reset_slip2:
            case R.layout.wizard_outdoor_pt_cam_reset_slip2:
                showLayout(currentLayout = step1Layout, titleResId, null, startWizardListener);
                break;
        }
    }

    /**
     * Title setup always goes through the host activity; requireNonNull throws if the fragment is
     * no longer attached.
     */
    private void setupTitle(View view, int titleId, View.OnClickListener backListener, View.OnClickListener actionListener) {
        FragmentActivityWizard activity = (FragmentActivityWizard) Objects.requireNonNull(getActivity());
        activity.initTitle(view, titleId, backListener, actionListener);
    }

    private void onStartClicked(View v) {
        FragmentActivityWizard activity = (FragmentActivityWizard) Objects.requireNonNull(getActivity());
        activity.startWizard();
    }
    /**
     * Sends action 5 to the host. It is wired only to the step-4 Next button.
     */
    private void onActionClicked(View v) {

        Bundle bundle = new Bundle();
        bundle.putInt("action", 5);
        callBack.fragmentCallBack(bundle);
    }

    private void setIndoorPtLayouts() {
        step1Layout = R.layout.wizard_indoor_pt_cam_reset_slip1;
        step2Layout = R.layout.wizard_indoor_pt_cam_reset_slip2;
        step3Layout = R.layout.wizard_indoor_pt_cam_reset_slip3;
        step4Layout = R.layout.wizard_indoor_pt_cam_reset_slip4;
    }

    private void setOutdoorPtLayouts() {
        step1Layout = R.layout.wizard_outdoor_pt_cam_reset_slip1;
        step2Layout = R.layout.wizard_outdoor_pt_cam_reset_slip2;
        step3Layout = R.layout.wizard_outdoor_pt_cam_reset_slip3;
        step4Layout = R.layout.wizard_outdoor_pt_cam_reset_slip4;
    }

    /**
     * Inflates the page with container as the layout-params parent but without attaching it, then
     * makes it the only child of the fragment's root. Returns the root rather than the new page,
     * so callers search the whole fragment view.
     */
    private ViewGroup showLayout(int layout, int titleId, View.OnClickListener backListener, View.OnClickListener actionListener) {
        FragmentActivity activit = Objects.requireNonNull(getActivity());
        View view = activit.getLayoutInflater().inflate(layout, container, false);
        contentContainer = (ViewGroup) getView();
        contentContainer.removeAllViews();
        contentContainer.addView(view);
        setupTitle(view, titleId, backListener, actionListener);
        return contentContainer;
    }

    /**
     * Finds the image in the current root and takes its drawable as an AnimationDrawable. If the
     * page has no such image, resetAnimation keeps the drawable from an earlier page and that one
     * is started.
     */
    private void startResetAnimation() {
        ImageView resetAnimationImage = (ImageView) contentContainer.findViewById(R.id.resetAnimImg);
        if(resetAnimationImage != null) {
            resetAnimation = (AnimationDrawable) resetAnimationImage.getDrawable();
        }
        if(resetAnimation != null) {
            resetAnimation.start();
        }
    }

    // horizontal swipe of more than 100px moves between the reset steps
    private View.OnTouchListener swipeListener = new View.OnTouchListener() {
        // Where the finger went down; only its x is read, on release.
        PointF downPoint = new PointF();
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_MASK strips the pointer-index bits so the action can be compared with the
            // plain constants.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    downPoint.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    swipeState = 1;
                    break;
                case MotionEvent.ACTION_UP:
                    if(swipeState == 1) {
                        // Positive when the finger moved left. For example, down at x=400 and up
                        // at x=250 gives 150, which is more than 100, so the next page shows. Up
                        // at x=520 gives -120, so the previous page shows. Up at x=350 gives 50
                        // and nothing changes.
                        float diff = downPoint.x - event.getX();
                        try {
                            if (Math.abs(diff) > 100) {
                                if (diff < 0) {
                                    showPreviousStep();
                                } else {
                                    showNextStep();
                                }
                            }
                        }catch (Exception e){
                            // A failure while swapping pages is printed and swallowed so the touch
                            // still completes.
                            e.printStackTrace();
                        }
                    }
                    // Reset on every release, so the next gesture must move again to count as a
                    // swipe.
                    swipeState = 0;
                    break;
            }
            // Consuming every event, ACTION_DOWN included, is what keeps the later MOVE and UP
            // events coming to this view.
            return true;
        }
    };

}
