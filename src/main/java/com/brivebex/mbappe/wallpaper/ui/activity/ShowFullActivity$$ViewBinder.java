/*
 * Connects ShowFullActivity to its layout. bind looks up the pager and the feature bar by id and
 * stores them in the activity's fields. It then finds the four feature buttons and gives each a
 * click listener that calls the matching activity method. The returned InnerUnbinder keeps those
 * button views so that unbind can later clear the fields and remove every listener.
 */
package com.brivebex.mbappe.wallpaper.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivebex.mbappe.wallpaper.R;
import com.brivebex.mbappe.wallpaper.ui.helper.DinoViewPager;

public class ShowFullActivity$$ViewBinder<T extends ShowFullActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each button view can be stored on it as it is found;
    // unbind needs those references to remove the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error naming the field when the id is missing from the layout, so
    // a layout without these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.fullscreen_content, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.fullscreen_content, "field 'mContentView'");
    view = finder.findRequiredView(source, R.id.feature_layout, "field 'mFeatureBar'");
    target.mFeatureBar = finder.castView(view, R.id.feature_layout, "field 'mFeatureBar'");
    view = finder.findRequiredView(source, R.id.btn_feature_wallpaper, "method 'onFeatureWallpaperClick'");
    unbinder.featureWallpaperView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one is
    // processed, so a double tap does not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeatureWallpaperClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feature_save, "method 'onFeatureSaveClick'");
    unbinder.featureSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeatureSaveClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feature_share, "method 'onFeatureShareClick'");
    unbinder.featureShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeatureShareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feature_exit, "method 'onFeatureExitClick'");
    unbinder.featureExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeatureExitClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShowFullActivity> implements Unbinder {
    View featureWallpaperView;

    View featureSaveView;

    View featureShareView;

    View featureExitView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding works only once: the target is cleared after the first call, so a second call
      // throws here and does not touch the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls the two bound fields and removes the four listeners, so the buttons no longer call
     * back into the activity.
     */
    protected void unbind(T target) {
      target.mContentView = null;
      target.mFeatureBar = null;
      featureWallpaperView.setOnClickListener(null);
      featureSaveView.setOnClickListener(null);
      featureShareView.setOnClickListener(null);
      featureExitView.setOnClickListener(null);
    }
  }
}
