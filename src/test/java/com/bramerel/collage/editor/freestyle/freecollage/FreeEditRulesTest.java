/*
 * Checks three rules of the editor under Robolectric: two-finger gestures on a sticker, the order
 * in which Back closes panels, and how the crop screens start and how their Apply button acts with
 * nothing to crop. Each test builds its own activity with setup(), so views exist before any touch
 * or click. The pinch helper adds a new sticker on every call, so each gesture starts from scale 1
 * and rotation 0. The crop test sets static fields on collageAppUtils and freeCropsGalleryActivity
 * before building or clicking, since those fields live beyond one activity.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bramerel.collage.editor.freestyle.Host;
import com.bramerel.collage.editor.freestyle.MediaStoreProvider;
import com.bramerel.collage.editor.freestyle.R;
import com.bramerel.collage.editor.freestyle.collageAppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FreeEditRulesTest {

    /** Two fingers at (0,0) and (100,0); the second moves to the given point in one step. */
    private static RelativeLayout pinch(freeEditActivity editor, float x, float y) {
        // A new 40x40 bitmap on every call means each pinch works on a fresh sticker, never on one
        // an earlier call left scaled or turned.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        editor.addStickerLayout(bitmap);
        // The new sticker is read back as the last child of saveLayout.
        RelativeLayout sticker = (RelativeLayout) editor.saveLayout.getChildAt(editor.saveLayout.getChildCount() - 1);
        Host.touch(sticker, MotionEvent.ACTION_DOWN, 0, 0);
        // The fingers start 100 px apart, so the scale that follows is the new distance divided by
        // 100, and the rotation is the angle of the new line from the horizontal.
        Host.touch(sticker, Host.SECOND_DOWN, 0, 0, 100, 0);
        Host.touch(sticker, MotionEvent.ACTION_MOVE, 0, 0, x, y);
        return sticker;
    }

    @Test
    public void twoFingersScaleWithinLimitsAndRotateByTheTurnOfTheirLine() {
        freeEditActivity editor = Robolectric.buildActivity(freeEditActivity.class).setup().get();
        // Moving the second finger from (100,0) to (200,0) gives 200 / 100 = scale 2, and the line
        // keeps its direction, so the rotation stays 0.
        RelativeLayout spread = pinch(editor, 200, 0);
        assertEquals(2f, spread.getScaleX(), 0.01f);
        assertEquals(0f, spread.getRotation(), 0.01f);
        // the pivot moves to the fingers' first midpoint without moving the view
        assertEquals(50f, spread.getPivotX(), 0.01f);

        // A distance of 3000 would give scale 30 but is capped at 10; a distance of 10 would give
        // 0.1 but is raised to the 0.5 floor.
        assertEquals(10f, pinch(editor, 3000, 0).getScaleX(), 0.01f);
        assertEquals(0.5f, pinch(editor, 10, 0).getScaleX(), 0.01f);

        // The second finger moves to (0,100), which keeps the distance at 100 (scale 1) and turns
        // the line from 0 to 90 degrees.
        RelativeLayout turned = pinch(editor, 0, 100);
        assertEquals(90f, turned.getRotation(), 0.5f);
        assertEquals(1f, turned.getScaleX(), 0.01f);
        // a turn past 180 degrees comes back as the equivalent negative angle
        turned.setRotation(170);
        // Lifting and putting both fingers down again starts a new gesture from rotation 170;
        // adding the 90 degree turn gives 260, which is reported as 260 - 360 = -100.
        Host.touch(turned, MotionEvent.ACTION_UP, 0, 0);
        Host.touch(turned, MotionEvent.ACTION_DOWN, 0, 0);
        Host.touch(turned, Host.SECOND_DOWN, 0, 0, 100, 0);
        Host.touch(turned, MotionEvent.ACTION_MOVE, 0, 0, 0, 100);
        assertEquals(-100f, turned.getRotation(), 0.5f);
    }

    @Test
    public void backClosesPanelsInOrderAndSeekBarsFollowTheCheckedRadio() {
        freeEditActivity editor = Robolectric.buildActivity(freeEditActivity.class).setup().get();
        // The panels are listed in the order in which Back is expected to close them.
        View[] panels = {editor.textOperationLayout, editor.backgroundView, editor.filterView, editor.gradientView, editor.colorBackground};
        for (View panel : panels) {
            panel.setVisibility(View.VISIBLE);
        }
        // Each Back must close just the first panel still open, leave every later panel visible
        // and show no dialog.
        for (int closed = 0; closed < panels.length; closed++) {
            editor.onBackPressed();
            assertTrue(panels[closed].getVisibility() != View.VISIBLE);
            for (int open = closed + 1; open < panels.length; open++) {
                assertEquals(View.VISIBLE, panels[open].getVisibility());
            }
            assertNull(ShadowDialog.getLatestDialog());
        }
        // With every panel closed, Back shows the discard dialog instead.
        editor.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Checking the individual radio swaps which radius seek bar is visible.
        editor.individualRadio.setChecked(true);
        assertEquals(View.VISIBLE, editor.radiusIndiSeek.getVisibility());
        assertEquals(View.INVISIBLE, editor.radiusAllSeek.getVisibility());
        // with neither radio checked the seek bars stay as they were
        editor.diffLevelGroup.clearCheck();
        assertEquals(View.VISIBLE, editor.radiusIndiSeek.getVisibility());
        assertEquals(View.VISIBLE, editor.textOpacitySeek.getVisibility());
        // Checking the all radio hides the per-sticker bar again and shows the bar that changes
        // every sticker.
        editor.allRadio.setChecked(true);
        assertEquals(View.INVISIBLE, editor.radiusIndiSeek.getVisibility());
        assertEquals(View.VISIBLE, editor.allChangeSeek.getVisibility());
    }

    @Test
    public void cropScreenShowsThePhotoWithFitHighlightedAndStaysWhenNothingCanBeCropped() throws Exception {
        // The photo is registered and its URI is put in addImageUri before the crop screen is
        // built, because the screen already shows the photo when setup() returns.
        collageAppUtils.addImageUri = MediaStoreProvider.install().add(3, Color.BLUE);
        freeCropsAddActivity crop = Robolectric.buildActivity(freeCropsAddActivity.class).setup().get();
        ImageView shown = crop.findViewById(R.id.cropImageView);
        assertNotNull(shown.getDrawable());
        // PorterDuffColorFilter compares by colour and mode, so a new filter equal to fitButton's
        // shows that the button is tinted with the accent colour.
        PorterDuffColorFilter accent = new PorterDuffColorFilter(crop.getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        assertEquals(accent, crop.fitButton.getColorFilter());
        // Fit starts as the highlighted choice, and clicking it keeps the tint.
        crop.fitButton.performClick();
        assertEquals(accent, crop.fitButton.getColorFilter());
        assertEquals("Crop", crop.getActionBar().getTitle().toString());

        // No row for this URI was added to the provider in this test, so the gallery crop screen
        // has no photo to crop.
        collageAppUtils.galleryImageUri = android.net.Uri.parse("content://media/external/images/media/404");
        freeCropsGalleryActivity missing = Robolectric.buildActivity(freeCropsGalleryActivity.class).setup().get();
        // croppedBitmap is static and can still hold a bitmap from an earlier screen, so it is
        // cleared before Apply; the screen then stays open and leaves the field null.
        freeCropsGalleryActivity.croppedBitmap = null;
        missing.applyButton.performClick();
        assertFalse(missing.isFinishing());
        assertNull(freeCropsGalleryActivity.croppedBitmap);
    }
}
