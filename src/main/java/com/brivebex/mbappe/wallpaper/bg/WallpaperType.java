/*
 * Chooses which screens WallBg sets from Android N on: home, lock or both.
 */
package com.brivebex.mbappe.wallpaper.bg;

public enum WallpaperType {
    HOME, LOCK, HOME_AND_LOCK
}
