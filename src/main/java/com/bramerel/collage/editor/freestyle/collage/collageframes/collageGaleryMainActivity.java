/*
 * Photo picking screen for a chosen layout. onCreate sets the window chrome, inflates
 * collage_select_image, attaches or re-shows the GalleryFragment in its container, and copies the
 * incoming "count" extra into the private "userInfo" preferences as "counts". The fragment is
 * found by the tag "myFragmentTag", so one already added under that tag is shown again rather than
 * added twice. A newly added fragment gets a CollageLaunchCallback, which passes picks on to
 * CollageActivity.
 */
package com.bramerel.collage.editor.freestyle.collage.collageframes;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.bramerel.collage.editor.freestyle.R;
import com.bramerel.collage.editor.freestyle.gallery.fragment.GalleryFragment;

public class collageGaleryMainActivity extends AppCompatActivity {

    public GalleryFragment fragment;

    /**
     * Returns the fragment tagged myFragmentTag in this activity. If none is found, a new one is
     * added to containerId and given a callback. If one is found, it is shown, and this method
     * sets no callback on it.
     */
    public static GalleryFragment attachGalleryFragment(FragmentActivity activity, int containerId) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        GalleryFragment galleryFragment = (GalleryFragment) fragmentManager.findFragmentByTag("myFragmentTag");
        if (galleryFragment == null) {
            galleryFragment = new GalleryFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            
            ft.add(containerId, galleryFragment, "myFragmentTag");
            // commit is asynchronous, so the fragment is not yet attached when setCallback runs.
            // The call only needs the object reference.
            ft.commit();

            galleryFragment.setCallback(createGalleryCallback(activity, galleryFragment));

            return galleryFragment;
        } else {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.show(galleryFragment);
            ft.commit();

            return galleryFragment;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;
        // The same density rule as the frame list: at most 2 means full screen with no title, and
        // above 2 means a tinted status bar from Lollipop on.
        if (density <= 2) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.appcolor));
            }
        }
        setContentView(R.layout.collage_select_image);
        fragment = attachGalleryFragment(this, R.id.pip_collage_gallery_fragment_container);

        // This is null when the extra is absent. Passing null to putString removes "counts"
        // instead of storing a value.
        String count = getIntent().getStringExtra("count");
        SharedPreferences.Editor editor = getSharedPreferences("userInfo", MODE_PRIVATE).edit();
        editor.putString("counts", count);
        editor.apply();
    }

    /**
     * Factory that attachGalleryFragment uses for each fragment it newly adds.
     */
    public static GalleryFragment.GalleryFragmentCallback createGalleryCallback(FragmentActivity activity,
                                                                                GalleryFragment fragment) {
        return new CollageLaunchCallback(activity, fragment);
    }
}
