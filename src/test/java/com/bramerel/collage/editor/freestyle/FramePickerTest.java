/*
 * Checks the collage frame flow: the frame list's category strip and frame grid, the photo
 * picker's selection rules, and how the picker's fragment is attached and removed. Activities are
 * built with Robolectric and driven by clicks. Whatever they start is read back from the queued
 * intents rather than run. The picker tests serve photos through MediaStoreProvider and drain the
 * main looper so the gallery's posted work has run before its grid is inspected.
 */
package com.bramerel.collage.editor.freestyle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.collage.editor.freestyle.collage.collageactivity.CollageActivity;
import com.bramerel.collage.editor.freestyle.collage.collageframes.collageFrameListActivity;
import com.bramerel.collage.editor.freestyle.collage.collageframes.collageGaleryMainActivity;
import com.bramerel.collage.editor.freestyle.gallery.fragment.GalleryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FramePickerTest {

    /**
     * Samples pixel (2, 2) of a cell's thumbnail; the drawable must be a BitmapDrawable or the
     * cast fails. Callers compare the result with assertColorNear, which allows 24 per channel.
     */
    private static int colorOf(View cell) {
        ImageView image = cell.findViewById(R.id.categoryimg);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(2, 2);
    }

    @Test
    public void aCategoryAndAFrameLeadToThePickerWithTheirCount() {
        collageFrameListActivity frames = Robolectric.buildActivity(collageFrameListActivity.class).setup().get();
        RecyclerView strip = frames.findViewById(R.id.stickercategoryrecycleview_RQ);
        RecyclerView grid = frames.findViewById(R.id.stickerrecycleview_RQ);
        // Measuring and laying out at screen size gives the cells real widths and positions for
        // the asserts below.
        Host.draw(frames);
        assertEquals(4, strip.getChildCount());
        assertEquals(0, strip.getChildAt(0).getWidth());
        assertEquals(View.VISIBLE, strip.getChildAt(3).getVisibility());
        assertEquals(2, grid.getChildCount());
        Host.assertColorNear(Color.parseColor("#EF5350"), colorOf(grid.getChildAt(0)));
        // The second frame starts a quarter of the grid's width in: for a 320 px wide grid its
        // left edge is at 80.
        assertEquals(grid.getWidth() / 4, grid.getChildAt(1).getLeft());

        // Tapping the third category swaps the grid's contents; the count stays 2 but the first
        // frame turns green.
        strip.getChildAt(2).findViewById(R.id.mainLyt).performClick();
        assertEquals(2, grid.getChildCount());
        Host.assertColorNear(Color.parseColor("#66BB6A"), colorOf(grid.getChildAt(0)));

        grid.getChildAt(1).findViewById(R.id.mainLyt).performClick();
        // The chosen frame's asset path is saved in the "paths" preferences, and the picker
        // receives the count as the string "3".
        assertEquals("gridItems/count3/frame_2.png",
                frames.getSharedPreferences("paths", Context.MODE_PRIVATE).getString("path", null));
        Intent picker = shadowOf(frames).getNextStartedActivity();
        assertEquals(collageGaleryMainActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("3", picker.getStringExtra("count"));
    }

    private static collageGaleryMainActivity openPicker(String count) {
        Intent intent = new Intent().putExtra("count", count);
        collageGaleryMainActivity picker = Robolectric.buildActivity(collageGaleryMainActivity.class, intent).setup().get();
        // Runs what the picker posted during setup, so its fragment and grid are in place when it
        // is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    @Test
    public void pickingExactlyTheCountOpensTheEditorWithThePhotosInPickOrder() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        for (int id = 1; id <= 4; id++) {
            // Orientation is 90 × (id mod 4): ids 1, 2, 3 and 4 get 90, 180, 270 and 0.
            media.add(id, 90 * (id % 4), 64, 64, Color.RED, Color.RED);
        }
        collageGaleryMainActivity picker = openPicker("3");
        View root = picker.fragment.getView();
        assertEquals("Select 3 photos", ((TextView) root.findViewById(R.id.gallery_title)).getText().toString());
        RecyclerView grid = root.findViewById(R.id.gallery_grid);
        assertEquals(4, grid.getChildCount());

        // Newest first: positions 0..3 are ids 4..1. A fourth pick is refused, a second tap unpicks.
        for (int position : new int[]{2, 0, 3, 1}) {
            // Positions 2, 0, 3 and 1 are ids 2, 4, 1 and then 3, the refused fourth.
            grid.getChildAt(position).performClick();
        }
        root.findViewById(R.id.gallery_done).performClick();
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), editor.getComponent().getClassName());
        // Picks keep tap order, and each orientation follows its id: id 2 gives 180, id 4 gives 0,
        // id 1 gives 90.
        assertArrayEquals(new long[]{2, 4, 1}, editor.getLongArrayExtra("photo_id_list"));
        assertArrayEquals(new int[]{180, 0, 90}, editor.getIntArrayExtra("photo_orientation_list"));
        assertFalse(editor.getBooleanExtra("is_scrap_book", true));

        // Position 0 is id 4; unpicking it leaves two of three, so Done starts nothing and shows
        // the title text as a toast.
        grid.getChildAt(0).performClick();
        root.findViewById(R.id.gallery_done).performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals("Select 3 photos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeRemovesThePickerAndAttachingAgainReusesIt() {
        MediaStoreProvider.install();
        collageGaleryMainActivity picker = openPicker("2");
        // Attaching into the same container again returns the fragment already there instead of a
        // new one.
        GalleryFragment again = collageGaleryMainActivity.attachGalleryFragment(picker, R.id.pip_collage_gallery_fragment_container);
        assertSame(picker.fragment, again);

        picker.fragment.getView().findViewById(R.id.gallery_close).performClick();
        // The removal is committed on the main looper, so the looper is drained before the tag is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(picker.getSupportFragmentManager().findFragmentByTag("myFragmentTag"));
    }
}
