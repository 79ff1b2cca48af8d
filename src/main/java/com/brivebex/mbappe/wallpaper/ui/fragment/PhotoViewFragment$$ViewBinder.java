/*
 * Looks up a photo page's root layout, card and photo views by id and assigns them to the
 * fragment's fields. The returned unbinder nulls all three.
 */
package com.brivebex.mbappe.wallpaper.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivebex.mbappe.wallpaper.R;

public class PhotoViewFragment$$ViewBinder<T extends PhotoViewFragment>
        implements ViewBinder<T> {
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before the lookups and is returned only once all three required
        // views are found.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
        view = finder.findRequiredView(source, R.id.cardview, "field 'mCardView'");
        target.mCardView = finder.castView(view, R.id.cardview, "field 'mCardView'");
        view = finder.findRequiredView(source, R.id.photo, "field 'mPhotoView'");
        target.mPhotoView = finder.castView(view, R.id.photo, "field 'mPhotoView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends PhotoViewFragment>
            implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Guards against clearing twice: target is nulled right after the fields are cleared, so a
         * repeat call throws.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Nulling the fields lets the fragment drop its references to the views of a destroyed
         * layout.
         */
        protected void unbind(T target) {
            target.mRootView = null;
            target.mCardView = null;
            target.mPhotoView = null;
        }
    }
}
