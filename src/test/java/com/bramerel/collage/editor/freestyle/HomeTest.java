/*
 * Checks the home screen with and without storage permissions, and the permission screen it hands
 * over to. grantAll plays the device's part so home can set itself up; without it, home finishes
 * during setup and queues the permission screen. Answers are fed in with Host.answerPermissions.
 * Robolectric's rationale flag decides whether a denial asks again or closes the screen. Started
 * activities are read from the queued intents, and each read consumes one.
 */
package com.bramerel.collage.editor.freestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.bramerel.collage.editor.freestyle.collage.collageframes.collageFrameListActivity;
import com.bramerel.collage.editor.freestyle.freecollage.freeEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Index order matters: the results arrays below follow it, and index 1 is the permission that
     * gets denied.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET};

    /** The device's part: the permissions are granted and external storage is there. */
    static void grantAll() {
        // The root is made first so home's app folder can be created under it.
        Environment.getExternalStorageDirectory().mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    private static String started(android.app.Activity activity) {
        // Pops the next queued intent, so consecutive calls see the starts in order; with none
        // queued, getNextStartedActivity returns null and this throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeOpensEachScreenAndMakesTheAppFolder() {
        grantAll();
        ActivityController<collage_homeoage> controller = Robolectric.buildActivity(collage_homeoage.class).setup();
        collage_homeoage home = controller.get();
        // The folder exists right after setup, before any click.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Collage Maker Free Style").isDirectory());

        home.findViewById(R.id.freecollage).performClick();
        assertEquals(freeEditActivity.class.getName(), started(home));
        home.findViewById(R.id.collagemaker).performClick();
        assertEquals(collageFrameListActivity.class.getName(), started(home));
        home.findViewById(R.id.notificatioBtn).performClick();
        assertEquals(collage_notification_activity.class.getName(), started(home));
        home.findViewById(R.id.privacyBtn).performClick();
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().startsWith("https://apps.example/"));

        ImageView bell = home.findViewById(R.id.notificatioBtn);
        // After 2.9 s of looper time no animation is set on the bell yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, bell.getAnimation());
        // The next task is the shake; checked before a frame plays the animation out.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(bell.getAnimation() instanceof android.view.animation.RotateAnimation);

        ImageView background = home.findViewById(R.id.imageView);
        // Clearing the background and cycling pause and resume shows that resuming sets it again.
        background.setBackground(null);
        controller.pause().resume();
        assertNotNull(background.getBackground());
    }

    @Test
    public void withoutPermissionsHomeHandsOverToThePermissionScreen() throws Exception {
        // No grant here, so home finishes as soon as it is set up.
        collage_homeoage home = Robolectric.buildActivity(collage_homeoage.class).setup().get();
        assertTrue(home.isFinishing());
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals(collage_RequestPermissionsActivity_RQ.class.getName(), request.getComponent().getClassName());
        // The home intent travels along with the request and is the screen reopened once
        // everything is granted.
        Intent carried = request.getParcelableExtra("previous_intent");
        assertEquals(collage_homeoage.class.getName(), carried.getComponent().getClassName());

        collage_RequestPermissionsActivity_RQ screen = Robolectric.buildActivity(collage_RequestPermissionsActivity_RQ.class, request).setup().get();
        // The screen requests all three permissions on setup; that request object is kept so a
        // repeated request can be told apart.
        assertEquals(3, shadowOf(screen).getLastRequestedPermission().requestedPermissions.length);
        int[] denied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        Object firstRequest = shadowOf(screen).getLastRequestedPermission();
        // With a rationale due for the denied READ permission, the screen stays open and requests
        // again, so the last request is a new object.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[1], true);
        Host.answerPermissions(screen, PERMISSIONS, denied);
        assertFalse(screen.isFinishing());
        assertTrue(firstRequest != shadowOf(screen).getLastRequestedPermission());

        // Now the grant is real too, so the all-granted answer finishes the screen and reopens
        // home.
        grantAll();
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        Host.answerPermissions(screen, PERMISSIONS, granted);
        assertTrue(screen.isFinishing());
        assertEquals(collage_homeoage.class.getName(), started(screen));
    }

    @Test
    public void aPermissionDeniedForGoodClosesThePermissionScreen() {
        // Built without grantAll, so home hands over at once.
        Intent request = shadowOf(Robolectric.buildActivity(collage_homeoage.class).setup().get()).getNextStartedActivity();
        collage_RequestPermissionsActivity_RQ screen = Robolectric.buildActivity(collage_RequestPermissionsActivity_RQ.class, request).setup().get();
        Object firstRequest = shadowOf(screen).getLastRequestedPermission();
        int[] denied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        // No rationale flag is set here, so the denial counts as final: the screen finishes and
        // makes no second request.
        Host.answerPermissions(screen, PERMISSIONS, denied);
        assertTrue(screen.isFinishing());
        assertTrue(firstRequest == shadowOf(screen).getLastRequestedPermission());
    }
}
