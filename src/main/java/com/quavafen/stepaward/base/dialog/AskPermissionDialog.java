/*
 * Shows a dialog that cannot be cancelled and has two buttons. Each button dismisses the dialog
 * and then calls the matching ConfirmCallback method, provided a listener has been set.
 */
package com.quavafen.stepaward.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.obraren.step_obraren.R;

/**
 * Explains why the storage permission is needed before the system asks for it.
 */
public class AskPermissionDialog extends Dialog {

    private ConfirmCallback listener;

    public AskPermissionDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ask_permission);
        // The back key and touches outside cannot close the dialog, so one of the two buttons
        // always decides.
        setCancelable(false);
        findViewById(R.id.tv_ask_permission_cancel).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback can go on to show
            // another dialog or the system permission prompt.
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.tv_ask_permission_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    /**
     * The field is read at click time, so the listener can be set before or after the dialog is
     * shown.
     */
    public void setListener(ConfirmCallback listener) {
        this.listener = listener;
    }

    public interface ConfirmCallback {
        void onCancel();

        void onConfirm();
    }
}
