/*
 * Walks one launch of the app under Robolectric, screen by screen, from the activity the manifest
 * names as launcher. Each next screen is built with Host.startNext from the intent the previous
 * one queued. The main looper is drained between steps so each screen's posted work has run before
 * it is recorded. The ConfigServer stays open for the whole walk, so the app's config requests
 * reach it.
 */
package com.bramerel.collage.editor.freestyle;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a device would (README: mvn -q test -Dtest=AppStart): serves the stand-in
 * config server, opens the launcher activity, waits out the splash, presses Start and grants the
 * permission request, saving a screenshot of every screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Screen names in the order reached; its size numbers each screenshot, so the third screen
     * saved is "3-" followed by its class name.
     */
    private final List<String> reached = new ArrayList<>();

    private void reach(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        reached.add(name);
        Host.screenshot(activity, reached.size() + "-" + name);
    }

    @Test
    public void start() throws Exception {
        try (ConfigServer server = new ConfigServer()) {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // asSubclass fails with ClassCastException if the launcher class is not an Activity.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
            reach(splash);
            // The splash queues its next intent by itself; waitUntil drains the main looper every
            // 50 ms and fails after 10 s if nothing was started.
            Host.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);

            collage_start_activity start = Host.startNext(splash);
            RecyclerView list = start.findViewById(R.id.recycler_view);
            // Rows appear only after posted work runs, so the looper is drained until at least one
            // child exists or 10 s pass.
            Host.waitUntil(() -> list.getChildCount() > 0, 10000);
            // A second of wall time lets work off the main thread finish; the zero-timeout wait
            // whose condition is already true then drains the main looper exactly once, so
            // whatever was posted meanwhile runs before the screenshot.
            Thread.sleep(1000);
            Host.waitUntil(() -> true, 0);
            reach(start);

            start.findViewById(R.id.homeCameraButton).performClick();
            Activity home = Host.startNext(start);
            // Without the permissions, home finishes during setup and queues the permission screen
            // instead of showing itself.
            if (home.isFinishing()) {
                collage_RequestPermissionsActivity_RQ permissions = Host.startNext(home);
                reach(permissions);
                String[] asked = shadowOf(permissions).getLastRequestedPermission().requestedPermissions;
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
                // The external storage root is made before answering, because home builds its app
                // folder under it once the grant leads back there.
                android.os.Environment.getExternalStorageDirectory().mkdirs();
                // One PERMISSION_GRANTED for each asked permission, so the results array matches
                // the permissions array index for index.
                int[] granted = new int[asked.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                Host.answerPermissions(permissions, asked, granted);
                // With every permission granted, the permission screen starts home again.
                home = Host.startNext(permissions);
            }
            reach(home);
        }
        System.out.println("Screens reached: " + String.join(" -> ", reached) + " (screenshots in target/screens/)");
    }
}
