package com.brivebex.mbappe.wallpaper.utilities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brivebex.mbappe.wallpaper.R;

/**
 * Actions of the drawer menu: share, rate, privacy policy and more apps.
 */
public class Hambuger {
    private static Hambuger instance;
    private final String TAG = getClass().getSimpleName();
    private Context mContext;

    private Hambuger() {
    }

    /**
     * The context, normally the calling activity, is replaced on every call so a finished
     * activity is not reused.
     */
    public static Hambuger getInstance(Context context) {
        if (null == instance) {
            instance = new Hambuger();
        }
        instance.mContext = context;
        return instance;
    }

    /**
     * None of these intents sets FLAG_ACTIVITY_NEW_TASK, so the context must be an activity for
     * startActivity to succeed.
     */
    public void share() {
        String appName = mContext.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        // The link uses the running package name, so the shared link follows the installed id.
        intent.putExtra(Intent.EXTRA_TEXT, appName + "\nhttps://play.google.com/store/apps/details?id=" + mContext.getPackageName());
        mContext.startActivity(Intent.createChooser(intent, appName));
    }

    public void rate() {
        final String appPackageName = mContext.getPackageName();
        try {
            // The market scheme opens the store app; without one the web page opens instead.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public void privatePolicy() {
        openLink(mContext.getString(R.string.privacy_policy_link));
    }

    public void moreapp() {
        openLink(mContext.getString(R.string.more_app_link));
    }

    private void openLink(String link) {
        // With no app able to open the link, ActivityNotFoundException propagates to the caller;
        // unlike rate, there is no fallback.
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
