/*
 * Connects ShowNormalAcitivty to its layout through ButterKnife. bind looks up the toolbar, photo
 * pager and like button by id and stores them in the activity's fields. It then attaches click
 * listeners that forward taps on the like button and the four feature buttons to the activity's
 * handler methods. The returned InnerUnbinder keeps the five clickable views so its unbind can
 * null the fields and detach every listener; it must be called after bind, and only once.
 */
package com.brivebex.mbappe.wallpaper.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivebex.mbappe.wallpaper.R;

public class ShowNormalAcitivty$$ViewBinder<T extends ShowNormalAcitivty> implements ViewBinder<T> {

  @NonNull
  @Override
  public Unbinder bind(@NonNull final Finder finder, @NonNull final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the description text when the id is absent, so
    // every view looked up here must exist in the activity's content view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");

    view = finder.findRequiredView(source, R.id.photo_pager, "field 'mPhotoPager'");
    target.mPhotoPager = finder.castView(view, R.id.photo_pager,
        "field 'mPhotoPager'");

    // The like button is both stored in a field and wired to settingLike, which is why it gets
    // both a cast and a listener.
    view = finder.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'settingLike'");
    target.btnLike = finder.castView(view, R.id.btn_like, "field 'btnLike'");
    unbinder.viewBtnLike = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts to the main
    // thread has run, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingLike();
      }
    });

    // The feature buttons are only wired to methods, not stored in fields, so they skip castView.
    view = finder.findRequiredView(source, R.id.btn_feature_wallpaper, "method 'onFeatureWallpaperClick'");
    unbinder.viewBtnFeatureWallpaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeatureWallpaperClick();
      }
    });

    view = finder.findRequiredView(source, R.id.btn_feature_save, "method 'onFeatureSaveClick'");
    unbinder.viewBtnFeatureSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeatureSaveClick();
      }
    });

    view = finder.findRequiredView(source, R.id.btn_feature_share, "method 'onFeatureShareClick'");
    unbinder.viewBtnFeatureShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeatureShareClick();
      }
    });

    view = finder.findRequiredView(source, R.id.btn_feature_full_screen, "method 'onFeatureFullScreenClick'");
    unbinder.viewBtnFeatureFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeatureFullScreenClick();
      }
    });

    return unbinder;
  }

  @NonNull
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShowNormalAcitivty> implements Unbinder {
    private T target;

    View viewBtnLike;
    View viewBtnFeatureWallpaper;
    View viewBtnFeatureSave;
    View viewBtnFeatureShare;
    View viewBtnFeatureFullScreen;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null at the end of the first call, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the three field-bound views are nulled; the five clickable views have their listeners
     * removed, since those listeners capture the activity.
     */
    protected void unbind(T target) {
      target.mToolbar = null;
      target.mPhotoPager = null;
      target.btnLike = null;

      viewBtnLike.setOnClickListener(null);
      viewBtnFeatureWallpaper.setOnClickListener(null);
      viewBtnFeatureSave.setOnClickListener(null);
      viewBtnFeatureShare.setOnClickListener(null);
      viewBtnFeatureFullScreen.setOnClickListener(null);
    }
  }
}
