/*
 * Handles a successful ad-config response: it parses the body as JSON, hands it to the list
 * adapter, caches it with a next-fetch date, then refreshes the list. collage_start_activity reads
 * both preference keys on startup to decide whether to fetch again.
 */
package com.bramerel.collage.editor.freestyle;

import android.content.SharedPreferences;

import com.android.volley.Response;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class AdConfigListener implements Response.Listener<String> {
    final collage_start_activity activity;
    AdConfigListener(collage_start_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String resp) {
        if (resp == null) return;
        try {
            JSONObject obj = new JSONObject(resp);
            activity.adapter.updateData(obj);
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.putString("AdJsonApp", obj.toString());
            // The date comes from collageAppUtils.offsetDate(now, 3) and is written with the
            // activity's shared dateFormat, which onCreate parses back later.
            editor.putString("nextCallDateAd", this.activity.dateFormat.format(collageAppUtils.offsetDate(new Date(), 3)));
            editor.apply();
            activity.adapter.notifyDataSetChanged();
        }catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
