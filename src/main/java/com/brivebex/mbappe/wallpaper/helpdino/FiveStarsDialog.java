/*
 * Shows a rate-the-app dialog over an Activity once it has been reached a set number of times, and
 * routes the star rating to the store page or to a feedback path. Callers chain the setters and
 * then call showAfter. showAfter builds the view, counts the access in package-named shared
 * preferences, and shows the dialog unless the disabled flag is stored. Every button finishes the
 * host Activity. Not now resets the counter, while Never, and OK with a nonzero rating, set the
 * disabled flag.
 */
package com.brivebex.mbappe.wallpaper.helpdino;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivebex.mbappe.wallpaper.R;

/*
 * Dialog to rate this app, or send feedback
 */
public class FiveStarsDialog {
  private final Context context;
  private static final String SP_DISABLED = "disabled";
  private static final String SP_NUM_OF_ACCESS = "numOfAccess";
  private static final String TAG = "FiveStarsDialog";
  private AlertDialog alertDialog;

  private boolean isForceMode = false;
  private String title = null;
  private String rateText = null;
  private String supportEmail;

  // -1 until setStarColor is called: the stars keep the theme's colours.
  private int starColor = -1;
  private int upperBound = 4;

  private View dialogView;
  private TextView contentTextView;
  private TextView titleTextView;
  private TextView btnOk, btnNever, btnNotNow;
  private RatingBar ratingBar;

  private static final String DEFAULT_TITLE = "Rate this app";
  private static final String DEFAULT_TEXT = "How much do you love our app?";


  // Listeners
  private NegativeReviewListener negativeReviewListener;
  private ReviewListener reviewListener;
  private NeverRateAppListener neverRateAppListener;
  private NotNowListener notNowListener;

  private Activity mActivity;
  SharedPreferences sharedPrefs;

  /**
   * The context must be an Activity, because it is cast here and later finished by every button.
   */
  public FiveStarsDialog(Context context, String supportEmail) {
    this.context = context;
    mActivity = (Activity) context;
    sharedPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    this.supportEmail = supportEmail;

  }

  /**
   * Inflates a fresh view and dialog on each call, so setter values take effect only if they are
   * set before showAfter.
   */
  private void build() {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_rate_app, null);


    String dialogTitle = (title == null) ? DEFAULT_TITLE : title;
    String dialogText = (rateText == null) ? DEFAULT_TEXT : rateText;

    contentTextView= dialogView.findViewById(R.id.text_content);
    titleTextView=dialogView.findViewById(R.id.text_title);
    btnOk=dialogView.findViewById(R.id.btn_ok);
    btnNever=dialogView.findViewById(R.id.btn_never);
    btnNotNow=dialogView.findViewById(R.id.btn_not_now);

    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // With the default bound 4, a rating of 3.5 goes to the negative path and 4 goes to the
        // store. Listeners get the rating truncated, so 3.5 is reported as 3.
        if (ratingBar.getRating() < upperBound) {
          if (negativeReviewListener == null) {
            sendEmail();
          } else {
            negativeReviewListener.onNegativeReview((int) ratingBar.getRating());
          }
        } else {
          // In force mode the rating listener has already opened the store, so OK does not open it
          // again.
          if (!isForceMode)
            openMarket();
        }
        // A zero rating leaves the dialog enabled, so pressing OK with no stars lets it appear
        // again later.
        if (ratingBar.getRating() > 0) {
          disable();
        }
        if (reviewListener != null) {
          reviewListener.onReview((int) ratingBar.getRating());
        }
        mActivity.finish();
        alertDialog.dismiss();
      }
    });

    btnNotNow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        // Resetting the counter to 0 means showAfter must run numTimes more times before the
        // dialog returns.
        editor.putInt(SP_NUM_OF_ACCESS, 0);
        editor.apply();
        // notNowListener is called without a null check, so it must be set before showing; the
        // same holds for neverRateAppListener below.
        notNowListener.OnNotNowReview();
        mActivity.finish();
        alertDialog.dismiss();
      }
    });

    btnNever.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        neverRateAppListener.OnNeverRateApp();
        disable();
        mActivity.finish();
        alertDialog.dismiss();
      }
    });


    titleTextView.setText(dialogTitle);
    contentTextView.setText(dialogText);

    ratingBar = dialogView.findViewById(R.id.ratingBar);

    ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
      @Override
      public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Force mode opens the store as soon as the rating reaches the bound, whether the user or
        // code set it, since fromUser is ignored.
        if (isForceMode) {
          if (rating >= upperBound) {
            openMarket();
            if (reviewListener != null) {
              reviewListener.onReview((int) ratingBar.getRating());
            }
          }
        }
      }
    });

    if (starColor != -1) {
      // Assumes the bar's progress drawable is a LayerDrawable with at least three layers; layers
      // 1 and 2 are tinted and layer 0 is left as it is.
      LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
      stars.getDrawable(1).setColorFilter(starColor, PorterDuff.Mode.SRC_ATOP);
      stars.getDrawable(2).setColorFilter(starColor, PorterDuff.Mode.SRC_ATOP);
    }
    builder.setView(dialogView);

    alertDialog = builder.create();
    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  private void disable() {
    // Writes the same package-named preferences file that sharedPrefs reads, so show sees the
    // flag.
    final SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean(SP_DISABLED, true);
    editor.apply();
  }

  private void openMarket() {
    final String appPackageName = context.getPackageName();

    // The market: URI needs an installed store app; if no activity handles it, the web page URL is
    // tried instead.
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
    } catch (ActivityNotFoundException anfe) {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    }
  }

  private void sendEmail() {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/email");
    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{supportEmail});
    intent.putExtra(Intent.EXTRA_SUBJECT, "App Report (" + context.getPackageName() + ")");
    intent.putExtra(Intent.EXTRA_TEXT, "");
    context.startActivity(Intent.createChooser(intent, "Send mail..."));
  }

  private void show() {
    // Once the disabled flag is true, nothing is shown here, even though showAfter has already
    // built the dialog.
    if (!sharedPrefs.getBoolean(SP_DISABLED, false)) {
      build();
      alertDialog.show();
    }
  }

  public void showAfter(int numTimes) {
    build();
    int num = sharedPrefs.getInt(SP_NUM_OF_ACCESS, 0);
    final SharedPreferences.Editor editor = sharedPrefs.edit();
    // Example with numTimes 3: a stored count of 0 becomes 1, then 2, then 3 on the third call,
    // which shows the dialog. Later calls keep counting up and show it each time until Not now
    // resets the count or the flag disables it.
    int numTemp = num + 1;
    editor.putInt(SP_NUM_OF_ACCESS, numTemp);
    editor.apply();
    if (numTemp >= numTimes)
      show();
  }

  public FiveStarsDialog setTitle(String t) {
    title = t;
    return this;
  }

  public FiveStarsDialog setSupportEmail(String email) {
    supportEmail = email;
    return this;
  }

  public FiveStarsDialog setRateText(String text) {
    rateText = text;
    return this;
  }

  /**
   * -1 is the marker for no tint, and it equals opaque white as an int, so white cannot be chosen.
   */
  public FiveStarsDialog setStarColor(int color) {
    starColor = color;
    return this;
  }

  public FiveStarsDialog setForceMode(boolean forceMode) {
    isForceMode = forceMode;
    return this;
  }


  /**
   * Ratings below upperBound are considered as negative review
   * Default, set to 4 (4 and 5 stars are positive review)
   */
  public FiveStarsDialog setUpperBound(int bound) {
    upperBound = bound;
    return this;
  }

  public FiveStarsDialog setNegativeReviewListener(NegativeReviewListener negativeReviewListener) {
    this.negativeReviewListener = negativeReviewListener;
    return this;
  }

  public FiveStarsDialog setReviewListener(ReviewListener reviewListener) {
    this.reviewListener = reviewListener;
    return this;
  }

  public FiveStarsDialog setNeverRateAppListener(NeverRateAppListener neverRateAppListener) {
    this.neverRateAppListener = neverRateAppListener;
    return this;
  }

  public FiveStarsDialog setNotNowListener(NotNowListener notNowListener) {
    this.notNowListener = notNowListener;
    return this;
  }

}
