/*
 * Shows the email verification screen with a resend button and a back-to-sign-in button. Both are
 * handled by one click listener that forwards the tap to an OnActionListener the host supplies.
 * onCreateView inflates the layout and looks up the buttons before wiring them, because
 * setListeners uses the fields that bindViews fills.
 */
package com.velvalia.jcloud.page.userlogin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torriza.sighthd.R;

public class UserEmailVerifyFragment extends Fragment{

    /**
     * clickVerifyEmail is fired by the resend button. Neither callback carries data.
     */
    public interface OnActionListener{
        void clickVerifyEmail();
        void clickBackToSignIn();
    }

    private OnActionListener actionListener;
    private Button resendButton;
    private Button backToSignInButton;

    private UserEmailVerifyClickListener clickListener = new UserEmailVerifyClickListener();

    /**
     * These cases call actionListener without a null check, so setOnActionListener must have been
     * called before either button can be tapped.
     */
    private class UserEmailVerifyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.userEmailVerifyButtonResend:
                    actionListener.clickVerifyEmail();
                    break;

                case R.id.userEmailVerifyButtonBackToSignIn:
                    actionListener.clickBackToSignIn();
                    break;

                default:
                    break;
            }
        }
    }

    private void bindViews(View view) {
        resendButton = view.findViewById(R.id.userEmailVerifyButtonResend);
        backToSignInButton = view.findViewById(R.id.userEmailVerifyButtonBackToSignIn);
    }

    private void setListeners(){
        resendButton.setOnClickListener(clickListener);
        backToSignInButton.setOnClickListener(clickListener);
    }

    /**
     * Takes no arguments; the host attaches its listener afterwards through setOnActionListener.
     */
    public static UserEmailVerifyFragment newInstance() {
        return new UserEmailVerifyFragment();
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
        View view = inflater.inflate(R.layout.fragment_user_login_email_verify, container, false);

        bindViews(view);
        setListeners();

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
     * Stored as given and read on each tap, so a later call changes where both buttons report.
     */
    public void setOnActionListener(OnActionListener listener){
        actionListener = listener;
    }

}
