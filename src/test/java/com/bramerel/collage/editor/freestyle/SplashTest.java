/*
 * Checks the splash activity's delayed hand-off to the start screen while the device reports no
 * network. Each test sleeps 1.5 s of wall-clock time and then drains the main looper so pending
 * work runs. The second test stops the activity before the delay ends and expects no launch until
 * it is restarted and resumed.
 */
package com.bramerel.collage.editor.freestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Before
    public void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the splash must advance without
        // any network work.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void launcherOpensStartScreenAfterSplash() throws Exception {
        collage_Splash_activity splash = Robolectric.buildActivity(collage_Splash_activity.class).setup().get();
        // Wall-clock time must pass before the looper is drained; only then is the start screen
        // expected.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(collage_start_activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSplashSentToTheBackgroundWaitsUntilItIsBack() throws Exception {
        ActivityController<collage_Splash_activity> controller = Robolectric.buildActivity(collage_Splash_activity.class).setup();
        controller.pause().stop();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // While the activity is stopped, the elapsed delay must not start anything; the launch
        // waits until the activity resumes and the delay passes again.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.restart().resume();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(collage_start_activity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
