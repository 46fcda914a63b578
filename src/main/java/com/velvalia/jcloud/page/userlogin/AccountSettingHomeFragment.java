/*
 * Shows the account settings screen. It inflates a layout, keeps its buttons and text views in
 * fields, and fills them once from the UserAccountCache singleton, depending on whether an email
 * is held there. Taps on the back, sign-out, login and skip controls all go through one shared
 * click listener, which forwards them to an OnActionListener the host supplies. onCreateView runs
 * bindViews before setupViews, because setupViews uses the fields that bindViews fills. The
 * account state is read only when the view is created, so a login or sign-out elsewhere shows up
 * here only after the view is rebuilt.
 */
package com.velvalia.jcloud.page.userlogin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torriza.sighthd.R;

public class AccountSettingHomeFragment extends Fragment{

    /**
     * Callbacks the host implements. Each method matches one control on the screen and carries no
     * data, so the host must read any account state itself.
     */
    public interface OnActionListener{
        void onClickBack();
        void onClickSignOut();
        void onClickLogin();
        void onClickSkip();
    }

    private OnActionListener actionListener;
    private Button signOutButton;
    private Button loginButton;
    private Button skipButton;
    private TextView emailText;
    private TextView didText;
    private TextView policyText;

    /**
     * One shared instance handles every wired view and tells them apart by view id. Each case
     * checks actionListener for null, so taps do nothing before setOnActionListener is called or
     * after it is set to null.
     */
    private AccountSettingHomeClickListener clickListener = new AccountSettingHomeClickListener();
    private class AccountSettingHomeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.actionBarBtnBack:
                    if(actionListener != null){
                        actionListener.onClickBack();
                    }
                    break;

                case R.id.buttonSignOut:
                    if(actionListener != null){
                        actionListener.onClickSignOut();
                    }
                    break;

                case R.id.buttonLogin:
                    if(actionListener != null){
                        actionListener.onClickLogin();
                    }
                    break;

                case R.id.buttonSkip:
                    if(actionListener != null){
                        actionListener.onClickSkip();
                    }
                    break;

                default:
                    break;
            }
        }
    }



    private void bindViews(View view) {
        signOutButton = view.findViewById(R.id.buttonSignOut);
        loginButton = view.findViewById(R.id.buttonLogin);
        skipButton = view.findViewById(R.id.buttonSkip);

        emailText = view.findViewById(R.id.accountEmail);
        didText = view.findViewById(R.id.accountDID);

        policyText = view.findViewById(R.id.userSignUpTextViewPolicy);
    }

    /**
     * Sets the title, wires the clicks, then chooses which buttons show: a logged-in user sees
     * only sign-out, and a guest sees login and skip. If an exception is thrown while reading the
     * account, it is printed and the remaining steps are skipped, so those views stay as the
     * layout defines them.
     */
    private void setupViews(View view){
        TextView titleText = view.findViewById(R.id.actionBarTitle);
        titleText.setText(getString(R.string.account_setting_home_title));

        view.findViewById(R.id.actionBarBtnBack).setOnClickListener(clickListener);

        signOutButton.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        skipButton.setOnClickListener(clickListener);

        policyText.setOnClickListener(clickListener);

        try{
            if(UserAccountCache.getInstance().isUserLogin()){
                signOutButton.setVisibility(View.VISIBLE);
                loginButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.GONE);
            }else{
                signOutButton.setVisibility(View.GONE);
                loginButton.setVisibility(View.VISIBLE);
                skipButton.setVisibility(View.VISIBLE);
            }

            // Both texts fall back to the same guest string when no email is held, so a guest sees
            // that string in the email row and the DID row alike.
            emailText.setText(UserAccountCache.getInstance().isUserLogin() ? UserAccountCache.getInstance().getUserEmail() : getString(R.string.account_setting_home_button_account_guest_text));
            didText.setText(UserAccountCache.getInstance().isUserLogin() ? UserAccountCache.getInstance().getCloudUserID() : getString(R.string.account_setting_home_button_account_guest_text));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Takes no arguments; the listener must be attached separately through setOnActionListener.
     */
    public static AccountSettingHomeFragment newInstance() {
        return new AccountSettingHomeFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_setting_home, container, false);

        bindViews(view);
        setupViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Replaces any earlier listener. Passing null turns every button callback off.
     */
    public void setOnActionListener(OnActionListener listener){
        actionListener = listener;
    }

}
