/*
 * Crop screen for an image chosen from the gallery. onCreate loads collageAppUtils.galleryImageUri
 * into a square-mode CropImageView. The apply button crops it and hands the bitmap to
 * GalleryCropResultListener, which stores it in croppedBitmap and finishes with RESULT_OK. The fit
 * button only restores square mode.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.LoadRequest;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.bramerel.collage.editor.freestyle.R;
import com.bramerel.collage.editor.freestyle.collageAppUtils;

public class freeCropsGalleryActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate to the latest created instance and not cleared here.
     */
    public static Activity currentActivity = null;
    /**
     * Filled by GalleryCropResultListener with the latest crop. It stays null until a crop
     * succeeds, and it keeps the old bitmap until the next one.
     */
    public static Bitmap croppedBitmap = null;
    ImageView applyButton;
    private CropImageView cropImageView;
    ImageView fitButton;
    /**
     * Built by the field initializer, before onCreate runs; both of its callbacks do nothing.
     */
    private final LoadCallback cropCallback = new GalleryCropLoadCallback(this);
    ProgressBar progressBar;
    RelativeLayout progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Density 2 or less gets a fullscreen window without a title; denser screens on Lollipop
        // or later color the status bar instead.
        if (getResources().getDisplayMetrics().density <= 2.0f) {
            // requestWindowFeature has to run before setContentView, or the platform throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(-2147483648);
            window.setStatusBarColor(getResources().getColor(R.color.appcolor));
        }
        setContentView(R.layout.cropsblend_activity);
        currentActivity = this;
        setSupportActionBar(findViewById(R.id.toolbar));
        // Not null because the toolbar was just installed as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Crop");
        this.progressBar = findViewById(R.id.progresbar);
        this.progressLayout = findViewById(R.id.progressrel);
        this.fitButton = findViewById(R.id.btn_fit_img);
        this.applyButton = findViewById(R.id.crop_apply);
        this.fitButton.setOnClickListener(this);
        this.applyButton.setOnClickListener(this);
        this.cropImageView = findViewById(R.id.cropImageView);
        this.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        LoadRequest load = this.cropImageView.load(collageAppUtils.galleryImageUri);
        load.useThumbnail(true);
        // The load outcome goes to cropCallback, which ignores it.
        load.execute(this.cropCallback);

        highlightButton(R.id.btn_fit_img);
        this.fitButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onClick(View v) {
        // The fit button only re-applies square mode; any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_fit_img:
                this.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                return;
            case R.id.crop_apply:
                applyCrop();
                return;
            default:
                return;
        }
    }

    /**
     * Sets the primary color on the fit button, then the accent color if id is the fit button; any
     * other id keeps the primary color.
     */
    public void highlightButton(int id) {
        this.fitButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        switch (id) {
            case R.id.btn_fit_img:
                this.fitButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                return;
            default:
                return;
        }
    }

    private void applyCrop() {
        // Crops with the same gallery URI. GalleryCropResultListener finishes the activity on
        // success, while an error leaves the screen open.
        this.cropImageView.crop(collageAppUtils.galleryImageUri).execute(new GalleryCropResultListener(this));
    }
}
