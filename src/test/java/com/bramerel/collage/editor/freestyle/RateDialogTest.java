/*
 * Checks the rating dialog: back on the start screen shows it, its rate button opens the store
 * page, and the store page falls back to the web. Each builder option is checked as well. Dialogs
 * are fetched with ShadowDialog.getLatestDialog, so each check reads the one built just before it.
 * Store and web pages are checked by the data of the queued intent.
 */
package com.bramerel.collage.editor.freestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void backOnTheStartScreenAsksForARatingAndRateOpensTheStore() {
        // The ad config URL is static and ConfigServer also sets it, so it is reset here before
        // the start screen is built.
        collageAppUtils.adConfigUrl = "http://127.0.0.1:9/none";
        collage_start_activity start = Robolectric.buildActivity(collage_start_activity.class).setup().get();
        // Back is sent straight to onKeyDown rather than dispatched through the window.
        start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Enjoying Collage Maker?", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().length() > 0);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.negativeBtn).getVisibility());

        dialog.findViewById(R.id.positiveBtn).performClick();
        // Rating dismisses the dialog and opens the market URI built from the app's package name.
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals("market://details?id=com.bramerel.collage.editor.freestyle", store.getDataString());
    }

    @Test
    public void withoutAStoreAppTheStorePageOpensOnTheWeb() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String web = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web URL has an activity that resolves it. With checkActivities on, Robolectric
        // refuses to start an intent that nothing resolves, so the market intent cannot be the one
        // that gets started.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        collageAppUtils.showMarketPage(activity);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void builderBranches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No callbacks: the positive button only dismisses and the negative one stays hidden.
        new RateDialog.RateDialogBuilder(activity).setTitle("t").setMessage("m").build();
        Dialog plain = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, plain.findViewById(R.id.negativeBtn).getVisibility());
        plain.findViewById(R.id.positiveBtn).performClick();
        assertFalse(plain.isShowing());
        // The positive button started nothing, not even the store page.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Callbacks, texts and colours given.
        int[] runs = new int[2];
        // runs[0] counts positive callbacks and runs[1] negative ones; an array lets the lambdas
        // change them.
        new RateDialog.RateDialogBuilder(activity).setPositiveText("Yes").setNegativeText("Later")
                .setPositiveColor("#00FF00").setNegativeColor("#FF0000")
                .setPositiveCallback(() -> runs[0]++).setNegativeCallback(() -> runs[1]++).build();
        Dialog full = ShadowDialog.getLatestDialog();
        TextView positive = full.findViewById(R.id.positiveBtn);
        TextView negative = full.findViewById(R.id.negativeBtn);
        assertEquals("Yes", positive.getText().toString());
        assertEquals("Later", negative.getText().toString());
        // The hex colours given equal the Color constants, "#00FF00" being GREEN and "#FF0000"
        // RED, read back from each button's GradientDrawable.
        assertEquals(Color.GREEN, ((GradientDrawable) positive.getBackground()).getColor().getDefaultColor());
        assertEquals(Color.RED, ((GradientDrawable) negative.getBackground()).getColor().getDefaultColor());
        assertEquals(View.VISIBLE, negative.getVisibility());
        // The negative click runs its callback once and dismisses the dialog.
        negative.performClick();
        assertEquals(1, runs[1]);
        assertFalse(full.isShowing());

        // Positive callback alone: runs[0] goes from 0 to 1, because no earlier positive click ran
        // the first dialog's callback.
        new RateDialog.RateDialogBuilder(activity).setPositiveCallback(() -> runs[0]++).build();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.positiveBtn).performClick();
        assertEquals(1, runs[0]);
        assertFalse(rate.isShowing());
    }
}
