package com.brivebex.mbappe.wallpaper.ui.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The full-screen photo pager, used in layouts under this name.
 */
public class DinoViewPager extends ViewPager {

    /**
     * Only forwards constructors; layout inflation calls the two-argument one.
     */
    public DinoViewPager(Context context) {
        super(context);
    }

    public DinoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
