/*
 * Runtime permission gate. startPermissionRequest checks the storage and internet permissions and,
 * when any is missing, replaces the calling activity with this one and carries the caller's intent
 * along. This activity asks for the permissions and asks again after an ordinary denial. It closes
 * when a denial is permanent, and once all are granted it relaunches the saved intent without
 * animation.
 */
package com.bramerel.collage.editor.freestyle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Trace;
import android.util.Log;

public class collage_RequestPermissionsActivity_RQ extends Activity {

    private static String[] requiredPermissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET

    };

    private Intent previousIntent;

    /**
     * Returns true when it has launched this screen and finished the caller, so the caller must
     * skip its own setup; false means every permission is already held.
     */
    public static boolean startPermissionRequest(Activity activity) {

        if (!hasAllPermissions(activity)) {
            Intent intent = new Intent(activity, collage_RequestPermissionsActivity_RQ.class);
            // The caller's own intent is stored so it can be restarted unchanged after the grant.
            intent.putExtra("previous_intent", activity.getIntent());
            activity.startActivity(intent);
            activity.finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read on every create, including after recreation, from the extra set by
        // startPermissionRequest.
        previousIntent = (Intent) getIntent().getExtras().get("previous_intent");
        // A recreated activity does not ask again, so the request is not shown twice.
        if (savedInstanceState == null) {
            askForPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        // A denial asks again, so this screen is left with every permission granted, or closed
        // when a permission is denied for good and the system would deny every new request.
        if (allGranted(grantResults)) {
            previousIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(previousIntent);
            Log.d("Hello", "onRequestPermissionsResult");
            finish();
            // Zero transition animations, together with NO_ANIMATION on the intent, make the
            // hand-back look instant.
            overridePendingTransition(0, 0);
        } else {
            Log.d("Hello", " No onRequestPermissionsResult");
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(permissions[i])) {
                    finish();
                    return;
                }
            }
            askForPermissions();
        }
    }

    /**
     * Returns false at the first non-granted entry; an empty array yields true.
     */
    private boolean allGranted(int[] grantResults) {
        for (int res : grantResults) {
            if (res != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void askForPermissions() {

        Trace.beginSection("requestPermissions");
        // Request code 1 is not checked in onRequestPermissionsResult.
        requestPermissions(requiredPermissions, 1);
        Trace.endSection();
    }

    /**
     * Checks each permission with checkSelfPermission and stops at the first missing one; the
     * trace section is closed in finally on both return paths.
     */
    public static boolean hasAllPermissions(Context context) {

        Trace.beginSection("hasPermission");
        try {

            for (String permission : requiredPermissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        } finally {
            Trace.endSection();
        }
    }
}
