/*
 * Looks up the favourites screen's photo list and empty-message views by id and stores them in the
 * fragment's fields. It returns an unbinder that sets those fields back to null.
 */
package com.brivebex.mbappe.wallpaper.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivebex.mbappe.wallpaper.R;

public class FavoriteListFragment$$ViewBinder<T extends FavoriteListFragment>
        implements ViewBinder<T> {
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails if the id is missing from the layout, and the quoted field name
        // is used in that error.
        view = finder.findRequiredView(source, R.id.lv_photo, "field 'mLvPhoto'");
        target.mLvPhoto = finder.castView(view, R.id.lv_photo, "field 'mLvPhoto'");
        view = finder.findRequiredView(source, R.id.tvNoFavorite, "field 'tvNoFavorite'");
        target.tvNoFavorite = finder.castView(view, R.id.tvNoFavorite, "field 'tvNoFavorite'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends FavoriteListFragment>
            implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            // A second unbind throws instead of doing nothing, because target is cleared after the
            // first.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.mLvPhoto = null;
            target.tvNoFavorite = null;
        }
    }
}
