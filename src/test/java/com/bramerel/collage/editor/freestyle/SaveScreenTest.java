/*
 * Drives the save-and-share screen in a simulated Android runtime. Setup writes an 80×60 magenta
 * JPEG into the app's external folder and starts the screen with that file's path as the "path"
 * extra. The tests check the preview bitmap and toolbar, and that sharing wraps an ACTION_SEND
 * inside a chooser whose stream URI the app's provider serves with the file's exact bytes. They
 * also check that each menu item starts the expected intent or finishes the screen, and that the
 * two ad listeners reveal the banner and inflate one native ad view.
 */
package com.bramerel.collage.editor.freestyle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SaveScreenTest {
    /**
     * Fixture JPEG written in setUp; its bytes are the reference for the shared-stream comparison.
     */
    private File saved;
    private collage_SaveActivity_RQ screen;

    @Before
    public void setUp() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Collage Maker Free Style");
        // The folder must exist before FileOutputStream can create the file inside it.
        dir.mkdirs();
        saved = new File(dir, "CollageMaker1700000000.jpg");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // A single flat colour lets a pixel check survive JPEG loss, and quality 100 keeps that
        // loss small.
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(saved)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The try block has already closed the stream, so the activity reads a complete file from
        // the "path" extra.
        screen = Robolectric.buildActivity(collage_SaveActivity_RQ.class, new Intent().putExtra("path", saved.getPath())).setup().get();
    }

    @Test
    public void thePreviewShowsTheSavedImageUnderItsToolbar() {
        // A width of 80 shows the preview was decoded at full size, and pixel (40, 30) is the
        // centre of the 80×60 image.
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.save_img_view)).getDrawable()).getBitmap();
        assertEquals(80, shown.getWidth());
        Host.assertColorNear(Color.MAGENTA, shown.getPixel(40, 30));
        ActionBar bar = screen.getActionBar();
        assertEquals("Preview & Share", bar.getTitle().toString());
        // Masking the options with DISPLAY_HOME_AS_UP isolates the up-arrow flag from any other
        // display bits.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void shareSendsTheFileThroughTheProvider() throws Exception {
        screen.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real send intent travels inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.bramerel.collage.editor.freestyle.provider", stream.getAuthority());
        // Reading through the content resolver proves the provider maps the URI back to the saved
        // file byte for byte.
        try (InputStream in = screen.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void menuRatesSharesGoesHomeOrCloses() {
        // Each click leaves one started intent and getNextStartedActivity consumes it, so each
        // check must follow its own click in this order.
        shadowOf(screen).clickMenuItem(R.id.action_rate);
        assertEquals("market://details?id=com.bramerel.collage.editor.freestyle", shadowOf(screen).getNextStartedActivity().getDataString());
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
        shadowOf(screen).clickMenuItem(R.id.action_home);
        assertEquals(collage_homeoage.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The up/home item finishes the screen instead of starting another activity.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loadedAdsShowTheBannerAndBuildTheNativeAd() {
        AdView banner = screen.findViewById(R.id.adView);
        // The banner starts hidden, and only the banner listener's onAdLoaded reveals it.
        assertEquals(View.GONE, banner.getVisibility());
        new SaveActivityAdListener(screen, banner).onAdLoaded();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Both listeners are built and called by hand, so no ad request is needed; the activity's
        // own nativeAd field is passed in as the loaded ad.
        new SaveActivityNativeAdListener(screen).onAdLoaded(screen.nativeAd);
        LinearLayout container = screen.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals(View.INVISIBLE, container.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }
}
