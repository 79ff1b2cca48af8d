/*
 * Connects SplashActivity to its layout through ButterKnife: bind finds the logo view by id, casts
 * it and stores it in imgLogo, and fails when the id is missing. Its unbinder only nulls that
 * field, and a second unbind throws because the target is cleared after the first.
 */
package com.brivebex.mbappe.wallpaper.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivebex.mbappe.wallpaper.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {

  @NonNull
  @Override
  public Unbinder bind(@NonNull final Finder finder, @NonNull final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.logo, "field 'imgLogo'");

    return unbinder;
  }

  @NonNull
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SplashActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgLogo = null;
    }
  }
}
