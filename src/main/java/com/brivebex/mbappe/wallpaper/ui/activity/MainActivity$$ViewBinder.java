/*
 * Wires a MainActivity's views and click handlers from its inflated layout and returns an object
 * that undoes that wiring. bind looks up each required view by id, stores the ones the activity
 * keeps as fields, and attaches debounced click listeners that call the activity's like and menu
 * handlers. The views given listeners are also kept on the returned unbinder, which clears the
 * activity's fields and those listeners once; a second unbind throws.
 */
package com.brivebex.mbappe.wallpaper.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivebex.mbappe.wallpaper.R;
import com.brivebex.mbappe.wallpaper.helpdino.tabs.SmartTabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is absent from source, so every
   * id here must exist in the layout; castView then casts to the field's declared type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    target.mTabBar = finder.castView(finder.findRequiredView(source, R.id.tab_bar, "field 'mTabBar'"), R.id.tab_bar, "field 'mTabBar'");
    target.mPager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'mPager'"), R.id.pager, "field 'mPager'");
    target.mDrawer = finder.castView(finder.findRequiredView(source, R.id.drawerlayout, "field 'mDrawer'"), R.id.drawerlayout, "field 'mDrawer'");
    target.tvVersion = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
    View view;
    // btn_fb is both a kept field and a click target, so one lookup serves both and the
    // description names both uses.
    view = finder.findRequiredView(source, R.id.btn_fb, "field 'btnFb' and method 'likeFb'");
    target.btnFb = finder.castView(view, R.id.btn_fb, "field 'btnFb'");
    unbinder.btnFbView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.likeFb();
      }
    });
    // The menu entries are only click targets, so their views are kept on the unbinder rather than
    // on the activity.
    view = finder.findRequiredView(source, R.id.menu_action_share, "method 'onMenuShareClicked'");
    unbinder.menuShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMenuShareClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_action_rate, "method 'onMenuRateClicked'");
    unbinder.menuRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMenuRateClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_action_privacy_policy, "method 'onMenuPolicyClicked'");
    unbinder.menuPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMenuPolicyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_action_moreapp, "method 'onMenuMoreAppClicked'");
    unbinder.menuMoreAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMenuMoreAppClicked();
      }
    });
    return unbinder;
  }

  /**
   * A separate factory method lets a subclass supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    /**
     * Held only so unbind can remove the listener attached in bind.
     */
    View btnFbView;

    View menuShareView;

    View menuRateView;

    View menuPrivacyPolicyView;

    View menuMoreAppView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: nulling it after the first unbind makes a repeated call
      // fail fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTabBar = null;
      target.mPager = null;
      target.mDrawer = null;
      target.tvVersion = null;
      // Removing the listeners stops these views from referencing the anonymous listeners, which
      // capture the activity.
      btnFbView.setOnClickListener(null);
      target.btnFb = null;
      menuShareView.setOnClickListener(null);
      menuRateView.setOnClickListener(null);
      menuPrivacyPolicyView.setOnClickListener(null);
      menuMoreAppView.setOnClickListener(null);
    }
  }
}
