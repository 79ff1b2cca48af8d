/*
 * Shows the device's images full screen in a swipeable pager, starting at the image whose path
 * arrives in the intent extra, and keeps mPhoto set to the selected page. Tapping an image toggles
 * a feature bar whose buttons set the image as wallpaper, save it, share it or close the screen.
 * Setting a wallpaper runs: download, copy to a temp file, crop with UCrop, onActivityResult, an
 * optional type dialog, then WallBg. Saving first checks the storage permission through
 * EasyPermissions; sharing copies the file and sends a FileProvider URI. One non-cancelable
 * progress dialog covers these background steps and is hidden on success, on failure and in
 * onPause.
 */
package com.brivebex.mbappe.wallpaper.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brivebex.mbappe.wallpaper.R;
import com.brivebex.mbappe.wallpaper.bg.CopyType;
import com.brivebex.mbappe.wallpaper.bg.CpyFileBg;
import com.brivebex.mbappe.wallpaper.bg.WallBg;
import com.brivebex.mbappe.wallpaper.bg.WallpaperType;
import com.brivebex.mbappe.wallpaper.dinoad.DinoAds;
import com.brivebex.mbappe.wallpaper.dinoad.PopupAdsListener;
import com.brivebex.mbappe.wallpaper.ui.adapter.PhotoFullscreenAdapter;
import com.brivebex.mbappe.wallpaper.ui.dialog.GoToSettingDialog;
import com.brivebex.mbappe.wallpaper.ui.dialog.WallpaperTypeDialog;
import com.brivebex.mbappe.wallpaper.ui.helper.DinoViewPager;
import com.brivebex.mbappe.wallpaper.utilities.DinoPhotoSaver;
import com.brivebex.mbappe.wallpaper.utilities.FileUtil;
import com.brivebex.mbappe.wallpaper.utilities.ScreenReso;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class ShowFullActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    private final String TAG = getClass().getSimpleName();
    /**
     * mPhoto is the source that Glide loads for the save, share and wallpaper actions; it follows
     * the selected pager page.
     */
    private String mPhoto, mAlbum;
    private Context mContext;
    /**
     * onCreate replaces this list with the image list, and onPageSelected reads from it by page
     * position.
     */
    private ArrayList<String> mPhotoList = new ArrayList<>();

    /**
     * Package-private so that the generated ViewBinder in the same package can assign it; null
     * until ButterKnife.bind runs in onCreate.
     */
    DinoViewPager mContentView;

    LinearLayout mFeatureBar;

    /**
     * This class issues only one permission request, so any grant means the save can go ahead.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        savePhoto();

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull final List<String> perms) {
        // A permanent denial means the system prompt will not appear again, so the user is offered
        // the app's settings page instead; otherwise a toast asks them to allow the permission.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            GoToSettingDialog goToSettingDialog = new GoToSettingDialog(new GoToSettingDialog.Listener() {
                @Override
                public void OnGoSetting() {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, CODE_REQUEST_GOTO_SETTINGS);
                    finish();
                }

                @Override
                public void OnCancel() {
                    Toast.makeText(mContext, getString(R.string.enable_permission), Toast.LENGTH_SHORT).show();
                }
            });
            goToSettingDialog.show(getSupportFragmentManager(), "go_to_setting");

        } else {
            Toast.makeText(mContext, getString(R.string.enable_permission), Toast.LENGTH_SHORT).show();
        }

    }

    private void requestStoragePermission() {
        String[] params = {WRITE_EXTERNAL_STORAGE};
        // If the permission is already held, the save starts at once. Otherwise the grant returns
        // through onRequestPermissionsResult to onPermissionsGranted, which calls savePhoto.
        if (EasyPermissions.hasPermissions(ShowFullActivity.this, params)) {
            savePhoto();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_storage),
                    RC_WRITE_EXTERNAL_STORAGE_PERM, params);
        }
    }

    /**
     * Loads mPhoto as a bitmap and saves it in the background under "Wallpaper" plus a timestamp.
     * The progress dialog is hidden on success and on failure.
     */
    private void savePhoto() {
        // The dialog appears before Glide starts loading, so both the load-failure path and the
        // save-failure path must hide it, which showFailure does.
        showProgressDialog(getString(R.string.please_wait));
        Glide.with(mContext)
                .asBitmap()
                .load(mPhoto)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        showFailure(R.string.save_fail);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // HH is the 24-hour clock, so saves twelve hours apart get different
                        // stamps, e.g. 01_02_2024_15_00_00.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
                        String imageName = "Wallpaper";
                        String currentDateAndTime = sdf.format(new Date());
                        // The saver runs on the thread pool executor rather than AsyncTask's
                        // default serial one, so it does not queue behind tasks such as CpyFileBg
                        // or WallBg that use execute().
                        new DinoPhotoSaver(mContext, resource, imageName, currentDateAndTime, new DinoPhotoSaver.ImageSaverListener() {
                            // After the save finishes, the dialog stays up for another 1000 ms. It
                            // is then hidden, the saved path is shown, and a popup ad is requested
                            // whose callbacks do nothing.
                            @Override
                            public void onSaveSuccess(final String savePath) {
                                // dinoad call back
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgressDialog();
                                        Toast.makeText(mContext, getString(R.string.save_success) + savePath, Toast.LENGTH_LONG).show();
                                        DinoAds.getInstance().popup(new PopupAdsListener() {
                                            @Override
                                            public void OnClose() {

                                            }

                                            @Override
                                            public void OnShowFail() {

                                            }
                                        });
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onSaveFail(String errorCode, String errorMessage) {
                                showFailure(R.string.save_fail);
                            }

                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                });


    }

    private final int CODE_REQUEST_SET_WALLPAPER = 111;
    /**
     * Marks the storage request; EasyPermissions passes it back to the permission callbacks.
     */
    private final int RC_WRITE_EXTERNAL_STORAGE_PERM = 1;
    private final int CODE_REQUEST_GOTO_SETTINGS = 2;

    public void onFeatureWallpaperClick() {
        // Glide's downloadOnly gives the image as a local file; the progress dialog appears only
        // once that file is ready.
        Glide.with(mContext).downloadOnly().load(mPhoto).into(new SimpleTarget<File>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                showFailure(R.string.set_wallpaper_fail);
            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                showProgressDialog(getString(R.string.please_wait));
                new CpyFileBg(mContext, resource, CopyType.CP_TMP, new CpyFileBg.OnCopyFileListener() {
                    @Override
                    public void OnCopyFileSuccess(String path) {
                        // UCrop's result comes back later in onActivityResult, which goes on to
                        // set the wallpaper.
                        startCrop(Uri.parse("file://" + path));
                        hideProgressDialog();
                    }

                    @Override
                    public void OnCopyFileFail() {
                        showFailure(R.string.set_wallpaper_fail);
                    }
                }).execute();
            }
        });
    }

    public void onFeatureSaveClick() {
        requestStoragePermission();
    }

    public void onFeatureShareClick() {
        sharePhoto();
    }

    public void onFeatureExitClick() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // hide status bar
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.show_full_activity);
        // bind must follow setContentView because the views are looked up in the inflated layout.
        // The progress dialog is created next and must exist before any show call.
        ButterKnife.bind(this);
        mProgressDialog = new ProgressDialog(this);

        // photo to show first
        String photoClickSignature = getIntent().getStringExtra("extra_photo_click_signature");

        mContentView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each page change requests a popup ad with empty callbacks, then moves mPhoto to the
            // new page. An index outside the list is caught and ignored, and mPhoto keeps its old
            // value.
            @Override
            public void onPageSelected(int position) {
                // dinoad call backs
                DinoAds.getInstance().popup(new PopupAdsListener() {
                    @Override
                    public void OnClose() {

                    }

                    @Override
                    public void OnShowFail() {

                    }
                });
                try {
                    mPhoto = mPhotoList.get(position);
                } catch (IndexOutOfBoundsException e) {

                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter gets the same list object that onPageSelected and the start-page search
        // below index into.
        mPhotoList = FileUtil.getInstance(this).getAllImages();
        mContentView.setAdapter(new PhotoFullscreenAdapter(mContext, mPhotoList, new PhotoFullscreenAdapter.OnPhotoViewClickListener() {
            @Override
            public void OnPhotoViewClick() {
                toggle();
            }
        }));
        // The start page is the first list entry equal to the extra; for example, a match at index
        // 3 opens page 3. A null or unmatched extra keeps page 0. With an empty list, get(0)
        // throws, the catch swallows it and mPhoto stays null.
        int position = 0;
        try {
            for (int i = 0; i < mPhotoList.size(); i++) {
                if (photoClickSignature != null && photoClickSignature.equals(mPhotoList.get(i))) {
                    position = i;
                    break;
                }
            }
            // mPhoto is set directly here rather than waiting for a page-change event.
            mPhoto = mPhotoList.get(position);

        } catch (IndexOutOfBoundsException e) {

        }
        mContentView.setCurrentItem(position);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the non-cancelable spinner whenever this screen leaves the foreground, for
        // example when the crop screen or the share chooser opens.
        hideProgressDialog();
    }

    protected ProgressDialog mProgressDialog;

    /**
     * The same dialog instance is reused. Each call resets the message and style, and
     * setCancelable(false) means only hideProgressDialog can close it.
     */
    protected void showProgressDialog(String message) {
        mProgressDialog.setMessage(message);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    protected void hideProgressDialog() {
        // The null check covers calls made before onCreate creates the dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Hides the progress dialog and tells the user that an action failed.
     */
    private void showFailure(int message) {
        hideProgressDialog();
        Toast.makeText(mContext, getString(message), Toast.LENGTH_LONG).show();
    }

    private void sharePhoto() {
        showProgressDialog(getString(R.string.please_wait));

        // Unlike the wallpaper path, here the dialog is shown before the download, so it also
        // covers the Glide fetch.
        Glide.with(mContext).downloadOnly().load(mPhoto).into(new SimpleTarget<File>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                showFailure(R.string.share_fail);
            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                new CpyFileBg(mContext, resource, CopyType.CP_TMP, new CpyFileBg.OnCopyFileListener() {
                    @Override
                    public void OnCopyFileSuccess(final String outputPath) {
                        // After a 1000 ms delay, the copied file is wrapped in a content URI. The
                        // authority must match a FileProvider declared for the app, or
                        // getUriForFile throws IllegalArgumentException.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                // The read-grant flag lets the app the user picks open the content
                                // URI; setFlags replaces any flags already set.
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                Uri uri = FileProvider.getUriForFile(mContext, "com.brivebex.mbappe.wallpaper", new File(outputPath));
                                intent.setType("image/*");
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                                mContext.startActivity(Intent.createChooser(intent, ""));

                                hideProgressDialog();
                            }
                        }, 1000);
                    }

                    @Override
                    public void OnCopyFileFail() {
                        showFailure(R.string.share_fail);
                    }
                }).execute();

            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Tapping a photo flips the bar: a hidden bar is shown and hides itself after 6000 ms, and a
     * visible bar hides at once.
     */
    private void toggle() {
        if (mFeatureBar.getVisibility() == View.VISIBLE) {
            mFeatureBar.setVisibility(View.GONE);
        } else {
            mFeatureBar.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFeatureBar.setVisibility(View.GONE);
                }
            }, 6000);
        }
    }

    //----------------- Wallpaper module start----------------------------------------------------------=
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful crop goes on. Before Android N (API 24) only the home screen wallpaper
        // can be set, so HOME is used directly; from N on, a dialog lets the user choose the
        // target.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri uri = UCrop.getOutput(data);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                setWallpaper(WallpaperType.HOME, uri);
            } else {
                WallpaperTypeDialog wallpaperTypeDialog = new WallpaperTypeDialog();
                wallpaperTypeDialog.setOnWallpaperTypeSelectListener(new WallpaperTypeDialog.OnWallpaperTypeSelectListener() {
                    @Override
                    public void OnWallpaperTypeSelect(WallpaperType type) {
                        setWallpaper(type, uri);
                    }
                });
                wallpaperTypeDialog.show(getSupportFragmentManager(), "wallpaper_type_dialog");

            }
        }
        // This check ignores the request code, so any result equal to UCrop.RESULT_ERROR is
        // reported through handleCropError.
        if (resultCode == UCrop.RESULT_ERROR) {
            // show error message
            handleCropError(data);
        }

    }

    private void startCrop(Uri uri) {

        // Every crop writes to the same file in internal storage and overwrites the previous
        // result.
        Uri destination = Uri.fromFile(new File(mContext.getFilesDir(), "photo_temp.jpg"));

        advancedConfig(UCrop.of(uri, destination)).start(ShowFullActivity.this);


    }

    private void handleCropError(Intent result) {
        // UCrop's own error message is shown when it supplies a Throwable; otherwise a generic
        // crop message is shown.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(ShowFullActivity.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(ShowFullActivity.this, getString(R.string.ucrop_exception), Toast.LENGTH_SHORT).show();
        }
    }

    private UCrop advancedConfig(UCrop uCrop) {

        UCrop.Options options = new UCrop.Options();
        // Raw pixel sizes serve as the ratio; for example, 1080 by 1920 gives the same shape as
        // 9:16.
        int screen_w = ScreenReso.getWidth(mContext);
        int screen_h = ScreenReso.getHeight(mContext);
        // Index 2 makes the device-resolution ratio the default tab. AspectRatio takes its values
        // as x then y, so "1:2" is given 1, 2.
        options.setAspectRatioOptions(2,
                new AspectRatio("1:1", 1, 1),
                new AspectRatio("1:2", 1, 2),
                new AspectRatio(getResources().getString(R.string.ucrop_device_resolution), screen_w, screen_h),

                new AspectRatio("3:4", 3, 4),
                new AspectRatio("9:16", 9, 16));


        return uCrop.withOptions(options);
    }

    private void setWallpaper(WallpaperType type, Uri uri) {
        // WallBg does the work in the background, and the dialog is hidden whether it succeeds or
        // fails.
        showProgressDialog(getString(R.string.setting_wallpaper));
        new WallBg(type, mContext, uri, new WallBg.OnSetWallpaperListener() {
            @Override
            public void OnSetWallpaperSuccess() {
                //  handle dinoad call backs

                try {
                    // Hiding is wrapped so that an exception while closing the dialog does not
                    // stop the popup and the success toast.
                    hideProgressDialog();
                } catch (Exception e) {

                }

                DinoAds.getInstance().popup(new PopupAdsListener() {
                    @Override
                    public void OnClose() {
                        // The success toast shows once the popup ad is closed, or at once when no
                        // ad shows.
                        Toast.makeText(mContext, getResources().getString(R.string.set_wallpaper_success), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void OnShowFail() {
                        Toast.makeText(mContext, getResources().getString(R.string.set_wallpaper_success), Toast.LENGTH_LONG).show();
                    }
                });

            }

            @Override
            public void OnSetWallpaperFail() {
                showFailure(R.string.set_wallpaper_fail);
            }
        }).execute();

    }
//----------------- Wallpaper module end-----------------------------------------------------------
}
