/*
 * Shows a titled list of three wallpaper targets and reports the tapped one as a WallpaperType.
 * The listener must be set through the setter beforehand. Labels and enum values sit in two
 * parallel arrays, so the tapped row's index selects the matching type.
 */
package com.brivebex.mbappe.wallpaper.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivebex.mbappe.wallpaper.R;
import com.brivebex.mbappe.wallpaper.bg.WallpaperType;

/**
 * Asks where to set the wallpaper: home, lock, or both. Picking an item closes the dialog.
 */
public class WallpaperTypeDialog extends DialogFragment {

    /**
     * Read only inside the click handler, so it has to be set before an item is tapped.
     */
    private OnWallpaperTypeSelectListener mListener;

    public void setOnWallpaperTypeSelectListener(OnWallpaperTypeSelectListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Labels are read from string resources each time the dialog is built, so they follow the
        // current locale.
        String[] items = {
                getString(R.string.home_screen),
                getString(R.string.lock_screen),
                getString(R.string.home_and_lock_screen)
        };
        // Item order matches the WallpaperType order.
        final WallpaperType[] types = {WallpaperType.HOME, WallpaperType.LOCK, WallpaperType.HOME_AND_LOCK};

        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.wallpaper_type_title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row, from 0 to 2. Tapping the second label, for
                        // example, passes types[1], which is LOCK.
                        mListener.OnWallpaperTypeSelect(types[which]);
                    }
                })
                .create();
    }

    public interface OnWallpaperTypeSelectListener {
        void OnWallpaperTypeSelect(WallpaperType type);
    }
}
