/*
 * Receives Volley errors for the notification activity's request and ignores them, so a failed
 * request leaves the update texts and button unchanged.
 */
package com.bramerel.collage.editor.freestyle;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateErrorListener implements Response.ErrorListener {

    final collage_notification_activity notificationActivity;

    UpdateErrorListener(final collage_notification_activity notificationActivity) {
        this.notificationActivity = notificationActivity;
    }


    @Override
    public void onErrorResponse(final VolleyError error) {
    }
}
