/*
 * Handles the Volley response for the notification activity. It parses the response string as JSON
 * and reads "update" from "ResultData". It then compares that value with "1.0" through the
 * activity's isVersionNewer and, depending on the result, shows either an update prompt or an
 * up-to-date message.
 */
package com.bramerel.collage.editor.freestyle;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateResponseListener implements Response.Listener<String> {

    final collage_notification_activity notificationActivity;

    UpdateResponseListener(final collage_notification_activity notificationActivity) {
        this.notificationActivity = notificationActivity;
    }


    @Override
    public void onResponse(String response) {
        // A null response returns before any text is changed.
        if (response == null) {
            return;
        }
        // Malformed JSON or a missing "ResultData" or "update" key throws before any view is
        // touched, so the screen stays as it was.
        try {
            JSONObject responseJson = new JSONObject(response);
            JSONObject jResult = responseJson.getJSONObject("ResultData");

            final String newUpdate = String.valueOf(jResult.getString("update"));
            // When isVersionNewer returns false for an update of "2.0", for example, the title
            // becomes the Update string followed by "2.0 Version Please".
            if (!notificationActivity.isVersionNewer("1.0", newUpdate)) {

                notificationActivity.updateAppText.setText(String.format(
                        "%s %s Version Please",
                        notificationActivity.getResources().getString(R.string.Update),
                        newUpdate));
                notificationActivity.updateDescText
                        .setText(notificationActivity.getResources()
                                .getString(R.string.Please_update_app));


            } else {

                    // This branch disables the update button and dims it to 0.3 alpha; the other
                    // branch never enables it again.
                    notificationActivity.updateAppText.setText(notificationActivity.getString(R.string.thanks));
                    notificationActivity.updateDescText
                            .setText(notificationActivity.getString(R.string.uptodate));
                    notificationActivity.updateButton.setEnabled(false);
                    notificationActivity.updateButton.setAlpha(0.3f);
                }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
