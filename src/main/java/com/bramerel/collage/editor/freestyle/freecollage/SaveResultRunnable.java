package com.bramerel.collage.editor.freestyle.freecollage;

import android.content.Intent;
import android.widget.Toast;

import com.bramerel.collage.editor.freestyle.R;
import com.bramerel.collage.editor.freestyle.collage_SaveActivity_RQ;

import java.io.File;

/**
 * Runs after a save: shows a message, scans the file into media, then shows an ad or goes straight
 * to the save screen.
 */
class SaveResultRunnable implements Runnable {
    final freeEditActivity activity;
    final File file;
    final String path;

    SaveResultRunnable(freeEditActivity freeeditactivity, File file, String str) {
        this.activity = freeeditactivity;
        this.file = file;
        this.path = str;
    }

    public void run() {
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.save_msg), Toast.LENGTH_LONG).show();
        this.activity.scanMediaFile(this.activity, this.file);
        // When isLoaded() is true the ad is shown and navigation waits for SaveAdListener; otherwise the
        // save screen opens at once.
        if (this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
        } else {
            Intent share = new Intent(this.activity, collage_SaveActivity_RQ.class);
            share.putExtra("path", this.path);
            this.activity.startActivity(share);
        }
        // The listener is set after show() is called, so it replaces any earlier listener on this ad.
        this.activity.interstitialAd.setAdListener(new SaveAdListener(this));
    }
}
