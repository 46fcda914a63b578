package com.lorsatec.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.torriza.sighthd.R;
import com.torriza.sighthd.databinding.TipsAlertDialogBinding;

/**
 * A tip with OK and, when a listener is given for it, Cancel, on the tips_alert_dialog layout.
 * Call create() first; the click listeners are set on the dialog it returns. OK dismisses the
 * dialog until a listener replaces that.
 */
public class TipsDialog {
    private final Context context;
    private final String message;
    private TipsAlertDialogBinding binding;

    public TipsDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public AlertDialog create() {
        binding = TipsAlertDialogBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        // The layout also holds the parts of other tips (check box, input, switch, progress).
        binding.tipsDialogCheckbox.setVisibility(View.GONE);
        binding.tipsDialogCheckboxStatus.setVisibility(View.GONE);
        binding.tipsDialogEditTextLayout.setVisibility(View.GONE);
        binding.tipsDialogEditText.setVisibility(View.GONE);
        binding.tipsDialogIV.setVisibility(View.GONE);
        binding.tipsDialogSwitchLayer.setVisibility(View.GONE);
        binding.tipsDialogSwText.setVisibility(View.GONE);
        binding.tipsDialogProgressLayer.setVisibility(View.GONE);
        binding.tipsProgressBar.setVisibility(View.GONE);
        binding.tvCurPercentage.setVisibility(View.GONE);
        binding.tvProgress.setVisibility(View.GONE);
        binding.tvProgressMsg.setVisibility(View.GONE);
        binding.tvTotalPercentage.setVisibility(View.GONE);

        binding.tipsDialogTitle.setText(R.string.tips);
        binding.tipsDialogMsg.setText(message);
        binding.tipsDialogOk.setText(R.string.btn_ok);
        binding.tipsDialogOk.setOnClickListener(v -> dialog.dismiss());
        binding.tipsDialogCancel.setText(R.string.btn_cancel);
        binding.tipsDialogCancel.setVisibility(View.GONE);
        return dialog;
    }

    public void setPositiveClickListener(View.OnClickListener listener) {
        binding.tipsDialogOk.setOnClickListener(listener);
    }

    public void setNegativeClicklistener(View.OnClickListener listener) {
        binding.tipsDialogCancel.setOnClickListener(listener);
        binding.tipsDialogCancel.setVisibility(View.VISIBLE);
    }
}
