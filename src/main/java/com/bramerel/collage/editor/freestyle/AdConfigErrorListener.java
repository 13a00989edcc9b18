/*
 * Volley error callback for the ad-config request made by collage_start_activity; its empty body
 * leaves the cached list and the stored next-call date unchanged.
 */
package com.bramerel.collage.editor.freestyle;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdConfigErrorListener implements Response.ErrorListener {
    final collage_start_activity activity;
    AdConfigErrorListener(collage_start_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
