/*
 * Shows photos in a swipeable pager and offers actions on the one currently visible: toggling it
 * as a favourite, setting it as wallpaper, saving it, sharing it and opening it full screen.
 * onCreate picks the list (the favourites when the launching intent carries extra_favorite,
 * otherwise all images) and finds the tapped photo in it. It keeps the current photo in mPhoto,
 * which the page listener updates on every swipe and every action reads. Setting a wallpaper goes
 * from download, to a temporary copy, to a UCrop crop whose result returns through
 * onActivityResult, and then to WallBg; saving first passes the EasyPermissions storage check. The
 * single progress dialog is shown by long actions and hidden by their callbacks, by showFailure
 * and by onPause.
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
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.brivebex.mbappe.wallpaper.dataofdino.DinoDB;
import com.brivebex.mbappe.wallpaper.dinoad.DinoAds;
import com.brivebex.mbappe.wallpaper.dinoad.PopupAdsListener;
import com.brivebex.mbappe.wallpaper.ui.adapter.PhotoViewPagerAdapter;
import com.brivebex.mbappe.wallpaper.ui.dialog.GoToSettingDialog;
import com.brivebex.mbappe.wallpaper.ui.dialog.WallpaperTypeDialog;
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

public class ShowNormalAcitivty extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Request code passed to EasyPermissions for the storage request; the permission callbacks
     * below do not check it.
     */
    private final int RC_WRITE_EXTERNAL_STORAGE_PERM = 1;
    /**
     * Request code for the app settings screen opened after a permanent denial.
     */
    private final int CODE_REQUEST_GOTO_SETTINGS = 2;
    Toolbar mToolbar;
    ViewPager mPhotoPager;
    ImageView btnLike;

    /**
     * Photo strings shown by the pager, in pager order; replaced in onCreate and read by index
     * from the page listener and the full-screen action.
     */
    private ArrayList<String> mPhotoList = new ArrayList<>();
    private Context mContext;
    ProgressDialog mProgressDialog;
    /**
     * The photo on the current page; it stays null while the list is empty, because both places
     * that set it catch the out-of-range lookup.
     */
    private String mPhoto;

    /**
     * Flips the current photo's favourite state; the icon shows the new state, so a photo that was
     * a favourite gets the hollow heart as it is removed.
     */
    public void settingLike() {
        if (DinoDB.getInstance().isFavourite(mPhoto)) {
            btnLike.setImageResource(R.drawable.ic_heart);
            DinoDB.getInstance().removeFavourite(mPhoto);
        } else {
            btnLike.setImageResource(R.drawable.ic_heart_solid);
            DinoDB.getInstance().insertFavourite(mPhoto);
        }
    }

    public void onFeatureWallpaperClick() {
        // The file is downloaded through Glide first and the dialog appears only once it is ready;
        // a failed download goes to showFailure.
        Glide.with(mContext)
                .downloadOnly()
                .load(mPhoto)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        showFailure(R.string.set_wallpaper_fail);
                    }

                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        showProgressDialog(getString(R.string.please_wait));
                        new CpyFileBg(mContext, resource, CopyType.CP_TMP, new CpyFileBg.OnCopyFileListener() {
                            @Override
                            public void OnCopyFileSuccess(String outputPath) {
                                startCrop(Uri.parse("file://" + outputPath));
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

    public void onFeatureFullScreenClick() {
        Intent intent = new Intent(mContext, ShowFullActivity.class);
        // If the list is empty, get throws and is ignored, and ShowFullActivity starts without the
        // extra.
        int position = mPhotoPager.getCurrentItem();
        try {
            intent.putExtra("extra_photo_click_signature", mPhotoList.get(position));
        } catch (IndexOutOfBoundsException e) {
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.show_normal_activity);
        // Must follow setContentView, since the binder looks views up in the content view;
        // mToolbar, mPhotoPager and btnLike are null before this.
        ButterKnife.bind(this);

        // Ads
        DinoAds.getInstance().banner(findViewById(R.id.banner));

        // Setting actionbar
        this.setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar set just above; the up arrow enabled here is
        // handled in onOptionsItemSelected.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setTitle("");

        // Progress dialog
        mProgressDialog = new ProgressDialog(this);

        // Every page change shows a popup ad and then updates mPhoto and the like icon for the new
        // page.
        mPhotoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Popup ads
                DinoAds.getInstance().popup(new PopupAdsListener() {
                    @Override
                    public void OnClose() {
                    }

                    @Override
                    public void OnShowFail() {
                    }
                });

                // An out-of-range position leaves mPhoto and the icon unchanged.
                try {
                    mPhoto = mPhotoList.get(position);
                    if (DinoDB.getInstance().isFavourite(mPhoto)) {
                        btnLike.setImageResource(R.drawable.ic_heart_solid);
                    } else {
                        btnLike.setImageResource(R.drawable.ic_heart);
                    }
                } catch (IndexOutOfBoundsException e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Start
        Intent intent = getIntent();
        // Photo the user tapped on the previous screen; it may be null, in which case the first
        // photo is shown.
        String photoPath = intent.getStringExtra("extra_photo_click_signature");

        // Only the presence of extra_favorite matters, not its value.
        if (intent.hasExtra("extra_favorite")) {
            mPhotoList = DinoDB.getInstance().getFavouriteList();
        } else {
            mPhotoList = FileUtil.getInstance(this).getAllImages();
        }

        // Example: with the list [a, b, c] and photoPath b, selectedIndex becomes 1; a path not in
        // the list, or a null one, keeps 0. With an empty list, get(0) throws, the catch skips it
        // and mPhoto stays null.
        int selectedIndex = 0;
        try {
            for (int i = 0; i < mPhotoList.size(); i++) {
                if (photoPath != null && photoPath.equals(mPhotoList.get(i))) {
                    selectedIndex = i;
                    break;
                }
            }
            mPhoto = mPhotoList.get(selectedIndex);
        } catch (IndexOutOfBoundsException e) {
        }

        mPhotoPager.setAdapter(new PhotoViewPagerAdapter(getSupportFragmentManager(), mPhotoList));
        mPhotoPager.setCurrentItem(selectedIndex);

        // The page listener may not fire for the first page shown, so the icon for the starting
        // photo is set directly.
        if (DinoDB.getInstance().isFavourite(mPhoto)) {
            btnLike.setImageResource(R.drawable.ic_heart_solid);
        } else {
            btnLike.setImageResource(R.drawable.ic_heart);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Hides the progress dialog whenever the screen leaves the foreground, including when the
        // share chooser or the crop screen opens.
        hideProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful crop continues; UCrop.getOutput reads the cropped file's URI from the
        // result data.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri uri = UCrop.getOutput(data);
            // Below Android 7.0 (API 24) the wallpaper goes straight to the home screen; from 7.0
            // on, a dialog asks which type to set and passes the choice to setWallpaper.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                setWallpaper(WallpaperType.HOME, uri);
            } else {
                final WallpaperTypeDialog dialog = new WallpaperTypeDialog();
                dialog.setOnWallpaperTypeSelectListener(new WallpaperTypeDialog.OnWallpaperTypeSelectListener() {
                    @Override
                    public void OnWallpaperTypeSelect(WallpaperType type) {
                        setWallpaper(type, uri);
                    }
                });
                dialog.show(getSupportFragmentManager(), "wallpaper_type_dialog");
            }
        }
        // Checked independently of requestCode, so any result carrying UCrop.RESULT_ERROR is
        // reported as a crop error.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog cannot be cancelled, so only hideProgressDialog closes it, for example from
     * onPause.
     */
    protected void showProgressDialog(String message) {
        mProgressDialog.setMessage(message);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    protected void hideProgressDialog() {
        // dismiss is also reached when the dialog is not showing, as in onPause with no action
        // running.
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

    private void startCrop(Uri uri) {
        // The crop always writes to photo_temp.jpg in the app's files directory, so each crop
        // replaces the previous output.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(mContext.getFilesDir(), "photo_temp.jpg")));
        uCrop = advancedConfig(uCrop);
        // Starting from the activity makes UCrop return its result to onActivityResult with
        // UCrop.REQUEST_CROP.
        uCrop.start(ShowNormalAcitivty.this);
    }

    private void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getString(R.string.ucrop_exception), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sometimes you want to adjust more options, it's done via {@link com.yalantis.ucrop.UCrop.Options} class.
     *
     * @param uCrop - ucrop builder instance
     * @return - ucrop builder instance
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();

        int width = ScreenReso.getWidth(mContext);
        int height = ScreenReso.getHeight(mContext);

        // Index 2, the device-resolution ratio, is selected by default. AspectRatio takes x then
        // y, so "1:2" is 1 wide by 2 high and "9:16" is 9 by 16, as the labels say. Example: a
        // 1080x1920 screen gives 1080:1920.
        options.setAspectRatioOptions(2,
                new AspectRatio("1:1", 1, 1),
                new AspectRatio("1:2", 1, 2),
                new AspectRatio(getResources().getString(R.string.ucrop_device_resolution), width, height),
                new AspectRatio("3:4", 3, 4),
                new AspectRatio("9:16", 9, 16));

        return uCrop.withOptions(options);
    }

    /**
     * Shows a dialog and sets the wallpaper in the background. The success toast appears when the
     * popup ad closes, or at once when no ad shows.
     */
    private void setWallpaper(WallpaperType type, Uri uri) {
        showProgressDialog(getString(R.string.setting_wallpaper));
        // WallBg gets the cropped image URI and the chosen type; its listener picks between the
        // ad-then-toast path and the failure toast.
        new WallBg(type, mContext, uri, new WallBg.OnSetWallpaperListener() {
            @Override
            public void OnSetWallpaperSuccess() {
                // An exception from hiding the dialog is swallowed so the popup ad and success
                // toast still follow.
                try {
                    hideProgressDialog();
                } catch (Exception e){
                }

                // Popup ads
                DinoAds.getInstance().popup(new PopupAdsListener() {
                    @Override
                    public void OnClose() {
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

    private void sharePhoto() {
        // Unlike the wallpaper flow, the dialog is shown before the download starts, so every
        // failure path below hides it through showFailure.
        showProgressDialog(getString(R.string.please_wait));
        Glide.with(mContext)
                .downloadOnly()
                .load(mPhoto)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        showFailure(R.string.share_fail);
                    }

                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        new CpyFileBg(mContext, resource, CopyType.CP_TMP, new CpyFileBg.OnCopyFileListener() {
                            @Override
                            public void OnCopyFileSuccess(final String outputPath) {
                                // The chooser opens one second after the copy completes, and the
                                // dialog is hidden only then.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        // setFlags replaces all flags with the read grant, which
                                        // lets the app picked in the chooser open the content URI.
                                        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        // The authority must match a FileProvider declared in the
                                        // manifest, and outputPath must lie in a directory that
                                        // provider shares, or getUriForFile throws
                                        // IllegalArgumentException.
                                        Uri uri = FileProvider.getUriForFile(mContext, "com.brivebex.mbappe.wallpaper", new File(outputPath));
                                        shareIntent.setType("image/*");
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                        mContext.startActivity(Intent.createChooser(shareIntent, ""));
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

    /**
     * Saves the decoded bitmap under "Wallpaper" with a name made from the current time. Example:
     * 05_03_2021_21_07_02. HH is 24-hour, so saves twelve hours apart get different names.
     */
    private void savePhoto() {
        showProgressDialog(getString(R.string.please_wait));
        Glide.with(mContext)
                .asBitmap()
                .load(mPhoto)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        showFailure(R.string.save_fail);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        // The pattern is formatted with the device's default locale and time zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
                        String timeStamp = sdf.format(new Date());

                        DinoPhotoSaver photoSaver = new DinoPhotoSaver(mContext, resource, "Wallpaper", timeStamp, new DinoPhotoSaver.ImageSaverListener() {
                            @Override
                            public void onSaveSuccess(final String path) {
                                // After a one-second delay the dialog is hidden, the saved path is
                                // appended to the success message and a popup ad is requested.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgressDialog();
                                        Toast.makeText(mContext, getString(R.string.save_success) + path, Toast.LENGTH_LONG).show();
                                        // Popup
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

                            // On failure the dialog is hidden and the user is told.
                            @Override
                            public void onSaveFail(String errorCode, String errorMessage) {
                                showFailure(R.string.save_fail);
                            }
                        });
                        // THREAD_POOL_EXECUTOR lets this save run alongside other AsyncTasks
                        // instead of queuing behind them on the default serial executor.
                        photoSaver.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                });
    }

    private void requestStoragePermission() {
        String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With the permission already granted the save starts at once; otherwise the system prompt
        // is shown.
        if (EasyPermissions.hasPermissions(this, perms)) {
            savePhoto();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage),
                    RC_WRITE_EXTERNAL_STORAGE_PERM, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions routes the system result to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, ShowNormalAcitivty.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The only permission request made here is for storage, so a grant resumes the save.
        savePhoto();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // After a permanent denial the prompt no longer appears, so the user is offered the app
        // settings screen; a plain denial only shows a toast.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Some permissions have been permanently denied
            GoToSettingDialog dialog = new GoToSettingDialog(new GoToSettingDialog.Listener() {
                @Override
                public void OnGoSetting() {
                    Intent intent = new Intent(
                            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    // The activity finishes right after opening settings, so no result for
                    // CODE_REQUEST_GOTO_SETTINGS is handled here.
                    startActivityForResult(intent, CODE_REQUEST_GOTO_SETTINGS);
                    finish();
                }

                @Override
                public void OnCancel() {
                    Toast.makeText(mContext, getString(R.string.enable_permission), Toast.LENGTH_SHORT).show();
                }
            });
            dialog.show(getSupportFragmentManager(), "go_to_setting");
        } else {
            // Just deny permissions
            Toast.makeText(mContext, getString(R.string.enable_permission), Toast.LENGTH_SHORT).show();
        }
    }

}
