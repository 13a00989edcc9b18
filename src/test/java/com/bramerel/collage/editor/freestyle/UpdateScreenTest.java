/*
 * Tests the update screen, which reads a version from the stub server's update.json and compares
 * it with the app's version through isVersionNewer. On a newer version it asks the user to update
 * and keeps its button active; on a matching version it thanks the user and disables the dimmed
 * button. Offline, it hides the title, description and button, shows a retry toast and sends no
 * request. The menu items start the store link or a share chooser, and home finishes the screen.
 */
package com.bramerel.collage.editor.freestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateScreenTest {
    /**
     * Store link for this package; both the update button and the rate item must open it.
     */
    private static final String MARKET = "market://details?id=com.bramerel.collage.editor.freestyle";
    private ConfigServer server;

    @Before
    public void setUp() throws Exception {
        server = new ConfigServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * The title is filled only after the response arrives, so a non-empty title marks the end of
     * the round trip.
     */
    private collage_notification_activity openAndWait() throws Exception {
        collage_notification_activity screen = Robolectric.buildActivity(collage_notification_activity.class).setup().get();
        TextView title = screen.findViewById(R.id.updateApp);
        Host.waitUntil(() -> title.getText().length() > 0, 10000);
        return screen;
    }

    @Test
    public void aNewerVersionAsksForTheUpdate() throws Exception {
        collage_notification_activity screen = openAndWait();
        // The stub's default update.json gives 1.3, which the title quotes.
        assertEquals("Update 1.3 Version Please", ((TextView) screen.findViewById(R.id.updateApp)).getText().toString());
        assertEquals(screen.getString(R.string.Please_update_app), ((TextView) screen.findViewById(R.id.updateDesc)).getText().toString());
        View button = screen.findViewById(R.id.homeCameraButton);
        assertTrue(button.isEnabled());
        button.performClick();
        assertEquals(MARKET, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void theSameVersionThanksAndDimsTheButton() throws Exception {
        // Serving 1.0, the same version the app reports, takes the up-to-date branch.
        server.bodies.put("update.json", "{\"ResultData\":{\"update\":\"1.0\"}}");
        collage_notification_activity screen = openAndWait();
        assertEquals(screen.getString(R.string.thanks), ((TextView) screen.findViewById(R.id.updateApp)).getText().toString());
        assertEquals(screen.getString(R.string.uptodate), ((TextView) screen.findViewById(R.id.updateDesc)).getText().toString());
        View button = screen.findViewById(R.id.homeCameraButton);
        assertFalse(button.isEnabled());
        // The disabled button is also dimmed to alpha 0.3.
        assertEquals(0.3f, button.getAlpha(), 0.001f);
    }

    @Test
    public void offlineHidesTheUpdateAndAsksToRetry() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        collage_notification_activity screen = Robolectric.buildActivity(collage_notification_activity.class).setup().get();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.updateApp).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.updateDesc).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.homeCameraButton).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Try again!"));
        // Zero hits proves the offline check runs before any request is made.
        assertEquals(0, server.hits("update.json"));
    }

    @Test
    public void menuRatesSharesOrCloses() {
        collage_notification_activity screen = Robolectric.buildActivity(collage_notification_activity.class).setup().get();
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_rate));
        assertEquals(MARKET, shadowOf(screen).getNextStartedActivity().getDataString());
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(screen.getString(R.string.shareApp)));
        // Rate and share leave the screen open; only the home item finishes it.
        assertFalse(screen.isFinishing());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void isVersionNewerComparesPartByPart() {
        // Built without setup, the activity never runs onCreate, so only the comparison itself is
        // exercised.
        collage_notification_activity screen = Robolectric.buildActivity(collage_notification_activity.class).get();
        // Taken together, these cases return true whenever version1 is at least version2, compared
        // part by part.
        assertFalse(screen.isVersionNewer("1.0", "1.3"));
        assertTrue(screen.isVersionNewer("1.5", "1.4"));
        assertTrue(screen.isVersionNewer("1.0", "1.0"));
        // the first differing part decides: a larger major part wins over a smaller minor part
        assertTrue(screen.isVersionNewer("2.0", "1.9"));
        // version1 is cut or padded to version2's length
        assertTrue(screen.isVersionNewer("1.2.3", "1.2"));
        // After padding, "1" has a second part that loses to the 1 in "1.1", so the result is
        // false.
        assertFalse(screen.isVersionNewer("1", "1.1"));
        // A non-numeric part is not skipped; the NumberFormatException escapes to the caller.
        assertThrows(NumberFormatException.class, () -> screen.isVersionNewer("1.0", "1.x"));
    }
}
