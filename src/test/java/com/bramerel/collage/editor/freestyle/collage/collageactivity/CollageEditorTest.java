/*
 * Runs the collage editor against a fake media store holding two 64×64 photos. The frame is chosen
 * through the "paths" shared preference and the photo ids are passed in the intent. Tests render
 * the editor's BlendPanel into an offscreen bitmap and sample pixels at fractions of its square
 * side to see which photo, colour or background lies at each point. They cover saving a JPEG and
 * opening the save screen, a placeholder for an id the store cannot open, drag and pinch gestures,
 * background tabs, layout switching, seek bars and the photo tool row, and the timed hint and
 * back-button dialog.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.bramerel.collage.editor.freestyle.Host;
import com.bramerel.collage.editor.freestyle.MediaStoreProvider;
import com.bramerel.collage.editor.freestyle.R;
import com.bramerel.collage.editor.freestyle.collage_SaveActivity_RQ;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CollageEditorTest {
    /**
     * Colour of photo 1's left half; its right half is red.
     */
    private static final int GREEN = Color.rgb(0, 200, 0);
    private MediaStoreProvider media;

    @Before
    public void setUp() throws Exception {
        // Photo 1 is split green and red and photo 2 is solid blue; id 99, used below, is never
        // registered.
        media = MediaStoreProvider.install();
        media.add(1, 0, 64, 64, GREEN, Color.RED);
        media.add(2, 0, 64, 64, Color.BLUE, Color.BLUE);
        // The save folder is created under external storage, which must exist before saving.
        Environment.getExternalStorageDirectory().mkdirs();
    }

    /**
     * The frame path is stored before the activity is built so it is already in place when the
     * editor starts.
     */
    private CollageActivity open(String frame, long... ids) {
        androidx_prefs(frame);
        Intent intent = new Intent().putExtra("photo_id_list", ids).putExtra("photo_orientation_list", new int[ids.length])
                .putExtra("is_scrap_book", false);
        CollageActivity editor = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        // The panel must have real dimensions after this, because tests read its width next; the
        // first test checks it exceeds 100.
        Host.draw(editor);
        return editor;
    }

    private static void androidx_prefs(String frame) {
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("paths", 0).edit().putString("path", frame).commit();
    }

    private static Bitmap render(CollageActivity editor) {
        CollageActivity.BlendPanel panel = editor.blendPanel;
        Bitmap bitmap = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap matches the panel's size, so sample coordinates line up with the touch
        // coordinates used in the tests.
        panel.drawCollage(new Canvas(bitmap), false);
        return bitmap;
    }

    private static float[] values(PolygonPhotoItem cell) {
        float[] values = new float[9];
        // Copies the cell's 3×3 transform into the nine slots in Matrix index order.
        cell.getMatrixValues(values);
        return values;
    }

    @Test
    public void twoPhotosFillTheirCellsAndSaveOpensTheSaveScreen() {
        CollageActivity editor = open("gridItems/count2/frame_1.png", 1, 2);
        int side = editor.blendPanel.getWidth();
        assertTrue(side > 100);
        // Both photos were opened through the provider, and each descriptor must be closed, so no
        // longer valid, once decoding ends.
        assertEquals(2, media.opened.size());
        for (ParcelFileDescriptor photo : media.opened) {
            assertFalse(photo.getFileDescriptor().valid());
        }
        editor.findViewById(R.id.collage_save_button).performClick();
        // Saving leaves work on the main looper; idling runs it so the toast and the started
        // activity exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(editor.getString(R.string.save_msg), ShadowToast.getTextOfLatestToast());
        Intent save = shadowOf(editor).getNextStartedActivity();
        assertEquals(collage_SaveActivity_RQ.class.getName(), save.getComponent().getClassName());
        File file = new File(save.getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Collage Maker Free Style"), file.getParentFile());
        assertTrue(file.getName().matches("CollageMaker\\d+\\.jpg"));
        // Simulates the ad being closed: the path given to SaveResultRunnable must reach the save
        // screen again through the handler.
        new SaveActivityAdListener(new SaveResultRunnable(editor.new SaveHandler(editor), file.getPath())).onAdClosed();
        assertEquals(file.getPath(), shadowOf(editor).getNextStartedActivity().getStringExtra("path"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The left cell shows photo 1 cropped to its middle (green | red), the right cell photo 2.
        Host.assertColorNear(GREEN, saved.getPixel(side / 8, side / 2));
        // With side = 400, the samples are x = 50 and 150 in the left cell, where photo 1's green
        // and red halves land, and x = 300 in the middle of the right cell.
        Host.assertColorNear(Color.RED, saved.getPixel(side * 3 / 8, side / 2));
        Host.assertColorNear(Color.BLUE, saved.getPixel(side * 3 / 4, side / 2));
    }

    @Test
    public void aPhotoThatCannotBeOpenedShowsThePlaceholder() {
        CollageActivity editor = open("gridItems/count2/frame_1.png", 1, 99);
        int side = editor.blendPanel.getWidth();
        // Id 99 cannot be opened, so the right cell is filled with the grey placeholder.
        Host.assertColorNear(Color.parseColor("#BDBDBD"), render(editor).getPixel(side * 3 / 4, side / 2));
    }

    @Test
    public void oneFingerDragsAndTwoFingersZoomTheTouchedPhoto() {
        CollageActivity editor = open("gridItems/count2/frame_1.png", 1, 2);
        CollageActivity.BlendPanel panel = editor.blendPanel;
        int side = panel.getWidth();
        // Touching the centre of the left cell selects cell 0.
        Host.touch(panel, MotionEvent.ACTION_DOWN, side / 4f, side / 2f);
        assertEquals(0, panel.selector.getSelected());
        // The green half's edge moves from a quarter of the panel to the cell's edge.
        Host.touch(panel, MotionEvent.ACTION_MOVE, side / 2f, side / 2f);
        Host.touch(panel, MotionEvent.ACTION_UP, side / 2f, side / 2f);
        Host.assertColorNear(GREEN, render(editor).getPixel(side * 3 / 8, side / 2));

        Host.touch(panel, MotionEvent.ACTION_DOWN, side * 3 / 4f, side / 2f);
        assertEquals(1, panel.selector.getSelected());
        float scale = panel.cells[1].getScale();
        // The second finger lands 20 px from the first and then moves to 30 px, so the spread
        // grows by 30 / 20 = 1.5 and the cell's scale must grow by the same factor.
        Host.touch(panel, Host.SECOND_DOWN, side * 3 / 4f, side / 2f, side * 3 / 4f + 20, side / 2f);
        Host.touch(panel, MotionEvent.ACTION_MOVE, side * 3 / 4f, side / 2f, side * 3 / 4f + 30, side / 2f);
        assertEquals(scale * 1.5f, panel.cells[1].getScale(), 0.01f);
    }

    @Test
    public void backgroundsShowAroundSpacedCells() {
        CollageActivity editor = open("gridItems/count2/frame_1.png", 1, 2);
        ((SeekBar) editor.findViewById(R.id.collage_size_seek)).setProgress(20);
        // With the size seek at 20 the cells are spaced apart, so corner pixel (3, 3) shows the
        // white background.
        Host.assertColorNear(Color.WHITE, render(editor).getPixel(3, 3));

        ((RecyclerView) editor.firstTabLayout).getChildAt(2).performClick();
        // The third colour swatch turns the background red.
        Host.assertColorNear(Color.parseColor("#F44336"), render(editor).getPixel(3, 3));
        RecyclerView gradients = (RecyclerView) editor.gradientTabLayout;
        // Picking a gradient repaints the corner and highlights the picked item with the accent
        // colour.
        gradients.getChildAt(1).performClick();
        Host.assertColorNear(Color.parseColor("#80D8FF"), render(editor).getPixel(3, 3));
        assertEquals(editor.getColor(R.color.colorAccent), ((android.graphics.drawable.ColorDrawable) gradients.getChildAt(1).getBackground()).getColor());
        ((RecyclerView) editor.thirdTabLayout).getChildAt(0).performClick();
        // The first texture paints the corner brown.
        Host.assertColorNear(Color.parseColor("#8D6E63"), render(editor).getPixel(3, 3));

        // The texture tab shows the texture list; the gradient tab then swaps it for the gradient
        // list and retitles the panel.
        editor.findViewById(R.id.collage_texture_tab).performClick();
        assertEquals(View.VISIBLE, editor.thirdTabLayout.getVisibility());
        editor.findViewById(R.id.collage_gradient_tab).performClick();
        assertEquals("Gradiant", editor.tabTitle.getText().toString());
        assertEquals(View.INVISIBLE, editor.thirdTabLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.gradientTabLayout.getVisibility());
    }

    @Test
    public void anotherLayoutOfTheCategoryKeepsThePhotos() {
        CollageActivity editor = open("gridItems/count2/frame_1.png", 1, 2);
        int side = editor.blendPanel.getWidth();
        ((RecyclerView) editor.findViewById(R.id.collage_layout_panel)).getChildAt(1).performClick();
        // The second layout stacks the cells, so photo 2 moves to the lower half and photo 1 to
        // the upper half; the photos survive the switch.
        Bitmap shown = render(editor);
        Host.assertColorNear(Color.BLUE, shown.getPixel(side / 2, side * 3 / 4));
        Host.assertColorNear(GREEN, shown.getPixel(side / 8, side / 4));
    }

    @Test
    public void seekBarsAndPhotoActionsChangeWhatTheyName() {
        CollageActivity editor = open("gridItems/count2/frame_1.png", 1, 2);
        CollageActivity.BlendPanel panel = editor.blendPanel;
        int side = panel.getWidth();
        ((SeekBar) editor.findViewById(R.id.collage_opacity_seek)).setProgress(0);
        // Opacity 0 sets the mask paint alpha to 0, so the white background shows through where
        // photo 2 was.
        assertEquals(0, panel.cells[0].maskPaint.getAlpha());
        Host.assertColorNear(Color.WHITE, render(editor).getPixel(side * 3 / 4, side / 2));

        // The tap selects cell 0, so the rotation and tool actions below apply to it.
        Host.touch(panel, MotionEvent.ACTION_DOWN, side / 4f, side / 2f);
        Host.touch(panel, MotionEvent.ACTION_UP, side / 4f, side / 2f);
        ((SeekBar) editor.findViewById(R.id.collage_rotation_seek)).setProgress(90);
        // At 90° the x-scale becomes 0 and the y-skew positive, which marks a quarter turn.
        float[] rotated = values(panel.cells[0]);
        assertEquals(0, rotated[Matrix.MSCALE_X], 0.001f);
        assertTrue(rotated[Matrix.MSKEW_Y] > 0);

        LinearLayout tools = editor.findViewById(R.id.collage_tools);
        // Tool 3 undoes the rotation, so the x-scale equals the cell's scale again; tool 4 then
        // mirrors the photo and makes the x-scale negative.
        assertEquals(14, tools.getChildCount());
        tools.getChildAt(3).performClick();
        assertEquals(panel.cells[0].getScale(), values(panel.cells[0])[Matrix.MSCALE_X], 0.001f);
        tools.getChildAt(4).performClick();
        assertTrue(values(panel.cells[0])[Matrix.MSCALE_X] < 0);
    }

    @Test
    public void theHintHidesAndBackAsksBeforeLeaving() {
        CollageActivity editor = open("gridItems/count2/frame_1.png", 1, 2);
        assertEquals(View.VISIBLE, editor.autoHideView.getVisibility());
        // Advancing the looper six seconds runs the hint's delayed hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, editor.autoHideView.getVisibility());

        editor.onBackPressed();
        // The negative button closes the dialog and keeps the editor open; the positive button
        // finishes it.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }
}
