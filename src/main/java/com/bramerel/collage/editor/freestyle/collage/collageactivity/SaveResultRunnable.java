/*
 * Runs after a collage is saved: it shows a long toast and then either shows the interstitial or
 * opens the save screen directly. Either way it installs SaveActivityAdListener, so closing the ad
 * later opens the save screen with this path.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

import android.content.Intent;
import android.widget.Toast;

import com.bramerel.collage.editor.freestyle.R;
import com.bramerel.collage.editor.freestyle.collage_SaveActivity_RQ;

class SaveResultRunnable implements Runnable {
    final CollageActivity.SaveHandler owner;
    final String path;

    SaveResultRunnable(CollageActivity.SaveHandler saveHandler, String str) {
        owner = saveHandler;
        path = str;
    }

    @Override
    public void run() {
        // The duration argument 1 equals Toast.LENGTH_LONG.
        Toast.makeText(owner.activity.getApplicationContext(), owner.activity.getResources().getString(R.string.save_msg), 1).show();
        // Shows the interstitial if ready, otherwise opens the save screen directly.
        if (owner.activity.interstitialAd.isLoaded()) {
            owner.activity.interstitialAd.show();
        } else {
            Intent intent = new Intent(owner.activity, collage_SaveActivity_RQ.class);
            intent.putExtra("path", path);
            owner.activity.startActivity(intent);
        }
        // The listener is set in both branches, so it replaces any earlier ad listener until
        // something else replaces it in turn.
        owner.activity.interstitialAd.setAdListener(new SaveActivityAdListener(this));
    }
}
