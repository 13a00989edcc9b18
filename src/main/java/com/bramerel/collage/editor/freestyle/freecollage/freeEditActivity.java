/*
 * Runs a free-style collage editor screen. A frame picture fills the back, and each photo picked
 * for a sticker is cropped in a separate activity and then added to saveLayout as a movable
 * container. onCreate inflates the layout, calls initViews, sets up the banner and interstitial
 * ads and then calls initTabs, which relies on views that initViews looked up. Photos pass through
 * a two-step result chain, gallery pick then crop, and the bitmaps are handed over in static
 * fields of collageAppUtils and the crop activities rather than in intent extras. Static
 * selectedImageView marks the sticker that delete and applyFrameBorder act on, and saving renders
 * saveLayout into a JPEG on external storage.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bramerel.collage.editor.freestyle.R;
import com.bramerel.collage.editor.freestyle.collageAppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Footer panels are opened and closed by swapping view visibilities, and onBackPressed closes
 * whichever of them is visible before it asks to discard the collage.
 */
public class freeEditActivity extends Activity {

    /**
     * Created in initViews with the application context. The methods here only swap the filter
     * installed on it; none of them renders an image through it.
     */
    GPUImage gpuImage;
    /**
     * Set by addStickerLayout to the scaled bitmap of the most recently added sticker.
     */
    public static Bitmap cropBitmap;
    /**
     * Both hold the screen width in pixels, so the canvas is treated as a square. For example, a
     * 1080-pixel-wide screen gives 1080 x 1080, and a new sticker then starts at 540 x 540.
     */
    int canvasWidth, canvasSize;
    /**
     * selectedBitmap must be non-null when request 1400 returns, or no sticker is added.
     * lookupBitmap is passed to the lookup filter by the "lookuptemp" effect.
     */
    public static Bitmap selectedBitmap, lookupBitmap;
    /**
     * Written by applyFrameBorder as the canvas size minus the border width.
     */
    public int widthOffset, heightOffset;
    /**
     * Inner picture size from the last border computation, which is the container's measured size
     * minus the border width.
     */
    public int stickerWidth, stickerHeight;
    /**
     * foregroundImage is the picture view of the newest sticker. selectedImageView is the picture
     * that delete and applyFrameBorder work on, and because it is static it is shared with code
     * outside this activity instance.
     */
    public static ImageView foregroundImage, selectedImageView;

    String initialValue = "1";
    /**
     * Fill colour of every sticker container's background. When a border shrinks the picture, this
     * white shows around it as the margin.
     */
    int backgroundColor = Color.parseColor("#ffffff");
    /**
     * The array order fixes FilterAdapter positions. Each entry, lower-cased, names a drawable
     * thumbnail and, with "temp" removed, supplies the label. The entries from "jazz" to "fancy"
     * map to effect_1 to effect_15 in applyEffectByName, and "originaltemp" has no branch there,
     * so choosing it leaves the current filter in place.
     */
    public String[] filterNames = {"originaltemp", "gammatemp", "blurtemp", "graytemp", "exposuretemp"
            , "huetemp", "vignettetemp", "sepiatemp", "monotemp", "sharpentemp", "embosstemp",
            "lookuptemp", "hazetemp", "sketchtemp", "inverttemp", "jazz", "starry", "youth", "tint", "fresh",
            "rosee", "sakura", "famous", "sweet", "secret", "rainbow", "warm", "neon", "film", "fancy"};

    /**
     * saveLayout is both the parent that stickers are added to and the view rendered to the file
     * on save.
     */
    RelativeLayout saveLayout, mainLayout, currentFrame;
    RelativeLayout stickerLayout, gradientView;
    ImageView stickerImage, photoLayout, backButton;
    RecyclerView recyclerView, filterRecycler, imageFilterRecycler;
    RelativeLayout backgroundView, footerLayout, colorBackground;
    LinearLayout backgroundLayout, sizeAllLayout, filterView, gradientsLayout;
    LinearLayout filterButton, deleteButton, blendButton, borderLayout;
    RelativeLayout textOperationLayout;

    ImageView fingerHint, frameImage;
    private RelativeLayout fontStyleTab;
    RelativeLayout opacityLayout, doneTab, radiusLayout;
    private RelativeLayout colorTab;

    LinearLayoutManager horizontalLayout;
    /**
     * Used for imageFilterRecycler; every scroll request on it lands on the first item.
     */
    MyCustomLayoutManager layoutManager;
    GradientAdapter gradientAdapter;
    ImageView fontStyleImage, fontColorImage;
    private String[] textures, gradientThumbs;
    FilterAdapter filterAdapter;
    FontColorAdapter fontColorAdapter;
    /**
     * Chooses between the All and Individual modes that updateSeekBarVisibility switches between.
     */
    public RadioGroup diffLevelGroup;
    RecyclerView textColorRecycler;
    TextureAdapter textureAdapter;
    RadioButton allRadio, individualRadio;
    SeekBar radiusAllSeek, allChangeSeek, radiusIndiSeek, textOpacitySeek;

    /**
     * One instance is loaded in onCreate and shared by the three show methods, each of which
     * installs its own listener on it.
     */
    InterstitialAd interstitialAd;

    /**
     * Looks up the views, wires their listeners, sets the starting frame picture and measures the
     * screen. It leaves filter, delete and border disabled until a sticker exists. It must run
     * after setContentView, because it uses findViewById, and before initTabs, which uses the
     * views found here.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        footerLayout = findViewById(R.id.mainfooter);
        allChangeSeek = findViewById(R.id.allchange);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BackButtonListener(this));

        filterRecycler = findViewById(R.id.filter_recycleview);
        filterView = findViewById(R.id.filterView);
        imageFilterRecycler = findViewById(R.id.imagefilter_recycleview);
        gradientsLayout = findViewById(R.id.grdiants);
        mainLayout = findViewById(R.id.activity_main_RQ);
        mainLayout.setOnTouchListener(new TouchHidePanelListener(this));
        gpuImage = new GPUImage(getApplicationContext());
        blendButton = findViewById(R.id.Addblend);
        frameImage = findViewById(R.id.frameImage);

        // The first frame is asset g2.jpg. If opening fails, the stream stays null and
        // decodeStream returns null, so the frame view is left without a picture.
        InputStream frameStream = null;
        try {
            frameStream = getAssets().open("grediantsImages/" + "g2.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(frameStream);
        try {
            // The null check covers the case where open threw above.
            if (frameStream != null) frameStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        frameImage.setImageBitmap(bitmap);

        saveLayout = findViewById(R.id.relSave);           // save layout for saving
        photoLayout = findViewById(R.id.photoLayout);      // photo layout
        backgroundLayout = findViewById(R.id.backgroundLayout);        // this layout will open background
        backgroundView = findViewById(R.id.backgroundView);             // this is background layout
        recyclerView = findViewById(R.id.recyclerView);                 // horizontal scroll view
        horizontalLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayout);

        // The width in pixels is read from the default display's metrics. canvasSize copies it, so
        // sticker sizes and border offsets are computed against a square canvas.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        canvasWidth = metrics.widthPixels;
        canvasSize = canvasWidth;

        textOperationLayout = findViewById(R.id.textStickerOperationLayout);
        borderLayout = findViewById(R.id.border);
        borderLayout.setOnClickListener(new ToolbarSwitchListener(this));
        sizeAllLayout = findViewById(R.id.sizeall);

        fontStyleTab = findViewById(R.id.fontStyleTab);
        fontColorImage = findViewById(R.id.img_font_color);
        fontStyleTab.setOnClickListener(new PanelToggleListener(this));

        // If listing fails, textures stays null, and TextureAdapter.getItemCount() would then throw when it
        // reads the length.
        try {
            textures = getAssets().list("texture");
        } catch (IOException e) {
            e.printStackTrace();
        }

        gradientView = findViewById(R.id.grediantView);
        // The adapter keeps the array it is given, so whatever the listing produced, including
        // null, becomes its data.
        textureAdapter = new TextureAdapter(this, textures);
        recyclerView.setAdapter(textureAdapter);
        diffLevelGroup = findViewById(R.id.radioGroup_diffLevel);
        diffLevelGroup.setOnCheckedChangeListener(new RadioCheckListener(this));

        allRadio = findViewById(R.id.radioButton_all);
        individualRadio = findViewById(R.id.radioButton_individual);
        deleteButton = findViewById(R.id.delete);

        // Delete removes the whole sticker container, which is the parent of the selected picture,
        // from its own parent. It then uses saveLayout's remaining child count to decide whether
        // filter, delete and border stay usable, or are dimmed to half opacity and disabled.
        deleteButton.setOnClickListener(v -> {
            try {
                // If selectedImageView is null, or its parent is not a RelativeLayout, the
                // exception is caught below and nothing changes.
                RelativeLayout parent = (RelativeLayout) selectedImageView.getParent();
                ViewGroup grandParent = (ViewGroup) parent.getParent();
                grandParent.removeView(parent);

                // More than one remaining child keeps the tools enabled. With one child or none,
                // they are dimmed and disabled, just as they are when the screen opens.
                if (saveLayout.getChildCount() > 1) {
                    filterButton.setAlpha(1);
                    deleteButton.setAlpha(1);
                    borderLayout.setAlpha(1);
                    filterButton.setEnabled(true);
                    deleteButton.setEnabled(true);
                    borderLayout.setEnabled(true);
                } else {
                    filterButton.setAlpha(0.5f);
                    deleteButton.setAlpha(0.5f);
                    borderLayout.setAlpha(0.5f);
                    filterButton.setEnabled(false);
                    deleteButton.setEnabled(false);
                    borderLayout.setEnabled(false);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        LinearLayout colorView = findViewById(R.id.colorview);
        RecyclerView colorGallery = findViewById(R.id.colorGallery);
        colorBackground = findViewById(R.id.colorbg);

        // Opening the colour panel hides the footer and the other panels. A fresh ColorAdapter and
        // layout manager are built on every tap, so the list always starts from its first colour.
        colorView.setOnClickListener(v -> {

            footerLayout.setVisibility(View.INVISIBLE);
            gradientView.setVisibility(View.INVISIBLE);
            backgroundView.setVisibility(View.INVISIBLE);
            filterView.setVisibility(View.INVISIBLE);

            colorBackground.setVisibility(View.VISIBLE);
            colorBackground.startAnimation(AnimationUtils.loadAnimation(freeEditActivity.this, R.anim.scal_up_rq));

            ColorAdapter bgadapter = new ColorAdapter();
            LinearLayoutManager mlayoutManager;
            mlayoutManager = new LinearLayoutManager(freeEditActivity.this, LinearLayoutManager.HORIZONTAL, false);
            colorGallery.setItemAnimator(new DefaultItemAnimator());
            colorGallery.setLayoutManager(mlayoutManager);
            colorGallery.setAdapter(bgadapter);

        });

        // Apply For Tap Save Button
        findViewById(R.id.btn_save_edit).setOnClickListener(v -> {
            // Only saveLayout is drawn into the file, so the footer and panels never appear in the
            // saved image.
            savesQuote(saveLayout);
        });

        runOnUiThread(new ShakeScheduler(this));

        filterButton = findViewById(R.id.btn_filter);
        filterButton.setOnClickListener(new PanelRevealClickListener(this));

        // This starting state matches the no-sticker case. The tools are re-enabled when a sticker
        // is added through request 1400, and by delete while children remain.
        filterButton.setAlpha(0.5f);
        deleteButton.setAlpha(0.5f);
        borderLayout.setAlpha(0.5f);

        filterButton.setEnabled(false);
        deleteButton.setEnabled(false);
        borderLayout.setEnabled(false);

    }

    /**
     * Wires the tab bar, the gradient, background and photo buttons, and the seek bars. It needs
     * imageFilterRecycler, gradientsLayout, photoLayout, blendButton, backgroundLayout,
     * allChangeSeek and others that are set in initViews, which is why onCreate calls it last.
     */
    private void initTabs() {

        radiusAllSeek = findViewById(R.id.radiusall);
        layoutManager = new MyCustomLayoutManager(getApplicationContext());
        imageFilterRecycler.setLayoutManager(layoutManager);
        textOpacitySeek = findViewById(R.id.textOpacitySB);
        fontStyleImage = findViewById(R.id.img_fontStyle);
        fontColorAdapter = new FontColorAdapter();
        textColorRecycler = findViewById(R.id.textColorGridRecyclerview);
        LinearLayoutManager textColorLayoutManager;
        textColorLayoutManager = new LinearLayoutManager(freeEditActivity.this, LinearLayoutManager.HORIZONTAL, false);
        textColorRecycler.setLayoutManager(textColorLayoutManager);
        textColorRecycler.setAdapter(fontColorAdapter);
        colorTab = findViewById(R.id.colorTab);
        radiusLayout = findViewById(R.id.radiss);
        opacityLayout = findViewById(R.id.textopacity);
        // The colour tab shows the size area with the text colour list and hides the radius and
        // opacity controls.
        colorTab.setOnClickListener(view -> {
            sizeAllLayout.setVisibility(View.VISIBLE);
            radiusLayout.setVisibility(View.INVISIBLE);
            opacityLayout.setVisibility(View.INVISIBLE);
            textColorRecycler.setVisibility(View.VISIBLE);
        });

        doneTab = findViewById(R.id.doneTab);
        // Done brings the footer back and plays the scale-down animation only if the text panel is
        // actually open.
        doneTab.setOnClickListener(view -> {
            footerLayout.setVisibility(View.VISIBLE);
            if (textOperationLayout.getVisibility() == View.VISIBLE) {
                textOperationLayout.startAnimation(AnimationUtils.loadAnimation(freeEditActivity.this, R.anim.scal_down_rq));
                textOperationLayout.setVisibility(View.INVISIBLE);
            }
        });

        // The thumbnail folder is listed again on every tap. The adapter's item count is the
        // number of files found, but thumbnails are opened by index as g0.jpg, g1.jpg and so on,
        // so the folder's files must follow that naming.
        gradientsLayout.setOnClickListener(view -> {
            footerLayout.setVisibility(View.INVISIBLE);
            filterView.setVisibility(View.INVISIBLE);
            backgroundView.setVisibility(View.INVISIBLE);
            gradientView.setVisibility(View.VISIBLE);
            gradientView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_up_rq));

            try {
                gradientThumbs = getAssets().list("grediantsThumb");
            } catch (IOException e) {
                e.printStackTrace();
            }

            LinearLayoutManager mlayoutManager;
            mlayoutManager = new LinearLayoutManager(freeEditActivity.this, LinearLayoutManager.HORIZONTAL, false);
            filterRecycler.setItemAnimator(new DefaultItemAnimator());
            filterRecycler.setLayoutManager(mlayoutManager);
            gradientAdapter = new GradientAdapter(freeEditActivity.this, gradientThumbs);
            filterRecycler.setAdapter(gradientAdapter);
        });

        // Request code 120 replaces the frame picture and 140 adds a sticker. onActivityResult
        // tells the two flows apart by these codes.
        photoLayout.setOnClickListener(view -> pickPhotoForFrame());
        blendButton.setOnClickListener(view -> pickPhotoForSticker());

        backgroundLayout.setOnClickListener(view -> {
            footerLayout.setVisibility(View.INVISIBLE);
            filterView.setVisibility(View.INVISIBLE);
            gradientView.setVisibility(View.INVISIBLE);
            backgroundView.setVisibility(View.VISIBLE);

            colorBackground.setVisibility(View.INVISIBLE);
            colorBackground.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_up_rq));
        });

        // Individual and All radius bars get separate listener types. updateSeekBarVisibility
        // decides which of them is visible.
        radiusIndiSeek = findViewById(R.id.radiusindi);
        radiusIndiSeek.setOnSeekBarChangeListener(new ImageSizeSeekListener(this));
        radiusAllSeek.setOnSeekBarChangeListener(new ChildLayoutSeekListener(this));
        // As with the corner seek bars, the "All" border reaches every sticker and the
        // "Individual" one the selected sticker.
        textOpacitySeek.setOnSeekBarChangeListener(new ValueSeekListener(this));
        allChangeSeek.setOnSeekBarChangeListener(new ToolSeekListener(this));
    }


    /**
     * Starts the sticker flow by asking any gallery app for an image, with request code 140. If no
     * activity can handle the intent, the exception is caught and nothing happens.
     */
    private void pickPhotoForSticker() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 140);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Drives both photo chains. 120 leads to a crop with code 1000, which then replaces the frame.
     * 140 leads to a crop with code 1400, which then adds a sticker. Cancelled results reach none
     * of the branches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK, so every branch runs only after a confirmed pick or crop.
        if (resultCode == -1) {
            if (requestCode == 120 && intent != null) {
                try {
                    collageAppUtils.galleryImageUri = intent.getData();
                    // The full-size picture is decoded here and left in collageAppUtils for the
                    // crop screen. If decoding fails, the crop screen is never launched.
                    collageAppUtils.galleryBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), intent.getData());
                    startActivityForResult(new Intent(getApplicationContext(), freeCropsGalleryActivity.class), 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (requestCode == 1000) {
                // No intent check is needed here, because the cropped picture arrives through the
                // static field and not in the result intent.
                resetFrameImage(freeCropsGalleryActivity.croppedBitmap);
            }

            if (requestCode == 140 && intent != null) {
                try {
                    collageAppUtils.addImageUri = intent.getData();
                    collageAppUtils.addBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), intent.getData());
                    startActivityForResult(new Intent(getApplicationContext(), freeCropsAddActivity.class), 1400);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The sticker comes from the static selectedBitmap. If it is still null, the crop
            // result is ignored and the tools keep their state.
            if ((requestCode == 1400) && (selectedBitmap != null)) {
                // The crop interstitial is offered before the sticker is added. Adding does not
                // wait for the ad to be dismissed.
                showInterstitialBeforeCrop();
                addStickerLayout(selectedBitmap);
                filterButton.setAlpha(1);
                    deleteButton.setAlpha(1);
                    borderLayout.setAlpha(1);
                    filterButton.setEnabled(true);
                    deleteButton.setEnabled(true);
                    borderLayout.setEnabled(true);
                // isFirstLaunch clears its flag on the first call, so the finger hint appears only
                // for the first sticker ever added on this install.
                if (isFirstLaunch()) {
                    fingerHint = findViewById(R.id.finger);
                    fingerHint.bringToFront();
                    fingerHint.setVisibility(View.VISIBLE);
                    fingerHint.setOnClickListener(v -> fingerHint.setVisibility(View.GONE));
                    runOnUiThread(new DelayedHideRunnable(this));
                }

            }
        }
    }

    /**
     * Back closes one open panel per press, in a fixed order: text operations, background,
     * filters, gradients, then colours. Only when none of them is visible does it ask whether to
     * discard the collage.
     */
    @Override
    public void onBackPressed() {
        // Hiding the finger hint does not use up the press, so the same press still closes a panel
        // or opens the dialog.
        if (fingerHint != null && fingerHint.getVisibility() == View.VISIBLE) {
            fingerHint.setVisibility(View.GONE);
        }
        if (textOperationLayout.getVisibility() == View.VISIBLE) {

            textOperationLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down_rq));
            textOperationLayout.setVisibility(View.INVISIBLE);
            footerLayout.setVisibility(View.VISIBLE);

        } else if (backgroundView.getVisibility() == View.VISIBLE) {

            backgroundView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down_rq));
            backgroundView.setVisibility(View.INVISIBLE);
            footerLayout.setVisibility(View.VISIBLE);

        } else if (filterView.getVisibility() == View.VISIBLE) {

            filterView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down_rq));
            filterView.setVisibility(View.GONE);
            footerLayout.setVisibility(View.VISIBLE);

        } else if (gradientView.getVisibility() == View.VISIBLE) {

            gradientView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down_rq));
            gradientView.setVisibility(View.GONE);
            footerLayout.setVisibility(View.VISIBLE);

        } else if (colorBackground.getVisibility() == View.VISIBLE) {

            colorBackground.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down_rq));
            colorBackground.setVisibility(View.GONE);
            footerLayout.setVisibility(View.VISIBLE);

        } else {
            showDiscardDialog();
        }
    }

    /**
     * Chooses the window style from screen density, inflates the layout, initialises the views,
     * sets up both ads and finally wires the tabs.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        float density = getResources().getDisplayMetrics().density;

        // For example, density 2.0 still gets a full screen with no title bar, while 3.0 keeps the
        // status bar and, on API 21 and above, paints it white.
        if (density <= 2.0) {
            // requestWindowFeature must be called before setContentView, otherwise the framework
            // throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white_color));
            }
        }

        setContentView(R.layout.free_collage_edit);
        // Must follow setContentView, because initViews looks up views in the inflated layout.
        initViews();

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest;
        // adMode 0 selects test settings for both the banner and the interstitial. Any other value
        // uses the live unit IDs.
        if (collageAppUtils.adMode == 0) {
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice(getResources().getString(R.string.testAd));
            adRequest = builder.build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }


        adView.loadAd(adRequest);
        adView.setAdListener(new EditActivityAdListener(this, adView));
        interstitialAd = new InterstitialAd(this);

        if (collageAppUtils.adMode == 0) {
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_test));
        } else {
            interstitialAd.setAdUnitId(getResources().getString(R.string.AppIN));
        }
        // The interstitial is requested only once, here. The show methods display it only if this
        // load has already finished.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        initTabs();
    }

    /**
     * Renders the given view into an ARGB_8888 bitmap of its current size and writes it as a JPEG.
     * The view must already be laid out, because a zero width or height makes createBitmap throw
     * before the try block.
     */
    @SuppressLint("WrongConstant")
    public void savesQuote(View view) {

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        // The name uses whole seconds. For example, 12345678 ms gives 12345 and
        // "CollageMaker12345.jpg", so two saves within the same second share a name and the second
        // one overwrites the first.
        String imgSaved = "CollageMaker" + System.currentTimeMillis() / 1000 + ".jpg";

        String exDIR = Environment.getExternalStorageDirectory()
                + "/"
                + "Collage Maker Free Style" + "/";

        // This folder only goes into exactPath. The file itself is written into the folder from
        // getSaveFolder.
        File dir = new File(exDIR);

        if (!dir.exists() && !dir.isDirectory())
            dir.mkdir();

        String exactPath = exDIR + imgSaved;

        try {

            File file = new File(getSaveFolder(freeEditActivity.this), imgSaved);
            FileOutputStream fOut = new FileOutputStream(file);

            try {
                // Quality 100 gives the least compression. JPEG keeps no alpha channel, so any
                // transparency in the rendered view is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();

                // The runnable, which receives both the written file and exactPath, runs 200 ms
                // later on the thread that called this, which for the save button is the main
                // thread.
                Handler handler = new Handler();
                handler.postDelayed(new SaveResultRunnable(this, file, exactPath), 200);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only on the first call for this install. The flag is written back as false
     * straight away with the synchronous commit, so later calls, even in another activity
     * instance, return false.
     */
    private boolean isFirstLaunch() {
        SharedPreferences prefs = getSharedPreferences("first_time_free", 0);
        Boolean isFirstLaunch = prefs.getBoolean("first_time_free", true);
        if (isFirstLaunch) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("first_time_free", Boolean.FALSE);
            editor.commit();
        }
        return isFirstLaunch;
    }

    /**
     * Exit and cancel are handled by separate listener objects that are given this activity.
     */
    public void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.discard_msg));

        builder.setPositiveButton(getResources().getString(R.string.discard_btn), new ExitDialogListener(this));
        builder.setNegativeButton(getResources().getString(R.string.No_Thanks), new CancelDialogListener(this));
        builder.create().show();
    }

    /**
     * Applies a border of i pixels to the selected sticker. Its picture is shrunk by i and offset
     * by i/2, so the white container background shows around it. For example, a 540 x 540
     * container with i = 20 gives a 520 x 520 picture at (10, 10). With odd i = 7, the offset is 3
     * and the size 533, leaving 3 pixels on the left and 4 on the right.
     */
    public void applyFrameBorder(int i) {

        try {

            // widthOffset and heightOffset are based on the whole canvas, not on the sticker
            // container.
            widthOffset = canvasWidth - i;
            heightOffset = canvasSize - i;
            int j = i / 2;
            int k = i / 2;

            selectedImageView.setX(j);
            selectedImageView.setY(k);

            RelativeLayout relativeLayout = (RelativeLayout) selectedImageView.getParent();
            // The measured size comes from the last layout pass. The container itself keeps its
            // size; only the picture inside it changes.
            int width = relativeLayout.getMeasuredWidth();
            int heigth = relativeLayout.getMeasuredHeight();

            stickerWidth = width - i;
            stickerHeight = heigth - i;

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(stickerWidth, stickerHeight);
            selectedImageView.setLayoutParams(layoutParams);

            float topLeft = 0;
            float topRight = 0;
            float bottomLeft = 0;
            float bottomRight = 0;
            float downLeft = 0;
            float downRight = 0;
            float topLeft1 = 0;
            float topRight1 = 0;

            // All eight corner radii are zero, so the background is a plain rectangle.
            float mRect[] = new float[]{topLeft, topRight, bottomLeft, bottomRight, downLeft, downRight, topLeft1, topRight1};
            RoundRectShape r = new RoundRectShape(mRect, null, null);

            ShapeDrawable sd = new ShapeDrawable(r);
            sd.getPaint().setColor(backgroundColor);
            // Stroke width only affects stroke styles. With FILL, the whole container is painted
            // in backgroundColor whatever i is.
            sd.getPaint().setStrokeWidth(i);
            sd.getPaint().setStyle(Paint.Style.FILL);
            relativeLayout.setBackground(sd);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same border computation as applyFrameBorder, applied to every sticker container in
     * saveLayout at once and working on each container's own measured size.
     */
    public void applyStickerBorder(int i) {

        try {
            int stickerCount = saveLayout.getChildCount();
            for (int z = 0; z < stickerCount; z++) {
                // Plain ImageView children of saveLayout are left untouched.
                if (saveLayout.getChildAt(z) instanceof ImageView) {

                } else {
                    // Any child that is neither an ImageView nor a RelativeLayout throws on this
                    // cast. The exception is caught below, which also stops the loop for the
                    // children after it.
                    currentFrame = (RelativeLayout) saveLayout.getChildAt(z);
                    float topLeft = 0;
                    float topRight = 0;
                    float bottomLeft = 0;
                    float bottomRight = 0;
                    float downLeft = 0;
                    float downRight = 0;
                    float topLeft1 = 0;
                    float topRight1 = 0;

                    float mRect[] = new float[]{topLeft, topRight, bottomLeft, bottomRight, downLeft, downRight, topLeft1, topRight1};
                    RoundRectShape r = new RoundRectShape(mRect, null, null);

                    ShapeDrawable sd = new ShapeDrawable(r);
                    sd.getPaint().setColor(backgroundColor);
                    sd.getPaint().setStrokeWidth(i);
                    sd.getPaint().setStyle(Paint.Style.FILL);
                    currentFrame.setBackground(sd);

                    // Index 1 is the picture view, because addStickerLayout adds the empty
                    // stickerImage first and the picture second.
                    ImageView frameImage = (ImageView) currentFrame.getChildAt(1);
                    int width = currentFrame.getMeasuredWidth();
                    int heigth = currentFrame.getMeasuredHeight();

                    stickerWidth = width - i;
                    stickerHeight = heigth - i;
                    int j = i / 2;
                    int k = i / 2;

                    frameImage.setX(j);
                    frameImage.setY(k);

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(stickerWidth, stickerHeight);
                    frameImage.setLayoutParams(layoutParams);

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the interstitial only when the gate in collageAppUtils allows it and the ad has
     * finished loading. While the gate allows it, the listener is replaced even if nothing was
     * shown.
     */
    public void showInterstitialAd() {

        if (collageAppUtils.canShowInterstitial(this)) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }

            interstitialAd.setAdListener(new EditorAdListener(this));
        }

    }

    /**
     * Starts the frame flow with request code 120. A missing gallery app is caught and ignored.
     */
    private void pickPhotoForFrame() {

        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 120);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Clears any tint mode and colour filter left on the frame, so the new photo is shown in its
     * own colours. A null bitmap leaves the frame empty.
     */
    private void resetFrameImage(Bitmap bitmap) {
        ImageViewCompat.setImageTintMode(frameImage, (PorterDuff.Mode) null);
        frameImage.setColorFilter(null);
        frameImage.setImageBitmap(bitmap);
    }

    /**
     * Same pattern as showInterstitialAd, but with the crop gate and a different listener.
     */
    public void showInterstitialBeforeCrop() {
        if (collageAppUtils.canShowCropAd((Context) this)) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            interstitialAd.setAdListener(new AdRetryListener(this));
        }
    }

    /**
     * Same pattern again, using the save gate.
     */
    public void showInterstitialBeforeSave() {
        if (collageAppUtils.canShowSaveAd(this)) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            interstitialAd.setAdListener(new AdLoadListener(this));
        }
    }

    /**
     * Reads the checked button from the group itself. All shows the All radius bar and
     * allChangeSeek, while Individual shows the individual radius bar and the opacity bar. Any
     * other id, such as -1 after the selection is cleared, changes nothing.
     */
    void updateSeekBarVisibility(RadioGroup group, int checkedId) {
        int checkedRadioButtonId = group.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.radioButton_all) {
            radiusIndiSeek.setVisibility(View.INVISIBLE);
            radiusAllSeek.setVisibility(View.VISIBLE);
            allChangeSeek.setVisibility(View.VISIBLE);
            textOpacitySeek.setVisibility(View.INVISIBLE);
        } else if (checkedRadioButtonId == R.id.radioButton_individual) {
            radiusIndiSeek.setVisibility(View.VISIBLE);
            radiusAllSeek.setVisibility(View.INVISIBLE);
            textOpacitySeek.setVisibility(View.VISIBLE);
            allChangeSeek.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a lookup filter from a drawable resource id and installs it on gpuImage. Each of the
     * named effects from "jazz" to "fancy" comes through here.
     */
    public void applyResourceEffect(int i) {
        GPUImageTwoInputFilter resourceGpuImageFilter = new GPUImageLookupFilter();
        resourceGpuImageFilter.setBitmap(BitmapFactory.decodeResource(getResources(), i));
        resourceGpuImageFilter.setBitmap(freeCropsGalleryActivity.croppedBitmap);
        gpuImage.setFilter(resourceGpuImageFilter);
    }

    /**
     * Matches the name exactly and case-sensitively, and installs the matching filter on gpuImage.
     * A name with no branch, such as "originaltemp", leaves the current filter in place. No image
     * is processed here.
     */
    public void applyEffectByName(String str) {
        if (str.equals("gammatemp")) {
            GPUImageGammaFilter gpuImageFilter = new GPUImageGammaFilter();
            gpuImageFilter.setGamma(2.0f);
            gpuImage.setFilter(gpuImageFilter);
        } else if (str.equals("blurtemp")) {
            GPUImageGaussianBlurFilter gpuImageFilter = new GPUImageGaussianBlurFilter();
            gpuImage.setFilter(gpuImageFilter);
        } else if (str.equals("graytemp")) {
            GPUImageGrayscaleFilter gpuImageFilter = new GPUImageGrayscaleFilter();
            gpuImage.setFilter(gpuImageFilter);
        } else if (str.equals("exposuretemp")) {
            GPUImageExposureFilter gpuImageFilter = new GPUImageExposureFilter();
            gpuImageFilter.setExposure(0.5f);
            gpuImage.setFilter(gpuImageFilter);
        } else if (str.equals("huetemp")) {
            GPUImageHueFilter gpuImageFilter = new GPUImageHueFilter();
            gpuImageFilter.setHue(20.0f);
            gpuImage.setFilter(gpuImageFilter);
        } else if (str.equals("vignettetemp")) {
            GPUImageVignetteFilter gpuImageFilter = new GPUImageVignetteFilter();
            // The vignette centre is given in normalised coordinates, so (0.5, 0.5) is the middle
            // of the image. The black fade starts at 0.3 and is complete at 0.75.
            PointF pointF = new PointF();
            pointF.x = 0.5f;
            pointF.y = 0.5f;
            gpuImageFilter.setVignetteCenter(pointF);
            gpuImageFilter.setVignetteColor(new float[]{0.0f, 0.0f, 0.0f});
            gpuImageFilter.setVignetteStart(0.3f);
            gpuImageFilter.setVignetteEnd(0.75f);
            gpuImage.setFilter(gpuImageFilter);
        } else if (str.equals("sepiatemp")) {
            GPUImageSepiaFilter gpuImageFilter = new GPUImageSepiaFilter();
            gpuImage.setFilter(gpuImageFilter);
        } else if (str.equals("Red")) {
            GPUImageRGBFilter gpuImageFilter = new GPUImageRGBFilter();
            gpuImageFilter.setRed(0.5f);
            gpuImage.setFilter(gpuImageFilter);
        } else if (str.equals("Green")) {
            GPUImageRGBFilter gpuImageFilter = new GPUImageRGBFilter();
            gpuImageFilter.setGreen(0.1f);
            gpuImage.setFilter(gpuImageFilter);
        } else if (str.equals("bluetemp")) {
            GPUImageRGBFilter gpuImageFilter = new GPUImageRGBFilter();
            gpuImageFilter.setBlue(0.5f);
            gpuImage.setFilter(gpuImageFilter);
        } else if (str.equals("monotemp")) {
            GPUImageMonochromeFilter gpuImageFilter = new GPUImageMonochromeFilter();
            gpuImageFilter.setIntensity(1.0f);
            gpuImage.setFilter(gpuImageFilter);
        } else if (str.equals("sharpentemp")) {
            GPUImageSharpenFilter gpuImageFilter = new GPUImageSharpenFilter();
            gpuImageFilter.setSharpness(2.0f);
            gpuImage.setFilter(gpuImageFilter);
        } else if (str.equals("embosstemp")) {
            GPUImageEmbossFilter gpuImageFilter = new GPUImageEmbossFilter();
            gpuImage.setFilter(gpuImageFilter);
        } else if (str.equals("lookuptemp")) {
            GPUImageTwoInputFilter gpuImageFilter = new GPUImageLookupFilter();
            gpuImageFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.effect_0));
            gpuImageFilter.setBitmap(lookupBitmap);
            gpuImage.setFilter(gpuImageFilter);
        } else if (str.equals("hazetemp")) {
            GPUImageHazeFilter gpuImageFilter = new GPUImageHazeFilter();
            gpuImage.setFilter(gpuImageFilter);
        } else if (str.equals("sketchtemp")) {
            GPUImageSketchFilter gpuImageFilter = new GPUImageSketchFilter();
            gpuImage.setFilter(gpuImageFilter);
        } else if (str.equals("inverttemp")) {
            GPUImageColorInvertFilter gpuImageFilter = new GPUImageColorInvertFilter();
            gpuImage.setFilter(gpuImageFilter);
        } else if (str.equals("jazz")) {
            applyResourceEffect(R.drawable.effect_1);
        } else if (str.equals("starry")) {
            applyResourceEffect(R.drawable.effect_2);
        } else if (str.equals("youth")) {
            applyResourceEffect(R.drawable.effect_3);
        } else if (str.equals("tint")) {
            applyResourceEffect(R.drawable.effect_4);
        } else if (str.equals("fresh")) {
            applyResourceEffect(R.drawable.effect_5);
        } else if (str.equals("rosee")) {
            applyResourceEffect(R.drawable.effect_6);
        } else if (str.equals("sakura")) {
            applyResourceEffect(R.drawable.effect_7);
        } else if (str.equals("famous")) {
            applyResourceEffect(R.drawable.effect_8);
        } else if (str.equals("sweet")) {
            applyResourceEffect(R.drawable.effect_9);
        } else if (str.equals("secret")) {
            applyResourceEffect(R.drawable.effect_10);
        } else if (str.equals("rainbow")) {
            applyResourceEffect(R.drawable.effect_11);
        } else if (str.equals("warm")) {
            applyResourceEffect(R.drawable.effect_12);
        } else if (str.equals("neon")) {
            applyResourceEffect(R.drawable.effect_13);
        } else if (str.equals("film")) {
            applyResourceEffect(R.drawable.effect_14);
        } else if (str.equals("fancy")) {
            applyResourceEffect(R.drawable.effect_15);
        }
    }

    /**
     * Builds one sticker. The container is half the canvas in each direction and placed at (100,
     * 100), for example 540 x 540 on a 1080-pixel canvas. It holds an empty ImageView at index 0
     * and the picture at index 1, and it is added to saveLayout. The fields stickerLayout,
     * stickerImage and foregroundImage then point to this newest sticker.
     */
    public void addStickerLayout(Bitmap bitmap) {

        // The bitmap is scaled against the full canvas size, while the container it goes into is
        // half that size.
        Bitmap resize = BitmapScaler.scaleBitmap(bitmap, canvasWidth, canvasSize);

        stickerLayout = new RelativeLayout(getApplicationContext());
        stickerLayout.setLayoutParams(new RelativeLayout.LayoutParams(canvasWidth / 2, canvasSize / 2));
        stickerLayout.setX(100);
        stickerLayout.setY(100);
        stickerImage = new ImageView(getApplicationContext());
        // This empty view must be added before the picture, because applyStickerBorder finds the
        // picture at child index 1.
        stickerLayout.addView(stickerImage);

        // The touch listener is set on the container, so a drag moves the picture and its border
        // together.
        stickerLayout.setOnTouchListener(new MultiTouchListener());
        foregroundImage = new ImageView(getApplicationContext());
        foregroundImage.setImageBitmap(resize);
        // FIT_XY stretches the picture to fill the view exactly, so a border that changes the
        // view's size distorts the picture instead of cropping it.
        foregroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        stickerLayout.addView(foregroundImage);
        saveLayout.addView(stickerLayout);
        // The newly added sticker's picture becomes the selection, as a touch would make it, so
        // delete, filter and border actions apply to it until another is chosen.
        selectedImageView = foregroundImage;
        cropBitmap = resize;

        float topLeft = 0;
        float topRight = 0;
        float bottomLeft = 0;
        float bottomRight = 0;
        float downLeft = 0;
        float downRight = 0;
        float topLeft1 = 0;
        float topRight1 = 0;

        float mRect[] = new float[]{topLeft, topRight, bottomLeft, bottomRight, downLeft, downRight, topLeft1, topRight1};
        RoundRectShape r = new RoundRectShape(mRect, null, null);

        ShapeDrawable sd = new ShapeDrawable(r);
        RoundedBitmapDrawable myDrawable = RoundedBitmapDrawableFactory.create(getResources(), resize);
        // This replaces the plain bitmap set above with a RoundedBitmapDrawable of the same scaled
        // image.
        foregroundImage.setImageDrawable(myDrawable);
        sd.getPaint().setColor(backgroundColor);
        sd.getPaint().setStrokeWidth(0);
        sd.getPaint().setStyle(Paint.Style.FILL);
        // A zero-radius rectangle in backgroundColor. It stays hidden behind the picture until a
        // border shrinks the picture.
        stickerLayout.setBackground(sd);
    }

    /**
     * Returns the app_sd_path folder under external storage, creating it and any missing parents
     * first. The path ends with a separator so a file name can be appended. If mkdirs fails, the
     * error only shows up later when the file cannot be opened.
     */
    public String getSaveFolder(Context context) {
        File file = new File(Environment.getExternalStorageDirectory(), context.getResources().getString(R.string.app_sd_path) + File.separator);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath() + File.separator;
    }

    /**
     * Asks the media scanner to index the file, so it appears in gallery apps.
     */
    public void scanMediaFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }


    /**
     * One card per entry in collageAppUtils.colors. Each card's click is handled by a
     * ColorFilterClickListener that receives the adapter and the holder.
     */
    public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
        // Gives the item click listeners access to the enclosing activity.
        final freeEditActivity activity = freeEditActivity.this;

        int spacing = 0;

        @Override
        public void onBindViewHolder(ColorViewHolder viewHolder, int i) {

            // Padding is reset on every bind, because holders are recycled between positions.
            viewHolder.colorCard.setContentPadding(0, 0, 0, 0);

            try {
                // viewHolder.getAdapterPosition() supplies the position. An unparsable colour string leaves the
                // card unchanged without any error.
                viewHolder.colorCard.setCardBackgroundColor(Color.parseColor(collageAppUtils.colors[viewHolder.getAdapterPosition()]));
            } catch (Exception e) {
            }

            viewHolder.colorCard.setOnClickListener(new ColorFilterClickListener(this, viewHolder));
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            return new ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.collage_color_cell, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return collageAppUtils.colors.length;
        }

        class ColorViewHolder extends RecyclerView.ViewHolder {
            CardView colorCard;

            ColorViewHolder(View itemView) {
                super(itemView);
                colorCard = itemView.findViewById(R.id.cv_load_more);
            }
        }

    }

    /**
     * One swatch per entry in collageAppUtils.colors. Clicks go to a ColorSelectListener that
     * receives the adapter and the position.
     */
    public class FontColorAdapter extends RecyclerView.Adapter<FontColorAdapter.FontColorViewHolder> {
        // Gives the item click listeners access to the enclosing activity.
        final freeEditActivity activity = freeEditActivity.this;
        @Override
        public int getItemCount() {
            return collageAppUtils.colors.length;
        }

        @Override
        public void onBindViewHolder(FontColorViewHolder holder, @SuppressLint("RecyclerView") final int color) {
            // Unlike ColorAdapter, an unparsable colour string here throws out of
            // onBindViewHolder.
            holder.colorImage.setBackgroundColor(Color.parseColor(collageAppUtils.colors[color]));
            holder.colorImage.setOnClickListener(new ColorSelectListener(this, color));
        }

        @Override
        public FontColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            return new FontColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.font_color_grid, viewGroup, false));
        }

        /**
         * Returning the position as the view type gives every position its own type, so holders
         * are never reused across positions.
         */
        @Override
        public int getItemViewType(int colorId) {
            return colorId;
        }

        class FontColorViewHolder extends RecyclerView.ViewHolder {
            ImageView colorImage;

            FontColorViewHolder(View view) {
                super(view);
                colorImage = view.findViewById(R.id.colorimgs);
            }
        }
    }

    /**
     * Shows gradient thumbnails by position. The file names are built from the index, and the
     * listed names are used only for the item count.
     */
    public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.GradientViewHolder> {
        // Gives the item click listeners access to the enclosing activity.
        final freeEditActivity activity = freeEditActivity.this;
        Context context;
        String[] thumbs;

        public GradientAdapter(freeEditActivity freeEditActivity, String[] strArr) {
            context = freeEditActivity;
            thumbs = strArr;
        }

        @Override
        public void onBindViewHolder(GradientViewHolder gradientViewHolder, int i) {
            try {
                // Position 0 opens "grediantsThumb/g0.jpg", position 1 "g1.jpg", and so on. If a
                // file is missing, the error is logged and a recycled holder keeps the thumbnail
                // it showed before.
                InputStream thumbStream = context.getAssets().open("grediantsThumb/g" + i + ".jpg");
                gradientViewHolder.thumbImage.setImageBitmap(BitmapFactory.decodeStream(thumbStream));
                thumbStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // The listener gets the adapter and the position, not the file name.
            gradientViewHolder.thumbImage.setOnClickListener(new GradientSelectListener(this, i));
        }

        @Override
        public GradientViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new GradientViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return thumbs.length;
        }

        public class GradientViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbImage;

            GradientViewHolder(View view) {
                super(view);
                thumbImage = view.findViewById(R.id.img);
            }
        }
    }


    /**
     * Shows texture thumbnails. Position n loads "texture/texture_n.png", and the item count is
     * the number of files listed in the texture folder.
     */
    public class TextureAdapter extends RecyclerView.Adapter<TextureAdapter.TextureViewHolder> {
        // Gives the item click listeners access to the enclosing activity.
        final freeEditActivity activity = freeEditActivity.this;

        String[] textureNames;
        Context context;

        public TextureAdapter(freeEditActivity freeEditActivity, String[] textures) {
            context = freeEditActivity;
            textureNames = textures;
        }

        @Override
        public void onBindViewHolder(TextureViewHolder holder, final int imagePosition) {

            try {
                InputStream textureStream = context.getAssets().open("texture/texture_" + imagePosition + ".png");
                Bitmap myBitmap = BitmapFactory.decodeStream(textureStream);
                // The stream is closed before the bitmap is attached. Decoding has already
                // finished by then, so closing does not affect the image.
                textureStream.close();
                holder.textureImage.setImageBitmap(myBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

            holder.textureImage.setOnClickListener(new TextureSelectListener(this, imagePosition));
        }

        @Override
        public TextureViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new TextureViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return textureNames.length;
        }

        class TextureViewHolder extends RecyclerView.ViewHolder {
            ImageView textureImage;

            TextureViewHolder(View view) {
                super(view);
                textureImage = view.findViewById(R.id.img);
            }
        }
    }

    /**
     * Linear layout manager that turns every scroll request into an instant jump to the top.
     */
    public class MyCustomLayoutManager extends LinearLayoutManager {
        public Context appContext;

        public MyCustomLayoutManager(Context context) {
            super(context);
            appContext = context;
        }

        /**
         * For example, a request for position 7 calls RecyclerView.scrollToPosition(7).
         * RecyclerView passes that to this manager's scrollToPosition, which moves to position 0
         * with no animation.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView rw, RecyclerView.State s, int pos) {
            rw.scrollToPosition(pos);
        }

        // Always jumps back to the first item, whatever position is requested
        @Override
        public void scrollToPosition(int pos) {
            super.scrollToPosition(0);
        }
    }

    /**
     * One cell per filterNames entry, each with its thumbnail drawable, a title-cased label and a
     * card highlighted when its position matches the shared selection.
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
        // Gives the item click listeners access to the enclosing activity.
        final freeEditActivity activity = freeEditActivity.this;
        int spacing = 0;

        public FilterAdapter() {
            // Three density-independent pixels turned into pixels, for example 6 px at density
            // 2.0. It is used as the padding around the highlighted card.
            spacing = (int) (getResources().getDisplayMetrics().density * 3.0f);
        }


        @Override
        public void onBindViewHolder(FilterViewHolder holder, final int position) {
            // The card is reset to a transparent background and no padding on every bind, because
            // holders are recycled. Only the selected position gets the highlight again below.
            holder.filterCard.setCardBackgroundColor(0);
            holder.filterCard.setContentPadding(0, 0, 0, 0);

            // selectedFilterIndex is shared state, so call notify on the adapter after changing
            // it, or the highlight will not move.
            if (position == collageAppUtils.selectedFilterIndex) {
                holder.filterCard.setCardBackgroundColor(ContextCompat.getColor(freeEditActivity.this, R.color.appcolor));
                holder.filterCard.setContentPadding(spacing, spacing, spacing, spacing);
            }

            // getIdentifier returns 0 when no drawable has that name, and setImageResource(0) then
            // leaves the cell without an image.
            int img_id = getResources().getIdentifier("drawable/" + filterNames[position].toLowerCase(), null, getPackageName());
            holder.effectImage.setImageResource(img_id);

            // Builds the label. For example, "gammatemp" becomes "gamma" and then "Gamma", and
            // "jazz" becomes "Jazz".
            String mainString = filterNames[position].replace("temp", "");
            String rest = mainString.substring(1);
            String firstLetter = mainString.substring(0, 1).toUpperCase();
            mainString = firstLetter + rest.toLowerCase();

            holder.effectName.setText(mainString);
            // The listener receives the adapter and the position, which indexes filterNames.
            holder.effectImage.setOnClickListener(new ThumbnailSelectListener(this, position));
        }

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new FilterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_effect_cell, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return filterNames.length;
        }

        class FilterViewHolder extends RecyclerView.ViewHolder {
            ImageView effectImage;
            TextView effectName;
            CardView filterCard;

            FilterViewHolder(View itemView) {
                super(itemView);
                effectImage = itemView.findViewById(R.id.recycleImage);
                effectName = itemView.findViewById(R.id.txt_effect);
                filterCard = itemView.findViewById(R.id.filter_rel);
            }
        }

    }

}
