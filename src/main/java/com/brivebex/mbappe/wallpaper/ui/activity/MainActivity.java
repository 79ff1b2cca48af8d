/*
 * Full-screen main screen with a drawer, a toolbar and a two-page pager holding an offline list
 * and a favourite list, switched by a tab bar. onCreate binds the views through ButterKnife before
 * setupToolbar, because the drawer toggle is built on mDrawer. Drawer menu entries forward to the
 * Hambuger singleton, the like button opens the community link, and each page change requests a
 * popup ad. Back closes an open drawer first; otherwise it either finishes or shows a rating
 * dialog, and most of that dialog's outcomes store a flag so later back presses finish at once.
 */
package com.brivebex.mbappe.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivebex.mbappe.wallpaper.R;
import com.brivebex.mbappe.wallpaper.dinoad.DinoAds;
import com.brivebex.mbappe.wallpaper.dinoad.PopupAdsListener;
import com.brivebex.mbappe.wallpaper.helpdino.FiveStarsDialog;
import com.brivebex.mbappe.wallpaper.helpdino.NegativeReviewListener;
import com.brivebex.mbappe.wallpaper.helpdino.NeverRateAppListener;
import com.brivebex.mbappe.wallpaper.helpdino.NotNowListener;
import com.brivebex.mbappe.wallpaper.helpdino.ReviewListener;
import com.brivebex.mbappe.wallpaper.helpdino.tabs.SmartTabLayout;
import com.brivebex.mbappe.wallpaper.ui.adapter.MainPagerAdapter;
import com.brivebex.mbappe.wallpaper.ui.fragment.BaseFragment;
import com.brivebex.mbappe.wallpaper.ui.fragment.FavoriteListFragment;
import com.brivebex.mbappe.wallpaper.ui.fragment.OfflineListFragment;
import com.brivebex.mbappe.wallpaper.utilities.Hambuger;
import com.brivebex.mbappe.wallpaper.utilities.SharedPreferenceFactory;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();
    // bound by MainActivity$$ViewBinder
    SmartTabLayout mTabBar;
    ViewPager mPager;
    DrawerLayout mDrawer;
    TextView tvVersion;
    ImageView btnFb;
    /**
     * Set to this in onCreate; the click handlers read it, so they depend on onCreate having run.
     */
    private Context mContext;
    private ActionBarDrawerToggle actionBarDrawerToggle;

    protected void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Besides animating the toolbar icon, the toggle hides the footer view while the drawer is
        // open and shows it again on close; the two string ids are the accessibility descriptions
        // for opening and closing.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                findViewById(R.id.footer).setVisibility(View.GONE);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                findViewById(R.id.footer).setVisibility(View.VISIBLE);
            }
        };
        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawer.addDrawerListener(actionBarDrawerToggle);
        // syncState makes the indicator match the drawer's current state, which matters when the
        // drawer is already open after a restore.
        actionBarDrawerToggle.syncState();
    }

    /**
     * The four menu handlers are invoked by the bound click listeners and delegate to the Hambuger
     * instance obtained with mContext.
     */
    public void onMenuShareClicked() {
        Hambuger.getInstance(mContext).share();
    }

    public void onMenuRateClicked() {
        Hambuger.getInstance(mContext).rate();
    }

    public void onMenuPolicyClicked() {
        Hambuger.getInstance(mContext).privatePolicy();
    }

    public void onMenuMoreAppClicked() {
        Hambuger.getInstance(mContext).moreapp();
    }

    /**
     * Opens the community string only when it is non-empty and contains http; for example, an
     * empty value or a bare page name does nothing, and onCreate applies the same check to hide
     * the button in those cases.
     */
    public void likeFb(){
        String community = mContext.getString(R.string.community);
        if (null != community && community.length() > 0 && community.contains("http")) {
            Uri uri = Uri.parse(mContext.getString(R.string.community));
            Intent likeIntent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(likeIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Must run before setupToolbar and every use of mTabBar, mPager and tvVersion, which stay
        // null until this fills them.
        ButterKnife.bind(this);

        setupToolbar();

        // one signal
        OneSignal.promptForPushNotifications();

        Glide.with(this).load(R.drawable.logo).into((ImageView) findViewById(R.id.logo));


        DinoAds.getInstance().banner(findViewById(R.id.banner));

        // Same http check as likeFb, so the like button is visible only when tapping it would open
        // something.
        String community = getString(R.string.community);
        if (null != community && community.length() > 0 && community.contains("http")) {
            findViewById(R.id.btn_fb).setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.btn_fb).setVisibility(View.GONE);
        }

        // The list order fixes the page and tab order: position 0 is the offline list, 1 the
        // favourite list.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new OfflineListFragment(getString(R.string.offline)));
        fragments.add(new FavoriteListFragment(getString(R.string.favorite)));

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = pInfo.versionName;

        // Shows the version label, a space and the package's version name, for example "Version"
        // and "1.2" give "Version 1.2".
        tvVersion.setText(getString(R.string.version) + " " + versionName);

        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(adapter);

        // Every page selection asks DinoAds for a popup ad; both callbacks are empty, so neither a
        // failure to show nor a close changes anything here.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                DinoAds.getInstance().popup(new PopupAdsListener() {
                    @Override
                    public void OnShowFail() {

                    }

                    @Override
                    public void OnClose() {

                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The tab bar is linked after the pager has its adapter, so both work from the same pages.
        mTabBar.setViewPager(mPager);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Checks in order: an open drawer is closed; a stored never_show_rate_app or first_launch flag
     * finishes the activity; otherwise the rating dialog is shown and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        } else {
            // Both flags default to false, so when neither has been stored the back press reaches
            // the rating dialog.
            if (SharedPreferenceFactory.getInstance().getBoolean("never_show_rate_app", false)) {
                finish();
            }else{
                if (SharedPreferenceFactory.getInstance().getBoolean("first_launch", false)) {
                    finish();
                }else{
                    // Review, negative review and never-rate outcomes all store
                    // never_show_rate_app, so the next back press finishes at once; not now
                    // finishes immediately without storing anything, so the dialog comes back on a
                    // later back press.
                    FiveStarsDialog fiveStarsDialog = new FiveStarsDialog(this, getResources().getString(R.string.email));
                    fiveStarsDialog
                            .setRateText(getResources().getString(R.string.rate_dialog_content))
                            .setTitle(getResources().getString(R.string.rate_dialog_title))
                            .setForceMode(true)
                            .setStarColor(Color.parseColor("#FFD600"))
                            .setReviewListener(new ReviewListener() {
                                @Override
                                public void onReview(int starNumber) {
                                    SharedPreferenceFactory.getInstance().putBoolean("never_show_rate_app", true);
                                }
                            })
                            .setNegativeReviewListener(new NegativeReviewListener() {
                                @Override
                                public void onNegativeReview(int starNumber) {
                                    SharedPreferenceFactory.getInstance().putBoolean("never_show_rate_app", true);
                                }
                            })
                            .setNeverRateAppListener(new NeverRateAppListener() {
                                @Override
                                public void OnNeverRateApp() {
                                    SharedPreferenceFactory.getInstance().putBoolean("never_show_rate_app", true);
                                }
                            })
                            .setNotNowListener(new NotNowListener() {
                                @Override
                                public void OnNotNowReview() {
                                  finish();
                                }
                            }).setUpperBound(4)
                            .showAfter(0);
                }
            }

        }
    }

}
