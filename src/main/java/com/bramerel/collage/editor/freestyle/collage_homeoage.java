/*
 * Home screen. On API 23 and up it first hands control to the permission gate, and only when all
 * permissions are held does it set up the two collage modes, the banner, the notification and
 * privacy buttons, and the save folder. If the gate launches, this activity is finished and the
 * gate relaunches its intent once permissions are granted. Each create and each resume picks one
 * of four backgrounds at random.
 */
package com.bramerel.collage.editor.freestyle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.bramerel.collage.editor.freestyle.collage.collageframes.collageFrameListActivity;
import com.bramerel.collage.editor.freestyle.freecollage.freeEditActivity;

import java.io.File;
import java.util.Random;

public class collage_homeoage extends Activity {
    int[] backgroundResIds = {R.drawable.homepage_bg_0, R.drawable.homepage_bg_1, R.drawable.homepage_bg_2, R.drawable.homepage_bg_3};
    ImageView collageMakerButton;
    ImageView freeCollageButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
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
        setContentView(R.layout.collage_homeoage);
        // Below API 23 the gate call is skipped by short-circuit. A true result means this
        // activity was finished and replaced, so all setup below is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !collage_RequestPermissionsActivity_RQ.startPermissionRequest(this)) {
            freeCollageButton = findViewById(R.id.freecollage);
            collageMakerButton = findViewById(R.id.collagemaker);
            freeCollageButton.setOnClickListener((View view) -> {
                Intent intent = new Intent(this, freeEditActivity.class);
                startActivity(intent);
            });

            collageMakerButton.setOnClickListener((View view) -> {
                Intent intent = new Intent(this, collageFrameListActivity.class);
                startActivity(intent);
            });


            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest;
            // adMode 0 adds the testAd device to the banner request; other values send a plain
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
            mAdView.setAdListener(new HomeAdListener(this, mAdView));

            // The same random pick is repeated in onResume.
            int randomResIndex = new Random(System.currentTimeMillis()).nextInt(backgroundResIds.length);
            ImageView i = this.findViewById(R.id.imageView);
            i.setBackgroundResource(backgroundResIds[randomResIndex]);
            i.setScaleType(ImageView.ScaleType.FIT_START);

            ImageView notificationBtn = findViewById(R.id.notificatioBtn);
            notificationBtn.setOnClickListener((View view) -> {
                Intent intent = new Intent(this, collage_notification_activity.class);
                startActivity(intent);
            });
            // onCreate already runs on the UI thread, so this runs at once. The Handler binds to
            // the main looper and shakes the notification button once after 3000 ms.
            this.runOnUiThread(() -> {
                new Handler().postDelayed(() -> {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    notificationBtn.startAnimation(shake);
                }, 3000);
            });
            // The folder sits under the external storage root; writing it needs the storage
            // permission the gate asked for.
            String pathMore = Environment.getExternalStorageDirectory() + "/Collage Maker Free Style/";
            File f = new File(pathMore);
            if (!f.exists() && !f.isDirectory()) {
                // mkdir creates only the last path segment, and its boolean result is not checked.
                f.mkdir();
            }
            TextView privacyButton = findViewById(R.id.privacyBtn);
            // OR-ing keeps the existing paint flags while adding underline.
            privacyButton.setPaintFlags(privacyButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            privacyButton.setOnClickListener((View view) -> {
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                // Opens the privacy policy page in whichever app handles web links.
                webIntent.setData(Uri.parse("https://apps.example/p/privacy-policy-your-privacy-is.html"));
                startActivity(webIntent);

            });

        }


    }

    /**
     * Runs after onCreate as well, so each return to this screen draws a fresh random background.
     */
    @Override
    public void onResume() {
        super.onResume();

        int randomResIndex = new Random(System.currentTimeMillis()).nextInt(backgroundResIds.length);
        ImageView i = this.findViewById(R.id.imageView);
        i.setBackgroundResource(backgroundResIds[randomResIndex]);
        i.setScaleType(ImageView.ScaleType.FIT_START);

    }
}
