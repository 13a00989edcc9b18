package com.bramerel.collage.editor.freestyle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.Calendar;
import java.util.Date;

/**
 * Settings and state shared by the screens: the ad mode, the config server's addresses, the colour
 * tables, the images handed between the editors and their crop screens, and the store, share, rate
 * and ad-pacing helpers.
 */
public class collageAppUtils {

    /** 0 asks for test ads. */
    public static int adMode = 0;

    /** Where the start screen fetches its list of other apps. */
    public static String adConfigUrl = "https://apps.example/config/ads.json";

    /** Where the notification screen fetches the latest version. */
    public static String updateInfoUrl = "https://apps.example/config/update.json";

    public static String[] colorCodes = {"#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#3F51B5",
            "#2196F3", "#00BCD4", "#4CAF50", "#CDDC39", "#FFEB3B", "#FF9800", "#795548", "#9E9E9E"};

    /** The swatches shown for colorCodes, position for position. */
    public static String[] colors = colorCodes;

    public static Uri addImageUri, galleryImageUri;
    public static Bitmap addBitmap, galleryBitmap;
    public static int selectedFilterIndex = 0;

    /**
     * Calendar carries over month and year ends, and negative days go back.
     */
    public static Date offsetDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static boolean isNetworkAvailable(Context context) {
        // There is no active network info when no network is connected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens this app's store page in the store app, or on the web when no app takes market links. */
    public static void showMarketPage(Activity activity) {
        try {
            // The market scheme is handled by an installed store app.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // The browser link is the fallback when no app takes market links.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(activity))));
        }
    }

    public static void rateApp(Activity activity) {
        showMarketPage(activity);
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.shareApp) + "\n\n" + storeLink(activity));
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    private static String storeLink(Activity activity) {
        return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }

    /** The back key on the start screen asks for a rating before leaving. */
    public static void handleBackKey(Activity activity) {
        new RateDialog.RateDialogBuilder(activity)
                .setTitle("Enjoying Collage Maker?")
                .setMessage("Please take a moment to rate the app. Thanks for your support!")
                .setPositiveText("Rate")
                .setNegativeText("Exit")
                .setPositiveColor("#3F51B5")
                .setNegativeColor("#9E9E9E")
                .setPositiveCallback(new MarketPageAction(activity))
                .setNegativeCallback(new ExitAppAction(activity))
                .setCancelable(true)
                .build();
    }

    public static boolean canShowInterstitial(Context context) {
        return everyThirdCall(context, "interstitial_calls");
    }

    public static boolean canShowCropAd(Context context) {
        return everyThirdCall(context, "crop_ad_calls");
    }

    public static boolean canShowSaveAd(Context context) {
        return everyThirdCall(context, "save_ad_calls");
    }

    /**
     * Counts calls per key in the "ad_pacing" preferences and is true on the 3rd, 6th, 9th call
     * and so on: a stored 2 becomes 3, which returns true.
     */
    private static boolean everyThirdCall(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("ad_pacing", Context.MODE_PRIVATE);
        int calls = prefs.getInt(key, 0) + 1;
        // apply writes in the background. The count is already in the in-memory preferences, so
        // the next call sees it.
        prefs.edit().putInt(key, calls).apply();
        return calls % 3 == 0;
    }
}
