/*
 * Preview-and-share screen for a saved collage. It shows the image whose file path arrives in the
 * "path" extra, loads a banner and a native ad, and offers a share button and an overflow menu.
 * Sharing sends the file plus a store link, using a FileProvider content URI on API 22 and up and
 * a plain file URI below. Menu items rate the app, share the app or open the home activity; any
 * other item finishes the screen.
 */
package com.bramerel.collage.editor.freestyle;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;

public class collage_SaveActivity_RQ extends AppCompatActivity {

    ImageView saveImageView;
    Button shareButton;
    String imagePath;
    ImageView homeButton;
    NativeAd nativeAd;
    Bundle extras;
    LinearLayout adContainer;
    LinearLayout nativeAdContainer;

    private void loadNativeAd() {
        // The native ad placement id comes from the AppSave string resource, and the listener is
        // given this activity.
        nativeAd = new NativeAd(this, getResources().getString(R.string.AppSave));

        nativeAd.setAdListener(new SaveActivityNativeAdListener(this));

        nativeAd.loadAd();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Screens of density 2 or less go fullscreen with no title bar. Denser screens on Lollipop
        // and up keep the status bar and tint it with appcolor. requestWindowFeature must run
        // before setContentView.
        if (displayMetrics.density <= 2) {

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(this.getResources().getColor(R.color.appcolor));
            }
        }
        setContentView(R.layout.collage_save_rq);

        saveImageView = findViewById(R.id.save_img_view);
        shareButton = findViewById(R.id.share);
        homeButton = findViewById(R.id.home);
        extras = getIntent().getExtras();
        // decodeFile returns null for a file it cannot decode, which leaves the image view empty.
        imagePath = extras.getString("path");
        saveImageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));

        Toolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setOverflowIcon(getResources().getDrawable(R.drawable.round_more_vert_black_36));
        setSupportActionBar(myToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Preview & Share");

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest;
        // adMode 0 registers the testAd string as a test device; any other value builds a plain
        // request.
        if (collageAppUtils.adMode == 0) {
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice(getResources().getString(R.string.testAd));
            adRequest = builder.build();
        } else {
            AdRequest.Builder builder = new AdRequest.Builder();
            adRequest = builder.build();
        }
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new SaveActivityAdListener(this, mAdView));

        loadNativeAd();

        shareButton.setOnClickListener((View v) -> {
            File file = new File(imagePath);
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The share text is two blank lines, the shareApp string and a store link built from
            // this app's package name.
            String str = "\n\n" + getResources().getString(R.string.shareApp) + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, str);
            // This second setType replaces text/plain, so the chooser offers image handlers;
            // EXTRA_TEXT still travels with the intent.
            intent.setType("image/*");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // The authority string must match the provider declared for this app, or
                // getUriForFile throws IllegalArgumentException.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.bramerel.collage.editor.freestyle.provider", file));
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            startActivity(Intent.createChooser(intent, "Choose an app"));

        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.collage_menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_rate) {
            collageAppUtils.rateApp(this);
            return true;
        }
        if (i == R.id.action_share) {
            collageAppUtils.shareApp(this);
            return true;
        }
        if (i == R.id.action_home) {
            // Starts a new home activity without finishing this one.
            Intent intent = new Intent(this.getApplicationContext(), collage_homeoage.class);
            startActivity(intent);
            return true;
        }
        // Reached for any other id, such as the Up button enabled on the toolbar above.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
