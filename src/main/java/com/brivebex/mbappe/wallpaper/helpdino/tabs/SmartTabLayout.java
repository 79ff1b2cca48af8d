/*
 * Subclasses the SmartTabLayout library widget without changing its behaviour, so layouts can
 * refer to it under this package's name; each constructor only forwards its arguments to the
 * matching superclass constructor.
 */
package com.brivebex.mbappe.wallpaper.helpdino.tabs;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab bar, used in layouts under this name.
 */
public class SmartTabLayout extends com.ogaclejapan.smarttablayout.SmartTabLayout {

    public SmartTabLayout(Context context) {
        super(context);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
