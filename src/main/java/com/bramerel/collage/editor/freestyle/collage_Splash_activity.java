/*
 * Splash screen that shows a random background, starts loading an interstitial and, after a delay,
 * either shows the ad or moves on to collage_start_activity. Each onResume starts a
 * SplashTimerThread that sleeps 5 s when online or 1 s when offline, then posts a SplashNavigator
 * to the UI thread. onPause clears splashTimer, so a navigator whose thread no longer matches that
 * field does nothing. Closing the shown ad also leads to the start activity, and back exits the
 * process.
 */
package com.bramerel.collage.editor.freestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class collage_Splash_activity extends Activity {
    private InterstitialAd interstitialAd;
    AdRequest adRequest;
    // The running timer; a pause drops it, so only the one started at the last resume navigates.
    private SplashTimerThread splashTimer;

    /**
     * Four backgrounds; one is picked at random on each create.
     */
    int[] backgroundResIds = {R.drawable.homepage_bg_0, R.drawable.homepage_bg_1, R.drawable.homepage_bg_2, R.drawable.homepage_bg_3};

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses a 32-bit RGBA window format for the background images.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onBackPressed() {
        finish();
        // System.exit ends the process after finish, so back here quits the app instead of
        // returning to an earlier screen.
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        if (displayMetrics.density <= (double) 2) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(this.getResources().getColor(R.color.black));
            }
        }
        setContentView(R.layout.collage_splash_layout);

        this.interstitialAd = new InterstitialAd(this);
        // nextInt(4) yields 0 to 3, always a valid index into backgroundResIds.
        int randomResIndex = new Random(System.currentTimeMillis()).nextInt(backgroundResIds.length);
        ImageView i = this.findViewById(R.id.imageView);
        i.setBackgroundResource(backgroundResIds[randomResIndex]);
        i.setScaleType(ImageView.ScaleType.FIT_START);
        // adMode 0 uses the test interstitial unit; any other value uses the SplashIN unit.
        if (collageAppUtils.adMode == 0)
            this.interstitialAd.setAdUnitId(this.getResources().getString(R.string.interstitial_test));
        else
            this.interstitialAd.setAdUnitId(this.getResources().getString(R.string.SplashIN));
        adRequest = new AdRequest.Builder().build();
        // Loading starts at create, so the ad has the timer's whole delay to finish.
        this.interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh thread starts on each resume. An earlier one may still be sleeping, but its
        // navigator is ignored once this field points elsewhere.
        splashTimer = new SplashTimerThread();
        splashTimer.start();
    }

    // Waits longer when online so the interstitial has time to load, then moves on.
    class SplashTimerThread extends Thread {
        @Override
        public void run() {
            try {
                if (collage_Splash_activity.this.isNetworkConnected()) {
                    Thread.sleep(5000);
                } else {
                    Thread.sleep(1000);
                }
                collage_Splash_activity.this.runOnUiThread(new SplashNavigator());
            } catch (InterruptedException e) {
                e.printStackTrace();
                collage_Splash_activity.this.runOnUiThread(new SplashNavigator());
            } catch (Throwable e) {
                collage_Splash_activity.this.runOnUiThread(new SplashNavigator());
                throw e;
            }
        }

        class SplashNavigator implements Runnable {
            @Override
            public void run() {
                if (SplashTimerThread.this != splashTimer) {
                    return;
                }
                // isLoaded is false while the ad is still loading or after a failed load; in that
                // case the start activity opens at once.
                if (collage_Splash_activity.this.interstitialAd.isLoaded()) {
                    collage_Splash_activity.this.interstitialAd.show();
                } else {
                    collage_Splash_activity.this.finish();
                    collage_Splash_activity.this.startActivity(new Intent(collage_Splash_activity.this, collage_start_activity.class));
                }
                // The close listener is set after show(); closing the ad then finishes the splash
                // and opens the start activity.
                collage_Splash_activity.this.interstitialAd.setAdListener(new SplashAdCloseListener());
            }

            class SplashAdCloseListener extends AdListener {
                @Override
                public void onAdClosed() {
                    collage_Splash_activity.this.finish();
                    collage_Splash_activity.this.startActivity(new Intent(collage_Splash_activity.this, collage_start_activity.class));
                }
            }

        }

    }

    private boolean isNetworkConnected() {
        NetworkInfo networkInfo = ((ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network counts as offline, which gives the short 1-second wait.
        return (networkInfo != null && networkInfo.isConnected());
    }

    @Override
    protected void onPause() {
        super.onPause();
        splashTimer = null;
    }

}
