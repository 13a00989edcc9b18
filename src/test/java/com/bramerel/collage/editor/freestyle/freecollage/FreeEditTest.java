/*
 * Drives freeEditActivity end to end under Robolectric: picking and cropping photos through the
 * crop screens, adding, moving and selecting stickers, filters, borders, Back handling and saving.
 * setUp registers one two-colour photo with the media provider and builds a fresh editor, and
 * every pick in every test is answered with that photo's URI. pickAndCrop plays the system picker
 * and then the crop screen, in the order the editor needs: the pick result first, then a crop
 * screen built from the intent the editor starts, then that screen's result fed back. addSticker
 * and tap build on it, and many checks read static fields on freeEditActivity and collageAppUtils
 * that the editor writes.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramerel.collage.editor.freestyle.Host;
import com.bramerel.collage.editor.freestyle.MediaStoreProvider;
import com.bramerel.collage.editor.freestyle.R;
import com.bramerel.collage.editor.freestyle.collageAppUtils;
import com.bramerel.collage.editor.freestyle.collage_SaveActivity_RQ;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FreeEditTest {
    /**
     * Colour of the test photo's left half; pixels expected to come from that half are compared
     * against it.
     */
    private static final int GREEN = Color.rgb(0, 200, 0);
    private Uri picked;
    private freeEditActivity editor;

    @Before
    public void setUp() throws Exception {
        // A 96x48 photo, green on the left half and red on the right: its centred square is half green, half red.
        picked = MediaStoreProvider.install().add(7, 0, 96, 48, GREEN, Color.RED);
        Environment.getExternalStorageDirectory().mkdirs();
        editor = Robolectric.buildActivity(freeEditActivity.class).setup().get();
        Host.draw(editor);
    }

    /** Answers the pick as the system picker would, then runs the crop screen it opens and applies it. */
    private Activity pickAndCrop(int pickRequest, int cropRequest) {
        // The editor must already have started the picker for a result, and its request code shows
        // which pick it was (120 for the frame photo and 140 for a sticker in these tests).
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(pickRequest, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answering with picked makes the editor start the crop screen, which is read next.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(cropRequest, crop.requestCode);
        // Request 1400 goes to freeCropsAddActivity and any other request to
        // freeCropsGalleryActivity, and the component check confirms the editor chose that screen.
        Class<? extends Activity> screen = cropRequest == 1400 ? freeCropsAddActivity.class : freeCropsGalleryActivity.class;
        assertEquals(screen.getName(), crop.intent.getComponent().getClassName());
        // The crop screen is built from the editor's own intent, so it sees whatever the editor
        // put in it; Apply must then set RESULT_OK and finish the screen.
        Activity cropScreen = Robolectric.buildActivity(screen, crop.intent).setup().get();
        cropScreen.findViewById(R.id.crop_apply).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        assertTrue(cropScreen.isFinishing());
        // The crop screen's result intent is handed back only after Apply has set it; delivering
        // it earlier would give the editor no crop.
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        return cropScreen;
    }

    private RelativeLayout addSticker() {
        editor.blendButton.performClick();
        pickAndCrop(140, 1400);
        Host.draw(editor);
        // saveLayout holds one child before any sticker is added, so the new sticker is read as
        // its last child.
        return (RelativeLayout) editor.saveLayout.getChildAt(editor.saveLayout.getChildCount() - 1);
    }

    /** A tap on a sticker makes it the selection. */
    private static void tap(RelativeLayout sticker) {
        // Down and up at the same point with no move in between, so the sticker is selected but
        // not dragged.
        Host.touch(sticker, MotionEvent.ACTION_DOWN, 5, 5);
        Host.touch(sticker, MotionEvent.ACTION_UP, 5, 5);
    }

    private static int frameColor(ImageView image) {
        // Reads a pixel near the top-left corner; the frame's drawable must be a BitmapDrawable.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(2, 2);
    }

    @Test
    public void startShowsTheGradientFrameTexturesAndDisabledTools() {
        // The starting frame colour is #B9F6CA, recyclerView shows 6 items, and saveLayout holds a
        // single child before any sticker is added.
        Host.assertColorNear(Color.parseColor("#B9F6CA"), frameColor(editor.frameImage));
        assertEquals(6, editor.recyclerView.getChildCount());
        assertEquals(1, editor.saveLayout.getChildCount());
        // Until a sticker exists, the filter, delete and border tools are disabled and drawn at
        // half alpha.
        for (View tool : new View[]{editor.filterButton, editor.deleteButton, editor.borderLayout}) {
            assertFalse(tool.isEnabled());
            assertEquals(0.5f, tool.getAlpha(), 0.001f);
        }
        View add = editor.findViewById(R.id.AddblendBtn);
        add.setVisibility(View.INVISIBLE);
        // The add button's animation comes from a task on the main looper: none has started after
        // 2900 ms, and the next queued task starts it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(add.getAnimation());
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertNotNull(add.getAnimation());
    }

    @Test
    public void aPickedAndCroppedPhotoBecomesTheFrame() {
        editor.photoLayout.performClick();
        // Request 120 with crop request 1000 sends the photo through freeCropsGalleryActivity.
        pickAndCrop(120, 1000);
        Bitmap frame = ((BitmapDrawable) editor.frameImage.getDrawable()).getBitmap();
        // Cropping the 96x48 photo to its centred square keeps photo x 24 to 72, so the frame is
        // 48x48; frame x 4 is photo x 28 (green) and frame x 44 is photo x 68 (red).
        assertEquals(48, frame.getWidth());
        assertEquals(48, frame.getHeight());
        Host.assertColorNear(GREEN, frame.getPixel(4, 24));
        Host.assertColorNear(Color.RED, frame.getPixel(44, 24));
    }

    @Test
    public void texturesGradientsAndColoursChangeTheFrame() {
        // Texture 3 gives #90A4AE at the frame's corner pixel.
        editor.recyclerView.getChildAt(3).performClick();
        Host.assertColorNear(Color.parseColor("#90A4AE"), frameColor(editor.frameImage));

        // Opening gradients shows its panel in place of the footer, with 6 gradient items, and
        // item 4 gives #EA80FC.
        editor.gradientsLayout.performClick();
        assertEquals(View.VISIBLE, editor.gradientView.getVisibility());
        assertEquals(View.INVISIBLE, editor.footerLayout.getVisibility());
        assertEquals(6, editor.filterRecycler.getChildCount());
        editor.filterRecycler.getChildAt(4).performClick();
        Host.assertColorNear(Color.parseColor("#EA80FC"), frameColor(editor.frameImage));

        // The colour gallery lists one item per entry in collageAppUtils.colors, and picking a
        // colour is checked through frameImage's colour filter.
        editor.findViewById(R.id.colorview).performClick();
        assertEquals(View.VISIBLE, editor.colorBackground.getVisibility());
        RecyclerView colours = editor.findViewById(R.id.colorGallery);
        assertEquals(collageAppUtils.colors.length, colours.getChildCount());
        colours.getChildAt(2).performClick();
        assertNotNull(editor.frameImage.getColorFilter());
    }

    @Test
    public void anAddedStickerEnablesTheToolsShowsTheHintOnceAndFollowsTheFinger() {
        // Adding the first sticker enables the three tools and shows the finger hint, which is
        // gone after 6 seconds of main-looper time.
        RelativeLayout sticker = addSticker();
        assertEquals(2, editor.saveLayout.getChildCount());
        assertTrue(editor.filterButton.isEnabled() && editor.deleteButton.isEnabled() && editor.borderLayout.isEnabled());
        assertEquals(View.VISIBLE, editor.fingerHint.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, editor.fingerHint.getVisibility());

        float x = sticker.getTranslationX();
        // Dragging from (10,10) to (40,30) moves the sticker by 40 - 10 = 30 in x, so translationX
        // rises by 30 from where it was.
        Host.touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        Host.touch(sticker, MotionEvent.ACTION_MOVE, 40, 30);
        Host.touch(sticker, MotionEvent.ACTION_UP, 40, 30);
        assertEquals(x + 30, sticker.getTranslationX(), 0.01f);
        // selectedImageView is static; after the drag it holds the sticker's picture, the
        // sticker's child at index 1.
        assertTrue(freeEditActivity.selectedImageView == sticker.getChildAt(1));

        // A second sticker leaves the hint hidden, so the hint is shown only once.
        addSticker();
        assertEquals(View.GONE, editor.fingerHint.getVisibility());
    }

    @Test
    public void aFilterAppliesToTheSelectedSticker() {
        RelativeLayout sticker = addSticker();
        // The filter panel acts on the selection, so the sticker is tapped first.
        tap(sticker);
        editor.filterButton.performClick();
        assertEquals(View.VISIBLE, editor.filterView.getVisibility());
        RecyclerView filters = editor.imageFilterRecycler;
        // The panel lists 30 filters; item 1 is Gamma, item 21 is Sakura, and the thumbnails carry
        // a drawable.
        assertEquals(30, filters.getChildCount());
        assertEquals("Gamma", ((TextView) filters.getChildAt(1).findViewById(R.id.txt_effect)).getText().toString());
        assertEquals("Sakura", ((TextView) filters.getChildAt(21).findViewById(R.id.txt_effect)).getText().toString());
        assertNotNull(((ImageView) filters.getChildAt(21).findViewById(R.id.recycleImage)).getDrawable());

        // Clicking filter 1 records index 1 in collageAppUtils and shows a bitmap that is a
        // different object from cropBitmap but has the same pixels here; the clicked card takes
        // the app colour.
        filters.getChildAt(1).findViewById(R.id.recycleImage).performClick();
        assertEquals(1, collageAppUtils.selectedFilterIndex);
        Bitmap shown = ((BitmapDrawable) freeEditActivity.selectedImageView.getDrawable()).getBitmap();
        assertTrue(shown != freeEditActivity.cropBitmap && shown.sameAs(freeEditActivity.cropBitmap));
        assertEquals(editor.getColor(R.color.appcolor),
                ((ColorDrawable) ((CardView) filters.getChildAt(1)).getBackground()).getColor());

        // Filter 0 puts back the cropBitmap object itself, not a copy.
        filters.getChildAt(0).findViewById(R.id.recycleImage).performClick();
        assertTrue(((BitmapDrawable) freeEditActivity.selectedImageView.getDrawable()).getBitmap() == freeEditActivity.cropBitmap);
    }

    @Test
    public void theBorderPanelsSeekBarsAndColoursChangeTheStickers() {
        // Two stickers are added so that the all and individual modes can be told apart.
        RelativeLayout first = addSticker();
        RelativeLayout second = addSticker();
        // The border panel opens in all mode: the all radius bar is visible and the individual one
        // is invisible.
        editor.borderLayout.performClick();
        assertEquals(View.VISIBLE, editor.textOperationLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.radiusAllSeek.getVisibility());
        assertEquals(View.INVISIBLE, editor.radiusIndiSeek.getVisibility());

        // A radius set on the all bar gives every sticker a ShapeDrawable background and turns its
        // picture into a RoundedBitmapDrawable.
        editor.radiusAllSeek.setProgress(30);
        assertTrue(first.getBackground() instanceof ShapeDrawable && second.getBackground() instanceof ShapeDrawable);
        assertTrue(((ImageView) first.getChildAt(1)).getDrawable() instanceof RoundedBitmapDrawable);
        // The all width bar moves each picture in by half its progress: 20 / 2 = 10 on both
        // stickers.
        editor.allChangeSeek.setProgress(20);
        assertEquals(10f, first.getChildAt(1).getX(), 0.01f);
        assertEquals(10f, second.getChildAt(1).getX(), 0.01f);

        // Individual mode shows the per-sticker radius and width bars and hides the all width bar.
        editor.individualRadio.setChecked(true);
        assertEquals(View.VISIBLE, editor.radiusIndiSeek.getVisibility());
        assertEquals(View.VISIBLE, editor.textOpacitySeek.getVisibility());
        assertEquals(View.INVISIBLE, editor.allChangeSeek.getVisibility());
        // the sticker added last is the selection until another is tapped
        editor.textOpacitySeek.setProgress(16);
        // Width 16 moves only the second sticker's picture, to 16 / 2 = 8, while the first keeps
        // 10.
        assertEquals(8f, second.getChildAt(1).getX(), 0.01f);
        assertEquals(10f, first.getChildAt(1).getX(), 0.01f);
        // After the first sticker is tapped, width 18 moves its picture to 9 and sets its border
        // stroke to 18, while the second keeps a stroke of 16.
        tap(first);
        editor.textOpacitySeek.setProgress(18);
        assertEquals(9f, first.getChildAt(1).getX(), 0.01f);
        assertEquals(18f, ((ShapeDrawable) first.getBackground()).getPaint().getStrokeWidth(), 0.01f);
        assertEquals(16f, ((ShapeDrawable) second.getBackground()).getPaint().getStrokeWidth(), 0.01f);
        // The individual radius bar rounds only the selected picture.
        editor.radiusIndiSeek.setProgress(12);
        assertTrue(freeEditActivity.selectedImageView.getDrawable() instanceof RoundedBitmapDrawable);

        // Colours also follow the radios: in individual mode colour 2 reaches only the tapped
        // first sticker, and after switching to all, colour 3 reaches the second sticker too.
        editor.findViewById(R.id.colorTab).performClick();
        assertEquals(View.VISIBLE, editor.textColorRecycler.getVisibility());
        tap(first);
        editor.textColorRecycler.getChildAt(2).performClick();
        assertEquals(Color.parseColor(collageAppUtils.colorCodes[2]), ((ShapeDrawable) first.getBackground()).getPaint().getColor());
        assertTrue(((ShapeDrawable) second.getBackground()).getPaint().getColor() != Color.parseColor(collageAppUtils.colorCodes[2]));
        editor.allRadio.setChecked(true);
        editor.textColorRecycler.getChildAt(3).performClick();
        assertEquals(Color.parseColor(collageAppUtils.colorCodes[3]), ((ShapeDrawable) second.getBackground()).getPaint().getColor());

        // Done closes the border panel and brings the footer back.
        editor.doneTab.performClick();
        assertEquals(View.INVISIBLE, editor.textOperationLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.footerLayout.getVisibility());
    }

    /** The top-left pixel of a sticker's picture as drawn. */
    private static int pictureCorner(RelativeLayout sticker) {
        // Child 1 is the picture; drawing it into its own bitmap shows whether a rounded corner
        // clips the pixel at (2,2).
        View picture = sticker.getChildAt(1);
        Bitmap shown = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(shown));
        return shown.getPixel(2, 2);
    }

    @Test
    public void cornersRoundedAndThenSquaredAgainShowThePicture() {
        // Rounding to 30 and then back to 0 must leave the corner showing the photo again, and the
        // sticker's top-left comes from the green left half.
        RelativeLayout sticker = addSticker();
        editor.borderLayout.performClick();
        editor.radiusAllSeek.setProgress(30);
        editor.radiusAllSeek.setProgress(0);
        Host.draw(editor);
        Host.assertColorNear(GREEN, pictureCorner(sticker));
        // The same must hold for the individual radius bar.
        editor.individualRadio.setChecked(true);
        editor.radiusIndiSeek.setProgress(30);
        editor.radiusIndiSeek.setProgress(0);
        Host.draw(editor);
        Host.assertColorNear(GREEN, pictureCorner(sticker));
    }

    @Test
    public void deleteRemovesTheSelectedStickerAndDisablesTheToolsWhenNoneIsLeft() {
        RelativeLayout sticker = addSticker();
        // Delete acts on the selection; removing the only sticker leaves saveLayout with its one
        // starting child, disables delete and puts filter back at half alpha.
        tap(sticker);
        editor.deleteButton.performClick();
        assertEquals(1, editor.saveLayout.getChildCount());
        assertFalse(editor.deleteButton.isEnabled());
        assertEquals(0.5f, editor.filterButton.getAlpha(), 0.001f);
    }

    @Test
    public void backClosesTheOpenPanelThenAsksToDiscard() {
        editor.backgroundLayout.performClick();
        assertEquals(View.VISIBLE, editor.backgroundView.getVisibility());
        // A touch down on mainLayout closes the background panel and shows the footer.
        Host.touch(editor.mainLayout, MotionEvent.ACTION_DOWN, 100, 150);
        assertEquals(View.INVISIBLE, editor.backgroundView.getVisibility());
        assertEquals(View.VISIBLE, editor.footerLayout.getVisibility());

        editor.gradientsLayout.performClick();
        // Back hides the gradient panel with GONE, where the touch above left INVISIBLE, and no
        // dialog is shown yet.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.gradientView.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // With no panel open, Back shows the discard dialog; once the looper has run, the negative
        // button leaves the editor open and the positive one finishes it.
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveWritesTheJpegAndOpensTheSaveScreen() {
        // Saving completes within 300 ms of main-looper time: a toast, a media-scanner broadcast
        // and the save screen started with the file path.
        editor.findViewById(R.id.btn_save_edit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(editor.getString(R.string.save_msg), ShadowToast.getTextOfLatestToast());
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        Intent save = shadowOf(editor).getNextStartedActivity();
        assertEquals(collage_SaveActivity_RQ.class.getName(), save.getComponent().getClassName());
        // The path extra, the scanned URI's path and a name of the form CollageMaker<digits>.jpg
        // must all agree, and the file decodes to saveLayout's width.
        File file = new File(save.getStringExtra("path"));
        assertEquals(scan.getData().getPath(), file.getPath());
        assertTrue(file.getName().matches("CollageMaker\\d+\\.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(editor.saveLayout.getWidth(), saved.getWidth());
        // a closed interstitial opens the save screen too
        new SaveAdListener(new SaveResultRunnable(editor, file, file.getPath())).onAdClosed();
        // Closing the ad runs the SaveResultRunnable, which starts the save screen again with the
        // file's path.
        assertEquals(file.getPath(), shadowOf(editor).getNextStartedActivity().getStringExtra("path"));
        // No sticker was added, so the centre of the saved picture shows the starting frame
        // colour.
        Host.assertColorNear(Color.parseColor("#B9F6CA"), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }
}
