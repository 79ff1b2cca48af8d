/*
 * Builds an AlertDialog fragment that shows the storage rationale message with two buttons. Each
 * press goes to the Listener given in the constructor: the positive button calls OnGoSetting and
 * the negative one calls OnCancel. The dialog does not open settings itself; what either choice
 * does is up to the listener.
 */
package com.brivebex.mbappe.wallpaper.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivebex.mbappe.wallpaper.R;

/**
 * Explains why storage access is needed and offers to open the app's settings.
 */
public class GoToSettingDialog extends DialogFragment {

    /**
     * Set only through the one-argument constructor; the no-argument constructor leaves it unset.
     */
    private Listener mListener;

    /**
     * Needed by the system to recreate the fragment.
     */
    public GoToSettingDialog() {
    }

    /**
     * Stores the listener that both buttons report to.
     */
    public GoToSettingDialog(Listener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.rationale_storage)
                .setPositiveButton(R.string.go_to_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.OnGoSetting();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.OnCancel();
                    }
                })
                .create();
    }

    /**
     * Callbacks for the two buttons; AlertDialog dismisses the dialog after either press.
     */
    public interface Listener {
        void OnGoSetting();

        void OnCancel();
    }
}
