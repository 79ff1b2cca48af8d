/*
 * Chooses CpyFileBg's target: a temporary app-storage copy or an external export.
 */
package com.brivebex.mbappe.wallpaper.bg;

public enum CopyType {
    CP_TMP, CP_EXTERNAL
}
