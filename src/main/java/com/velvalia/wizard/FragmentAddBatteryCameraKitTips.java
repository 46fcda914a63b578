/*
 * Presents a three-page swipeable tips carousel for a battery camera kit inside the setup wizard,
 * and opens a full-screen, non-cancelable tips dialog over it on every resume. Results leave the
 * fragment only as Bundles carrying an integer "action", handed to the hosting wizard activity's
 * callback. The dialog's continue button sets the acknowledged flag. That flag decides whether
 * back pages backward through the carousel (reopening the dialog from the first page) or sends
 * action 34. The troubleshooting dialog's reset button reopens the tips dialog, and the OK button
 * appears only on the last page and sends action 3.
 */
package com.velvalia.wizard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torriza.sighthd.R;
import com.velvalia.utility.AlertDialogCreater;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentAddBatteryCameraKitTips extends Fragment {

    /**
     * Set in an onAttach overload to the host cast as FragmentActivityWizard; every notify path
     * dereferences it without a null check, so a successful attach must precede any click or
     * resume.
     */
    private FragmentCallBack callBack = null;

    private Button okButton;
    private ImageView backButton;
    private ViewPager viewPager;

    /**
     * Pages are cleared and refilled in onCreateView, and the adapter shares this same list by
     * reference, so its size (3) decides both the page count and which index counts as last.
     */
    private List<View> pages = new ArrayList<>();
    /**
     * Kept in step by the page-change listener and decremented by back navigation; it starts at 0
     * to match setCurrentItem(0).
     */
    private int currentPage = 0;
    /**
     * Never reset once set, so after one acknowledgement back stays in the carousel even though
     * onResume reopens the dialog.
     */
    private boolean tipsAcknowledged = false;

    /**
     * Sends action 34 to the host; used by back before acknowledgement and by the tips dialog's
     * exit icon.
     */
    private void notifyNext() {
        Bundle bundle = new Bundle();
        bundle.putInt("action", 34);
        callBack.fragmentCallBack(bundle);
    }

    /**
     * Sends action 3 to the host; reached only from the OK button.
     */
    private void notifyExit() {
        Bundle bundle = new Bundle();
        bundle.putInt("action", 3);
        callBack.fragmentCallBack(bundle);
    }

    /**
     * Example: acknowledged on page 2, back pre-decrements currentPage to 1 and selects it, a
     * second press selects page 0, and a third press reopens the tips dialog instead of going
     * below 0.
     */
    private void onBackClicked(View view) {
        if (tipsAcknowledged) {
            if (currentPage > 0) {
                viewPager.setCurrentItem(--currentPage);
            } else {
                showFullScreenTips();
            }
        } else {
            notifyNext();
        }
    }

    private void onNextClicked(View view) {
        notifyExit();
    }

    private void onDialogExitClicked(AlertDialog dialog, View v) {
        notifyNext();
        dialog.dismiss();
    }

    private void onTroubleshootingClicked(AlertDialog dialog, View v) {
        showTroubleshootingDialog();;
        dialog.dismiss();
    }

    /**
     * Only place the flag is set; it dismisses without notifying the host, leaving the user on the
     * carousel.
     */
    private void onContinueClicked(AlertDialog dialog, View v) {
        tipsAcknowledged = true;
        dialog.dismiss();
    }

    /**
     * The new tips dialog is built before this one is dismissed, so a dialog covers the screen
     * throughout.
     */
    private void onResetClicked(AlertDialog dialog, View v) {
        showFullScreenTips();;
        dialog.dismiss();
    }

    /**
     * Each call builds a new dialog instance, and it returns early when detached because the title
     * colour lookup needs the activity. Every view lookup is null-checked, so the layout may omit
     * any control. The right-hand icon is hidden and back-key cancel is disabled, leaving the
     * dialog's own buttons to close it.
     */
    private void showFullScreenTips() {
        Activity activity = getActivity();

        if(activity == null){
            return;
        }

        AlertDialog dialog = AlertDialogCreater.getFullScreenAlertDialog(getContext(),
                R.layout.setting_wizard_page_add_battery_camera_kit_tips_view);
        dialog.setCancelable(false);

        TextView title = (TextView) dialog.findViewById(R.id.wizardTopTitle);
        if(title != null) {
            title.setText(R.string.sc_title_sensor);
            title.setTextColor(getActivity().getResources().getColor(R.color.white));
        }

        ImageView exitButton = (ImageView) dialog.findViewById(R.id.wizardTopLeftBtn);
        if(exitButton != null) {
            exitButton.setOnClickListener(v -> {
                onDialogExitClicked(dialog, v);
            });
        }

        ImageView skipButton = (ImageView) dialog.findViewById(R.id.wizardTopRightBtn);
        if(skipButton != null)
            skipButton.setVisibility(View.INVISIBLE);

        TextView troubleshootingButton = (TextView) dialog.findViewById(R.id.textViewGuideTroubleshooting);
        if(troubleshootingButton != null) {
            troubleshootingButton.setOnClickListener(v -> {
                onTroubleshootingClicked(dialog, v);
            });
        }

        Button continueButton = (Button) dialog.findViewById(R.id.btnYesAndContinue);
        if(continueButton != null) {
            continueButton.setOnClickListener(v -> {
                onContinueClicked(dialog, v);
            });
        }
    }

    /**
     * Fills the shared troubleshooting layout with this kit's reset image and text. Unlike the
     * other lookups, the reset button is not null-checked, so the layout must contain it.
     */
    private void showTroubleshootingDialog() {
        Activity activity = getActivity();

        if(activity == null){
            return;
        }
        AlertDialog dialog = WizardHelper.createTroubleshootingDialog(getContext());
        dialog.setCancelable(false);

        ImageView model = (ImageView) dialog.findViewById(R.id.imageViewTroubleshottingModel);
        if(model != null) {
            model.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.img_reset_smh_t1r));
        }
        TextView subject = (TextView) dialog.findViewById(R.id.textViewTroubleshottingSubject);
        if(subject != null) {
            subject.setText(R.string.wizard_guide_troubleshooting_smh_t1r);
        }
        dialog.findViewById(R.id.btnOkAndReset).setOnClickListener(v -> {
            onResetClicked(dialog, v);
        });

    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are bound here, after onCreateView has assigned both buttons.
        backButton.setOnClickListener(v-> onBackClicked(v));
        okButton.setOnClickListener(v-> onNextClicked(v));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Only Activity hosts are cast, and the cast throws ClassCastException unless the Activity
        // is a FragmentActivityWizard.
        if(context instanceof Activity) {
            callBack = (FragmentActivityWizard) context;
        }
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.setting_wizard_page_add_battery_camera_kit_tips, container, false);

        backButton = root.findViewById(R.id.actionBarBtnBack);
        TextView actionBarTitle = root.findViewById(R.id.actionBarTitle);
        actionBarTitle.setText(R.string.sc_title_setup);

        okButton = root.findViewById(R.id.btnOK);
        // Stays hidden until the page listener reports the last page.
        okButton.setVisibility(View.INVISIBLE);

        LayoutInflater layoutInflater = getLayoutInflater();

        // The list is a field that outlives the view, so without clearing, a recreated view would
        // append a second set of three pages.
        pages.clear();
        // Pages are inflated with no parent; the adapter attaches each one to the pager when it is
        // instantiated.
        pages.add(layoutInflater.inflate(R.layout.setting_wizard_page_add_battery_camera_kit_tips_view0, null));
        pages.add(layoutInflater.inflate(R.layout.setting_wizard_page_add_battery_camera_kit_tips_view1, null));
        pages.add(layoutInflater.inflate(R.layout.setting_wizard_page_add_battery_camera_kit_tips_view2, null));

        viewPager = root.findViewById(R.id.viewPagerBatCamKit);

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Leaves the fresh listener below as the only one on this pager.
        viewPager.clearOnPageChangeListeners();

        MyOnPageChangeListener onPageChangeListener = new MyOnPageChangeListener();
        viewPager.addOnPageChangeListener(onPageChangeListener);

        SpringDotsIndicator dotsIndicator = (SpringDotsIndicator) root.findViewById(R.id.spring_dots_indicator);
        dotsIndicator.setViewPager(viewPager);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // the full-screen tips are shown every time the page resumes
        showFullScreenTips();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        // Assigns the callback only below API 23; on newer versions the Context overload does it.
        if(Build.VERSION.SDK_INT<23){
            callBack = (FragmentActivityWizard)activity;
        }
        super.onAttach(activity);
    }

    /**
     * Hands out the same View objects on every instantiation instead of creating new ones.
     * destroyItem must therefore detach a page before it is added again. The view itself is the
     * key object, which isViewFromObject compares by identity.
     */
    public static class MyPagerAdapter extends PagerAdapter {
        List<View> pages;

        MyPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Returns null, so the adapter contributes no state of its own to save.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Non-static so it can update the fragment's currentPage and okButton.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            // With 3 pages only position 2 shows OK, and swiping back hides it again.
            okButton.setVisibility(position == pages.size()-1 ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

}
