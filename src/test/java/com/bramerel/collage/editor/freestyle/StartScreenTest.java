/*
 * Exercises the start screen's list of promoted apps. The list is fetched as JSON from a local
 * ConfigServer, cached in default shared preferences under AdJsonApp, and refetched only once the
 * date stored in nextCallDateAd has passed. Rows come from the parallel appName, desc, link and
 * image arrays, and depending on the appHide entry a row may be collapsed to GONE with zero
 * height. Tests seed or read those preferences, wait for the RecyclerView to fill, and count
 * server hits per path to prove when a fetch did or did not happen. A failed fetch must leave both
 * keys unset.
 */
package com.bramerel.collage.editor.freestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Pattern of the stored nextCallDateAd value; only its first eight characters, the day, are
     * compared, so the exact time of the write does not matter.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault());
    /**
     * Local HTTP stub created fresh for each test and closed in tearDown.
     */
    private ConfigServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = new ConfigServer();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    private collage_start_activity open() {
        return Robolectric.buildActivity(collage_start_activity.class).setup().get();
    }

    private static RecyclerView list(collage_start_activity start) {
        return start.findViewById(R.id.recycler_view);
    }

    /**
     * Now shifted by whole days; the 24L forces long arithmetic so the product cannot overflow
     * int. Example: day(3) is now plus 3 × 86,400,000 = 259,200,000 ms.
     */
    private static long day(int days) {
        return System.currentTimeMillis() + days * 24L * 3600 * 1000;
    }

    @Test
    public void firstStartFetchesCachesAndSchedulesTheList() throws Exception {
        collage_start_activity start = open();
        RecyclerView list = list(start);
        // The server's default ads.json yields three rows, and a single request must be enough.
        Host.waitUntil(() -> list.getChildCount() == 3, 10000);
        assertEquals(1, server.hits("ads.json"));
        assertTrue(prefs.getString("AdJsonApp", "").contains("Sticker Camera"));
        // A successful fetch schedules the next call three days ahead; only the yyyyMMdd prefix is
        // compared.
        assertEquals(FORMAT.format(new Date(day(3))).substring(0, 8), prefs.getString("nextCallDateAd", "").substring(0, 8));

        View first = list.getChildAt(0);
        assertEquals("Photo Frames Studio", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("Frame your photos in seconds", ((TextView) first.findViewById(R.id.desc)).getText().toString());
        ImageView thumbnail = first.findViewById(R.id.thumbnail);
        // The thumbnail loads asynchronously, so the test waits for a BitmapDrawable 56 px wide,
        // the downloaded app1.png, before sampling its pixel.
        Host.waitUntil(() -> thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == 56, 10000);
        assertEquals(1, server.hits("app1.png"));
        Host.assertColorNear(Color.parseColor("#E53935"), ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(2, 2));

        first.performClick();
        Intent view = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://apps.example/store/photo-frames-studio", view.getDataString());
    }

    @Test
    public void aRowNamedAfterThisAppCollapsesAndOthersShow() throws Exception {
        RecyclerView list = list(open());
        Host.waitUntil(() -> list.getChildCount() == 3, 10000);
        // Rows need a measure and layout pass before their heights mean anything.
        layOut(list);
        assertEquals(View.VISIBLE, list.getChildAt(1).getVisibility());
        assertTrue(list.getChildAt(1).getHeight() > 0);
        assertEquals(View.GONE, list.getChildAt(2).getVisibility());
        assertEquals(0, list.getChildAt(2).getHeight());
    }

    private static void layOut(RecyclerView list) {
        // Exact 320×400 specs give every row a real size without attaching the list to a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
    }

    @Test
    public void aRowHiddenInTheCachedListShowsAgainWhenTheFetchedListDoesNotHideIt() throws Exception {
        // The cached list hides this app's own name, but no nextCallDateAd is stored, so the
        // screen still fetches and the fresh list's row 0 must be visible and sized.
        String cached = "{\"ResultData\":{\"appName\":[\"Old\"],\"desc\":[\"d\"],\"link\":[\"https://apps.example/o\"],"
                + "\"image\":[\"" + server.base + "/app2.png\"],\"appHide\":[\"" + RuntimeEnvironment.getApplication().getString(R.string.app_ads_name) + "\"]}}";
        prefs.edit().putString("AdJsonApp", cached).commit();
        RecyclerView list = list(open());
        Host.waitUntil(() -> list.getChildCount() == 3, 10000);
        layOut(list);
        assertEquals(View.VISIBLE, list.getChildAt(0).getVisibility());
        assertTrue(list.getChildAt(0).getHeight() > 0);
    }

    @Test
    public void aFetchedListWithoutTheHideArrayStillShowsItsRows() throws Exception {
        // This body omits appHide entirely; the screen must handle the missing array and still
        // show both rows.
        server.bodies.put("ads.json", "{\"ResultData\":{\"appName\":[\"A\",\"B\"],\"desc\":[\"a\",\"b\"],"
                + "\"link\":[\"https://apps.example/a\",\"https://apps.example/b\"],\"image\":[\"{base}/app1.png\",\"{base}/app2.png\"]}}");
        RecyclerView list = list(open());
        Host.waitUntil(() -> list.getChildCount() == 2, 10000);
        assertEquals("B", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(1).getVisibility());
    }

    @Test
    public void cachedListIsShownWithoutFetchingUntilTheDatePasses() throws Exception {
        String cached = "{\"ResultData\":{\"appName\":[\"Cached App\"],\"desc\":[\"d\"],\"link\":[\"https://apps.example/c\"],"
                + "\"image\":[\"" + server.base + "/app2.png\"],\"appHide\":[\"\"]}}";
        // A date two days ahead makes the cache fresh, so no request should go out and the single
        // cached row is shown.
        prefs.edit().putString("AdJsonApp", cached).putString("nextCallDateAd", FORMAT.format(new Date(day(2)))).commit();
        collage_start_activity start = open();
        // The pause gives a fetch started by mistake time to reach the server before the hits are
        // counted.
        Thread.sleep(300);
        Host.waitUntil(() -> true, 0);
        assertEquals(0, server.hits("ads.json"));
        assertEquals(1, list(start).getChildCount());
        assertEquals("Cached App", ((TextView) list(start).getChildAt(0).findViewById(R.id.name)).getText().toString());

        // Moving the date two days into the past makes the cache stale, so the next screen fetches
        // exactly once.
        prefs.edit().putString("nextCallDateAd", FORMAT.format(new Date(day(-2)))).commit();
        RecyclerView refreshed = list(open());
        Host.waitUntil(() -> refreshed.getChildCount() == 3, 10000);
        assertEquals(1, server.hits("ads.json"));
    }

    @Test
    public void aFailedFetchChangesNothing() throws Exception {
        // A 500 status for ads.json simulates a server error.
        server.statuses.put("ads.json", 500);
        collage_start_activity start = open();
        Host.waitUntil(() -> server.hits("ads.json") == 1, 10000);
        Thread.sleep(300);
        Host.waitUntil(() -> true, 0);
        assertEquals(0, list(start).getChildCount());
        assertNull(prefs.getString("AdJsonApp", null));
        assertNull(prefs.getString("nextCallDateAd", null));

        // With the server closed the request cannot connect at all, and the second screen must
        // still leave the list empty and nextCallDateAd unset.
        server.close();
        collage_start_activity offline = open();
        Thread.sleep(500);
        Host.waitUntil(() -> true, 0);
        assertEquals(0, list(offline).getChildCount());
        assertNull(prefs.getString("nextCallDateAd", null));
    }

    @Test
    public void startButtonOpensHome() {
        collage_start_activity start = open();
        start.findViewById(R.id.homeCameraButton).performClick();
        assertEquals(collage_homeoage.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
