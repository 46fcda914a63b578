/*
 * Shows the forgot-password screen: an email field, a reset button, and a back button in the
 * action bar. One click listener tells the two buttons apart by id and forwards them to an
 * OnActionListener the host supplies, passing the typed email along with the reset. bindViews must
 * run before setListeners, because setListeners uses the reset button field.
 */
package com.velvalia.jcloud.page.userlogin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torriza.sighthd.R;

public class UserForgotPasswordFragment extends Fragment{

    public interface OnActionListener{
        /**
         * Receives the email with surrounding whitespace trimmed. It is not validated here, so an
         * empty field arrives as an empty string.
         */
        void clickReset(String email);
        void clickBack();
    }

    private OnActionListener actionListener;
    private Button resetButton;
    private EditText emailInput;

    private UserForgotPasswordClickListener clickListener = new UserForgotPasswordClickListener();

    private class UserForgotPasswordClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both cases check actionListener for null, so taps are ignored until the host sets
            // one.
            switch (v.getId()){
                case R.id.userForgotButtonReset:
                    if(actionListener != null){
                        actionListener.clickReset(emailInput.getText().toString().trim());
                    }
                    break;

                case R.id.actionBarBtnBack:
                    if(actionListener != null){
                        actionListener.clickBack();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    private void bindViews(View view) {
        resetButton = view.findViewById(R.id.userForgotButtonReset);
        emailInput = view.findViewById(R.id.userSignInEditTextForgetPasswordInputEmail);
    }

    /**
     * The back button belongs to the action bar layout and is not kept in a field, so it is looked
     * up again from the root view here.
     */
    private void setListeners(View view){
        view.findViewById(R.id.actionBarBtnBack).setOnClickListener(clickListener);
        resetButton.setOnClickListener(clickListener);
    }

    public static UserForgotPasswordFragment newInstance() {
        return new UserForgotPasswordFragment();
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
        View view = inflater.inflate(R.layout.fragment_user_login_forgot_password, container, false);

        bindViews(view);
        setListeners(view);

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
     * Replaces any earlier listener; passing null makes both buttons do nothing.
     */
    public void setOnActionListener(OnActionListener listener){
        actionListener = listener;
    }

}
