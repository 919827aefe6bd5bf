/*
 * A splash screen that shows the app version, adds one to a stored launch counter, and after a
 * delay opens DashBoard. If the device is online when the screen is created, the delay is 6000 ms
 * and an interstitial ad starts loading. The delayed task posted in onResume shows the ad if it
 * has loaded and the screen is still visible. Otherwise it navigates at once. Closing the ad, or a
 * failed ad load, also navigates. onPause cancels the pending task, and each onResume posts a new
 * one with the full delay. While online, each onResume also asks Google Play about a flexible
 * in-app update.
 */
package com.zalneno.VCEDemo.ViberCE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.zalneno.VCEDemo.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class SplashActivity extends Activity {
    ConnectionDetector cd;
    /**
     * Delay in milliseconds. It is set in onCreate before onResume reads it.
     */
    int SPLASH_TIME_OUT;
    private SharedPreferences spCount;
    private SharedPreferences.Editor eCount;
    Context context;
    TextView tvVersion, text_heading;
    /**
     * Passed to startUpdateFlowForResult; onActivityResult below ignores the result.
     */
    private final int MY_REQUEST_CODE = 1212;
    AppUpdateManager appUpdateManager;
    Task<AppUpdateInfo> appUpdateInfoTask;
    Handler handler = new Handler();
    /**
     * Set true in onResume and false in onPause; the delayed task reads it to decide whether
     * showing the ad makes sense.
     */
    boolean isActivityIsVisible = true;
    /**
     * Stays null unless the device was online in onCreate, so the delayed task checks it for null
     * before use.
     */
    private InterstitialAd mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        context = this;
        cd = new ConnectionDetector(getApplicationContext());

        tvVersion = findViewById(R.id.tvVersion);
        text_heading = findViewById(R.id.text_heading);
        tvVersion.setText(getResources().getString(R.string.version_app) + " 1.5");
        if (cd.isConnectingToInternet()) {
            // Online: 6000 ms, so the ad requested on the next line has that long to load before
            // the delayed task checks isLoaded.
            SPLASH_TIME_OUT = 6000;
            requestInterstitialAd();
        } else {
            SPLASH_TIME_OUT = 3000;
        }
        // Read, increment and commit the launch count: a stored 4 becomes 5, and a first launch
        // reads the default 0 and stores 1. commit writes synchronously.
        spCount = getSharedPreferences("CountH", MODE_PRIVATE);
        int n = spCount.getInt("NUM", 0);
        eCount = spCount.edit();
        eCount.putInt("NUM", n + 1);
        eCount.commit();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (cd.isConnectingToInternet()) {
            // Runs on every resume while online, so each return to the screen creates a new update
            // manager and query.
            checkFlaxibleUpdate();
        }
        isActivityIsVisible = true;
        // Because onPause removes this task, leaving and coming back restarts the full
        // SPLASH_TIME_OUT rather than resuming the remaining time.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (cd.isConnectingToInternet()) {
                    if (isActivityIsVisible) {
                        // If the ad is shown, navigation waits for onAdClosed instead of happening
                        // here.
                        if (mInterstitial != null && mInterstitial.isLoaded()) {
                            if (!isFinishing()) {
                                mInterstitial.show();
                            } else {
                                //activity closed
                                gotoNext();
                            }
                        } else {
                            gotoNext();
                        }
                    } else {
                        //Activity in background
                        gotoNext();
                    }
                } else {
                    gotoNext();
                }
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * finish removes the splash from the back stack, so Back from DashBoard does not return here.
     */
    private void gotoNext() {
        Intent gotoDashBoardActivity = new Intent(SplashActivity.this, DashBoard.class);
        startActivity(gotoDashBoardActivity);
        finish();
    }

    /**
     * Creates and loads the ad; the listener below is the only path that navigates after the ad is
     * shown.
     */
    public void requestInterstitialAd() {
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources().getString(R.string.google_interstial_fs_id));
        mInterstitial.loadAd(new AdRequest.Builder().build());
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                gotoNext();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Navigates as soon as loading fails, without waiting for the delay.
                gotoNext();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears every pending post on handler, including the delayed navigation.
        handler.removeCallbacksAndMessages(null);
        isActivityIsVisible = false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
        //Back is disabled on the splash screen
    }

    /**
     * Queries Play asynchronously. If a flexible update is available and allowed, the update flow
     * starts with MY_REQUEST_CODE. Otherwise, if an update has already been downloaded,
     * completeUpdate installs it.
     */
    private void checkFlaxibleUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(context);
        appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(info -> {
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info
                .isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                        info, AppUpdateType.FLEXIBLE, SplashActivity.this, MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
                // appUpdateManager is the field, which a later onResume may have replaced by the
                // time this listener runs.
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
