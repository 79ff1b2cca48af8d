/*
 * Looks up the offline screen's photo list by id, stores it in the fragment's mLvPhoto field and
 * returns an unbinder that clears that field again.
 */
package com.brivebex.mbappe.wallpaper.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivebex.mbappe.wallpaper.R;

public class OfflineListFragment$$ViewBinder<T extends OfflineListFragment>
        implements ViewBinder<T> {
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.lv_photo, "field 'mLvPhoto'");
        // castView casts the found view to the field's type, RecyclerView here, using the id and
        // name in its error message.
        target.mLvPhoto = finder.castView(view, R.id.lv_photo, "field 'mLvPhoto'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends OfflineListFragment>
            implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Unbinding twice throws, because the stored target is nulled after the first call.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.mLvPhoto = null;
        }
    }
}
