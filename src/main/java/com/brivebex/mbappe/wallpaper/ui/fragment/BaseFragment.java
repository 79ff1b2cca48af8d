/*
 * Base for fragments that each supply a title string through getTitle.
 */
package com.brivebex.mbappe.wallpaper.ui.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public abstract String getTitle();
}
