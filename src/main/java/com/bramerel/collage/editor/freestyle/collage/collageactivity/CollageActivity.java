/*
 * Builds the collage editor screen. It reads the chosen frame path from preferences, lists and
 * sorts that category's frame files from assets, and parses each frame's cell polygons from a text
 * asset. It then loads one photo per cell of the chosen frame and hands photos and cells to a
 * BlendPanel that draws and edits them. Seek bars, swatch lists, frame picker and tool buttons all
 * call into that one panel. Four toggle buttons share one visibility switch, so only one control
 * panel shows at a time. An interstitial is shown before some choices, paced by a counter kept in
 * preferences, and saving renders the panel without its selection outline into a JPEG.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bramerel.collage.editor.freestyle.R;
import com.bramerel.collage.editor.freestyle.collageAppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * The collage editor: the picked photos fill the cells of the chosen frame, and the user moves,
 * zooms and transforms them, changes the frame, spacing, opacity and background, and saves.
 */
public class CollageActivity extends AppCompatActivity {

    /** Photo actions of PolygonPhotoItem.performAction, by action code. */
    private static final String[] PHOTO_ACTIONS = {"Fit", "Fill", "Rotate +90", "Rotate -90", "Flip H",
            "Flip V", "Rotate -10", "Rotate +10", "Zoom in", "Zoom out", "Left", "Right", "Up", "Down"};

    /**
     * The listener set in onCreate is replaced by beforeBackgroundChange and beforeItemSelect
     * whenever their pacing check passes.
     */
    InterstitialAd interstitialAd;
    BlendPanel blendPanel;
    TextView tabTitle;
    View firstTabLayout, gradientTabLayout, thirdTabLayout;
    View autoHideView;
    boolean isScrapBook;
    /**
     * Indexed in the same order as the toggle button ids in initPanels, which pair the two arrays
     * by position.
     */
    private View[] panels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_activity);

        // The frame path ("gridItems/<category>/<file>") comes from the frame list.
        String path = getSharedPreferences("paths", MODE_PRIVATE).getString("path", "gridItems/count1/frame_1.png");
        // Everything before the last slash: "gridItems/count1/frame_1.png" gives
        // "gridItems/count1". The path must contain a slash, or substring gets an end index of -1
        // and throws.
        String category = path.substring(0, path.lastIndexOf('/'));
        long[] ids = getIntent().getLongArrayExtra("photo_id_list");
        int[] orientations = getIntent().getIntArrayExtra("photo_orientation_list");
        isScrapBook = getIntent().getBooleanExtra("is_scrap_book", false);
        // A missing extra counts as no photos, so every cell gets the placeholder.
        if (ids == null) {
            ids = new long[0];
        }

        String[] frames;
        float[][][][] cells;
        try {
            frames = getAssets().list(category);
            // Sorting fixes the order that the frame index, the cells array from readCells and the
            // frame picker all share.
            Arrays.sort(frames);
            cells = readCells(category, frames);
        } catch (IOException e) {
            // Without the frame list and its cells the editor cannot be built, so onCreate ends
            // here.
            throw new IllegalStateException("frame assets missing for " + category, e);
        }
        // Looks up the file name after "category/", for example "frame_1.png"; an unknown name
        // gives -1, which falls back to the first frame.
        int frameIndex = Math.max(0, Arrays.asList(frames).indexOf(path.substring(category.length() + 1)));

        // The photo count is clamped to at least 1 before it is passed, and the result becomes the
        // size limit for each loaded photo.
        int maxSize = BitmapUtils.calculateMemorySampleSize(this, Math.max(1, ids.length),
                getResources().getDisplayMetrics().widthPixels);
        // Sized by the chosen frame's cells, not by the ids: ids beyond the cell count are not
        // loaded, and cells without an id get the placeholder.
        Bitmap[] photos = new Bitmap[cells[frameIndex].length];
        for (int i = 0; i < photos.length; i++) {
            if (i < ids.length) {
                // Orientation defaults to 0 when the array is absent or shorter than the id list.
                int orientation = orientations != null && i < orientations.length ? orientations[i] : 0;
                photos[i] = BitmapUtils.loadMediaBitmap(this, ids[i], orientation, maxSize, false);
            }
            // A photo that can't be opened shows the placeholder in its cell.
            if (photos[i] == null) {
                photos[i] = BitmapFactory.decodeResource(getResources(), R.drawable.empty_photo);
            }
        }

        // Added at index 0, so the panel is drawn beneath the container's other children.
        blendPanel = new BlendPanel(this, photos, cells, frameIndex);
        ((FrameLayout) findViewById(R.id.collage_container)).addView(blendPanel, 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));

        interstitialAd = new InterstitialAd(this);
        // An adMode of 0 selects the test unit id, and any other value selects the live one.
        interstitialAd.setAdUnitId(getResources().getString(collageAppUtils.adMode == 0 ? R.string.interstitial_test : R.string.AppIN));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new InterstitialRetryListener(this));

        initPanels(category, frames);

        autoHideView = findViewById(R.id.collage_hint);
        // Posts DelayedHideRunnable through runOnUiThread; autoHideView must be set first, as it
        // is on the line above.
        new HideControlsHelper(this).start();
    }

    /**
     * Wires the frame list, the three seek bars, the three background tabs, one button per photo
     * action and the four panel toggles.
     */
    private void initPanels(String category, String[] frames) {
        RecyclerView layoutList = findViewById(R.id.collage_layout_panel);
        layoutList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        layoutList.setAdapter(new ItemPicker(category, frames));

        ((SeekBar) findViewById(R.id.collage_size_seek)).setOnSeekBarChangeListener(new SizeSeekListener(this));
        ((SeekBar) findViewById(R.id.collage_opacity_seek)).setOnSeekBarChangeListener(new OpacitySeekListener(this));
        ((SeekBar) findViewById(R.id.collage_rotation_seek)).setOnSeekBarChangeListener(new RotationSeekListener(this));

        tabTitle = findViewById(R.id.collage_tab_title);
        firstTabLayout = showList(R.id.collage_color_list, new ColorTab());
        gradientTabLayout = showList(R.id.collage_gradient_list, new GradientTab());
        thirdTabLayout = showList(R.id.collage_texture_list, new TextureTab());
        findViewById(R.id.collage_gradient_tab).setOnClickListener(new GradientTabClickListener(this));
        findViewById(R.id.collage_color_tab).setOnClickListener(v -> showTab("Color", firstTabLayout));
        findViewById(R.id.collage_texture_tab).setOnClickListener(v -> showTab("Texture", thirdTabLayout));

        // One listener for all photo tools; each control carries its action code.
        LinearLayout tools = findViewById(R.id.collage_tools);
        // The tag is the boxed Integer set below, equal to the button's index in PHOTO_ACTIONS,
        // which is the action code the panel expects.
        View.OnClickListener photoAction = v -> blendPanel.performAction((Integer) v.getTag());
        for (int action = 0; action < PHOTO_ACTIONS.length; action++) {
            Button button = new Button(this);
            button.setText(PHOTO_ACTIONS[action]);
            button.setTag(action);
            button.setOnClickListener(photoAction);
            tools.addView(button);
        }

        // Must stay in the same order as buttons below: the loop pairs buttons[i] with panels[i].
        panels = new View[]{layoutList, findViewById(R.id.collage_adjust_panel),
                findViewById(R.id.collage_background_panel), findViewById(R.id.collage_tools_panel)};
        int[] buttons = {R.id.collage_layout_button, R.id.collage_adjust_button,
                R.id.collage_background_button, R.id.collage_tools_button};
        for (int i = 0; i < buttons.length; i++) {
            // Copied into a per-iteration local so each lambda keeps its own panel.
            View panel = panels[i];
            findViewById(buttons[i]).setOnClickListener(v -> {
                for (View other : panels) {
                    // INVISIBLE hides the other panels but keeps their layout space, so the screen
                    // does not shift when switching.
                    other.setVisibility(other == panel ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
        findViewById(R.id.collage_save_button).setOnClickListener(v -> new SaveHandler(this).save());
    }

    private RecyclerView showList(int id, RecyclerView.Adapter adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Shows exactly one of the three background lists and sets the tab title.
     */
    private void showTab(String title, View tab) {
        tabTitle.setText(title);
        for (View layout : new View[]{firstTabLayout, gradientTabLayout, thirdTabLayout}) {
            layout.setVisibility(layout == tab ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** Reads the cells of each frame from assets/frame_cells.txt. */
    private float[][][][] readCells(String category, String[] frames) throws IOException {
        // Frames without a matching line keep a null entry. A line looks like
        // "gridItems/count1/frame_1.png=0,0 0.5,0 0.5,1 0,1;0.5,0 1,0 1,1 0.5,1": cells are split
        // by ';', corners by one space, x and y by ','. Values are fractions of the panel side.
        float[][][][] cells = new float[frames.length][][][];
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("frame_cells.txt")))) {
            for (String line; (line = reader.readLine()) != null; ) {
                int split = line.indexOf('=');
                // Lines starting with '#' and lines without '=' are skipped.
                if (line.startsWith("#") || split < 0) {
                    continue;
                }
                // Strips the category prefix to get the bare file name and finds its index in the
                // sorted frames array.
                int frame = Arrays.asList(frames).indexOf(line.substring(0, split).replace(category + "/", ""));
                // The prefix check skips lines of other categories even when their file name
                // matches one of ours.
                if (frame < 0 || !line.startsWith(category + "/")) {
                    continue;
                }
                String[] polygons = line.substring(split + 1).split(";");
                cells[frame] = new float[polygons.length][][];
                for (int c = 0; c < polygons.length; c++) {
                    // Corners need exactly one space between them; an extra space gives an empty
                    // token that makes parseFloat throw, and the IOException-only catch in
                    // onCreate does not handle that.
                    String[] corners = polygons[c].trim().split(" ");
                    cells[frame][c] = new float[corners.length][2];
                    for (int p = 0; p < corners.length; p++) {
                        String[] xy = corners[p].split(",");
                        // A value of 0.5 lands at 540 px on a 1080 px panel once points() scales
                        // it.
                        cells[frame][c][p][0] = Float.parseFloat(xy[0]);
                        cells[frame][c][p][1] = Float.parseFloat(xy[1]);
                    }
                }
            }
        }
        return cells;
    }

    /**
     * On every third paced call, the ad is shown only if already loaded, and the listener becomes
     * InterstitialLoadListener either way.
     */
    void beforeBackgroundChange() {
        if (collageAppUtils.canShowInterstitial(this)) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            interstitialAd.setAdListener(new InterstitialLoadListener(this));
        }
    }

    /**
     * Same pacing as beforeBackgroundChange, but installs InterstitialReloadListener.
     */
    void beforeItemSelect() {
        if (collageAppUtils.canShowInterstitial(this)) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            interstitialAd.setAdListener(new InterstitialReloadListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks before leaving; the buttons are handled by ExitDialogListener and
        // DismissDialogListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.discard_msg));
        builder.setPositiveButton(getString(R.string.discard_btn), new ExitDialogListener(this));
        builder.setNegativeButton(getString(R.string.No_Thanks), new DismissDialogListener(this));
        builder.create().show();
    }

    /** Hides the start hint a few seconds after the editor opens. */
    class HideControlsHelper {
        final CollageActivity activity;

        HideControlsHelper(CollageActivity activity) {
            this.activity = activity;
        }

        void start() {
            activity.runOnUiThread(new DelayedHideRunnable(this));
        }
    }

    /** Draws the collage into a JPEG in the app folder, then hands over to the save screen. */
    class SaveHandler {
        final CollageActivity activity;

        SaveHandler(CollageActivity activity) {
            this.activity = activity;
        }

        void save() {
            // The panel must already be laid out: a zero width or height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(blendPanel.getWidth(), blendPanel.getHeight(), Bitmap.Config.ARGB_8888);
            // false leaves out the selection outline that onDraw adds.
            blendPanel.drawCollage(new Canvas(bitmap), false);
            File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_sd_path));
            // The result of mkdirs is not checked; if the folder is missing, opening the stream
            // fails and the catch below returns.
            dir.mkdirs();
            // The name uses whole seconds, so two saves in the same second share a name and the
            // later write replaces the earlier file.
            File file = new File(dir, "CollageMaker" + System.currentTimeMillis() / 1000 + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Written at quality 100; JPEG keeps no alpha channel.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                // On a write error the result screen is not opened.
                return;
            }
            // Posted to the main looper, so the result screen opens after the current click
            // handling returns.
            new Handler(Looper.getMainLooper()).post(new SaveResultRunnable(this, file.getPath()));
        }
    }

    class SwatchHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        SwatchHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img);
        }
    }

    private Bitmap asset(String path) {
        try {
            // Returns null when the asset cannot be opened, or when the stream is not a decodable
            // image.
            return BitmapFactory.decodeStream(getAssets().open(path));
        } catch (IOException e) {
            return null;
        }
    }

    /** Marks the swatch whose image is the panel's current background. */
    private void markApplied(SwatchHolder holder, Bitmap full) {
        // sameAs compares size, config and pixels, so only a swatch whose decoded image equals the
        // background bitmap is marked.
        boolean applied = blendPanel.background != null && full != null && full.sameAs(blendPanel.background);
        // The 6 px padding lets the accent background show as a frame around the image.
        holder.image.setPadding(applied ? 6 : 0, applied ? 6 : 0, applied ? 6 : 0, applied ? 6 : 0);
        holder.image.setBackgroundColor(applied ? getColor(R.color.colorAccent) : Color.TRANSPARENT);
    }

    /** A list of background swatches; the count is that of the files in its asset folder. */
    abstract class SwatchTab extends RecyclerView.Adapter<SwatchHolder> {
        /**
         * Exposed for the click listeners created in subclasses.
         */
        final CollageActivity activity = CollageActivity.this;
        private final String folder;

        SwatchTab(String folder) {
            this.folder = folder;
        }

        @Override
        public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SwatchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview, parent, false));
        }

        @Override
        public int getItemCount() {
            try {
                // Lists the folder on each call; a listing error gives an empty tab.
                return getAssets().list(folder).length;
            } catch (IOException e) {
                return 0;
            }
        }

        void refresh() {
            notifyDataSetChanged();
        }
    }

    class ColorTab extends SwatchTab {
        ColorTab() {
            // ColorTab overrides getItemCount, so no folder is listed.
            super(null);
        }

        @Override
        public void onBindViewHolder(SwatchHolder holder, int position) {
            // Clears any image left on a recycled holder so the colour shows.
            holder.image.setImageDrawable(null);
            // colors is the same array as colorCodes in collageAppUtils, so every position counted
            // below has a swatch.
            holder.image.setBackgroundColor(Color.parseColor(collageAppUtils.colors[position]));
            holder.image.setOnClickListener(new ColorClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return collageAppUtils.colorCodes.length;
        }
    }

    class GradientTab extends SwatchTab {
        GradientTab() {
            super("grediantsImages");
        }

        @Override
        public void onBindViewHolder(SwatchHolder holder, int position) {
            // Shows the thumbnail, but decodes the full image only to compare it with the current
            // background.
            holder.image.setImageBitmap(asset("grediantsThumb/g" + position + ".jpg"));
            markApplied(holder, asset("grediantsImages/g" + position + ".jpg"));
            holder.image.setOnClickListener(new GradientClickListener(this, position));
        }
    }

    class TextureTab extends SwatchTab {
        TextureTab() {
            super("texture");
        }

        @Override
        public void onBindViewHolder(SwatchHolder holder, int position) {
            // One decode serves both the display and the comparison.
            Bitmap texture = asset("texture/texture_" + position + ".png");
            holder.image.setImageBitmap(texture);
            markApplied(holder, texture);
            holder.image.setOnClickListener(new TextureClickListener(this, position));
        }
    }

    /** The frames of the chosen category; a tap switches the collage to that frame. */
    class ItemPicker extends RecyclerView.Adapter<ItemPicker.ItemEntry> {
        final CollageActivity activity = CollageActivity.this;
        private final String category;
        private final String[] frames;

        ItemPicker(String category, String[] frames) {
            this.category = category;
            this.frames = frames;
        }

        @Override
        public ItemEntry onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemEntry(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemEntry holder, int position) {
            // Glide loads the frame file straight from the asset folder through an android_asset
            // URI.
            Glide.with(activity).load(Uri.parse("file:///android_asset/" + category + "/" + frames[position])).into(holder.image);
            // The listener gets the holder, not the position, so the index is read when the tap
            // happens.
            holder.image.setOnClickListener(new ItemSelectClickListener(this, holder));
        }

        @Override
        public int getItemCount() {
            return frames.length;
        }

        class ItemEntry extends RecyclerView.ViewHolder {
            final ImageView image;

            ItemEntry(View view) {
                super(view);
                image = view.findViewById(R.id.img);
            }

            int getItemIndex() {
                // Can be RecyclerView.NO_POSITION (-1) while the holder is not bound to an item.
                return getAdapterPosition();
            }
        }
    }

    /**
     * The collage: a square with the background under the cells of the current frame, each cell a
     * PolygonPhotoItem holding its photo. A touch selects the cell under it; one finger drags its
     * photo, two fingers zoom it.
     */
    static class BlendPanel extends View {
        final CollageActivity activity;
        final CallbackHolder callbackHolder;
        private final Bitmap[] photos;
        /**
         * Indexed [frame][cell][corner][0 for x, 1 for y], with fractions of the side.
         */
        private final float[][][][] frameCells;
        private int frameIndex;
        /**
         * Null until the first onSizeChanged with a non-zero width; drawing and touch check for
         * that.
         */
        PolygonPhotoItem[] cells;
        /** The cells that spacing applies to. */
        PolygonPhotoItem[] target;
        ShapeSelector selector;
        int backgroundColor = Color.WHITE;
        Bitmap background;
        /**
         * true tiles the background with a repeating shader; false stretches it over the panel.
         */
        private boolean tiled;
        /**
         * The last seek values; rotation is kept so each seek change rotates by its difference.
         */
        private int spacing, opacity = 255, rotation;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Previous touch point and finger distance, used to turn move events into deltas.
         */
        private float lastX, lastY, lastSpan;

        BlendPanel(CollageActivity activity, Bitmap[] photos, float[][][][] frameCells, int frameIndex) {
            super(activity);
            this.activity = activity;
            this.photos = photos;
            this.frameCells = frameCells;
            this.frameIndex = frameIndex;
            this.callbackHolder = new CallbackHolder(new CallbackAdapter(this, activity));
            outline.setStyle(Paint.Style.STROKE);
            outline.setStrokeWidth(4);
            outline.setColor(activity.getColor(R.color.colorAccent));
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            // Square with the smaller side: a 1080 x 1500 slot measures 1080 x 1080.
            int side = Math.min(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
            setMeasuredDimension(side, side);
        }

        /**
         * Scales the cell's fractions by the side; one side serves both axes because the view is
         * square. (0.5, 1) on 1080 gives (540, 1080).
         */
        private PointF[] points(int cell, int side) {
            float[][] corners = frameCells[frameIndex][cell];
            PointF[] points = new PointF[corners.length];
            for (int i = 0; i < corners.length; i++) {
                points[i] = new PointF(corners[i][0] * side, corners[i][1] * side);
            }
            return points;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Skips a zero width so cells are not built with zero-size points.
            if (w == 0) {
                return;
            }
            if (cells == null) {
                cells = new PolygonPhotoItem[photos.length];
                for (int i = 0; i < cells.length; i++) {
                    // Cell i takes photo i, which lines up because photos were sized to the
                    // starting frame's cell count.
                    cells[i] = new PolygonPhotoItem(points(i, w), photos[i], null, 0, 0, false, i, false, null, null, i);
                }
                // Spacing applies to all cells by default.
                target = cells;
                selector = new ShapeSelector(cells);
            } else {
                reshape();
            }
        }

        /** Fits the cells to the current frame and size, keeping photos, spacing and opacity. */
        private void reshape() {
            for (int i = 0; i < cells.length; i++) {
                cells[i].updatePoints(points(i, getWidth()), null, 0, 0, false, i, 0, 0);
            }
            // Spacing and opacity are applied again after the points are replaced, so the new
            // shapes get the current values.
            access$600(this, target, spacing);
            access$800(this, opacity);
        }

        void applyColor(int color) {
            backgroundColor = color;
            // Dropping the bitmap lets the plain colour show.
            background = null;
            invalidate();
        }

        void applyGradient(Bitmap bitmap) {
            background = bitmap;
            tiled = false;
            invalidate();
        }

        void applyTexture(Bitmap bitmap) {
            background = bitmap;
            tiled = true;
            invalidate();
        }

        void applyItem(int index) {
            // Before the first layout only the index changes, and onSizeChanged then builds the
            // cells from the new frame.
            frameIndex = index;
            if (cells != null) {
                reshape();
            }
            invalidate();
        }

        void performAction(int action) {
            // A negative selection means no cell is selected, so the tool buttons do nothing.
            if (selector != null && selector.getSelected() >= 0) {
                cells[selector.getSelected()].performAction(action);
                invalidate();
            }
        }

        static void access$600(BlendPanel panel, PolygonPhotoItem[] target, int progress) {
            // Stored so reshape can apply it again after a frame or size change.
            panel.spacing = progress;
            for (PolygonPhotoItem cell : target) {
                cell.scaleShape(progress, panel.getWidth(), panel.getHeight());
            }
            panel.invalidate();
        }

        static void access$800(BlendPanel panel, int progress) {
            panel.opacity = progress;
            for (PolygonPhotoItem cell : panel.cells) {
                // Alpha runs from 0 (hidden) to 255 (opaque), so the seek value is used directly.
                cell.maskPaint.setAlpha(progress);
            }
            panel.invalidate();
        }

        static void access$900(BlendPanel panel, int progress) {
            // Seek moving from 30 to 45 rotates the selected cell by 15. rotation is updated even
            // with no selection, so a later selected cell turns only by later changes.
            int change = progress - panel.rotation;
            panel.rotation = progress;
            if (panel.selector.getSelected() >= 0) {
                panel.cells[panel.selector.getSelected()].rotateAroundCenter(change);
                panel.invalidate();
            }
        }

        void drawCollage(Canvas canvas, boolean showSelection) {
            // Order: colour, then background bitmap, then cells in array order (later cells cover
            // earlier ones), then the outline.
            canvas.drawColor(backgroundColor);
            if (background != null) {
                if (tiled) {
                    paint.setShader(new BitmapShader(background, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
                    // Clears the shader so the shared paint does not carry it into the
                    // stretched-bitmap branch on a later draw.
                    paint.setShader(null);
                } else {
                    // A null source rectangle stretches the whole bitmap over the panel.
                    canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), paint);
                }
            }
            if (cells == null) {
                return;
            }
            for (PolygonPhotoItem cell : cells) {
                cell.draw(canvas, 0, 0, 0, false);
            }
            if (showSelection && selector.getSelected() >= 0) {
                canvas.drawPath(cells[selector.getSelected()].polygonPath, outline);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            drawCollage(canvas, true);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (cells == null) {
                // Before the cells exist the gesture is not consumed.
                return false;
            }
            int selected = selector.getSelected();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // There is no break, so where cells overlap the highest index under the finger
                    // wins; a tap outside every cell keeps the previous selection.
                    for (int i = 0; i < cells.length; i++) {
                        if (cells[i].hitRegion.contains((int) event.getX(), (int) event.getY())) {
                            selector.setSelected(i);
                        }
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Baseline distance for the pinch that starts with the second finger.
                    lastSpan = span(event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The finger that stays becomes the dragging one.
                    int stays = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(stays);
                    lastY = event.getY(stays);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (selected < 0) {
                        break;
                    }
                    if (event.getPointerCount() > 1) {
                        float span = span(event);
                        // Guards against dividing by zero. Going from 200 to 300 px scales by 1.5
                        // around the fingers' midpoint.
                        if (lastSpan > 0) {
                            cells[selected].scaleAround(span / lastSpan, span / lastSpan,
                                    (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                        }
                        lastSpan = span;
                    } else {
                        // Moves the photo by the finger's delta since the last event.
                        cells[selected].translateBy(event.getX() - lastX, event.getY() - lastY);
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    break;
                default:
                    break;
            }
            // Redraws after every event, and returning true keeps the rest of the gesture coming
            // here.
            invalidate();
            return true;
        }

        private static float span(MotionEvent event) {
            // Distance between the first two pointers: (0,0) and (300,400) give 500.
            return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        }
    }
}
