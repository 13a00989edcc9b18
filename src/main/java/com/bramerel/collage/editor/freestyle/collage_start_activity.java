/*
 * Start screen that lists ad entries from a JSON config in a RecyclerView through AdsListAdapter.
 * It first shows the config cached under "AdJsonApp", or an empty object if none is stored. It
 * refetches from collageAppUtils.adConfigUrl when no next-call date is stored or the stored one
 * has passed, and AdConfigListener then updates the adapter, re-caches the JSON and writes the
 * next date. prefs, adapter and dateFormat are package-visible because those listeners read them.
 */
package com.bramerel.collage.editor.freestyle;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class collage_start_activity extends AppCompatActivity {
    /**
     * Set to an empty list in onCreate; the adapter is built from the JSON, not from this list.
     */
    private List<Object> items;

    private RecyclerView recyclerView;

    private RequestQueue requestQueue;

    private StringRequest jsonRequest;

    SharedPreferences prefs;
    AdsListAdapter adapter;

    /**
     * One shared object both writes nextCallDateAd (in AdConfigListener) and parses it here, so
     * changing the pattern makes dates written under the old one fail to parse.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault());

    /**
     * Splits the spacing across columns so each gap is equal. With includeEdge, the outer edges
     * also get full spacing: for 3 columns and 30 px, column 0 gets left 30 and right 10, column 1
     * gets 20 and 20, and column 2 gets 10 and 30, so every gap sums to 30. Without edges the left
     * offsets are 0, 10, 20 and the right ones 20, 10, 0.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // Only the first row gets top spacing, while every row gets bottom spacing, so
                // rows sit one spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Without edges, rows after the first get top spacing and none gets bottom
                // spacing, so only inner gaps exist.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    private int dpToPx(int dp) {
        // applyDimension multiplies by density: 8 dp on a density-2 screen gives 16 px, rounded to
        // the nearest int.
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,getResources().getDisplayMetrics()));
        return px;
    }
    @Override
    public void onBackPressed() {
        System.out.print("Hello");
        super.onBackPressed();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();



        if (displayMetrics.density <= (double) 2) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(this.getResources().getColor(R.color.appcolor));
            }
        }
        setContentView(R.layout.collage_start_activity);

        this.recyclerView = findViewById(R.id.recycler_view);
        this.requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        try {
            // The "{}" default yields an empty object before any fetch; the adapter shows the
            // cached config until a fetch replaces it.
            JSONObject response = new JSONObject(this.prefs.getString("AdJsonApp", "{}"));
            this.items = new ArrayList<>();
            adapter = new AdsListAdapter(this, response);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(layoutManager);
            int spacingDp = 0;
            // spacingDp is 0, so dpToPx returns 0 and every offset the decoration sets is 0.
            recyclerView.addItemDecoration(new GridSpacingDecoration(3,dpToPx(spacingDp), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No stored date means the config has never been fetched, so the fetch runs now.
        if(this.prefs.getString("nextCallDateAd", null) != null) {
            String nextCallDate = this.prefs.getString("nextCallDateAd", null);
            try {
                Date nextCallDateDate = this.dateFormat.parse(nextCallDate);
                Date currDate = new Date();
                // compareTo is positive only when now is strictly after the stored date; otherwise
                // the cached config is kept.
                int compResult = currDate.compareTo(nextCallDateDate);
                if(compResult > 0) {
                    fetchAdConfig(collageAppUtils.adConfigUrl);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            fetchAdConfig(collageAppUtils.adConfigUrl);
        }
        LinearLayout homeButton = this.findViewById(R.id.homeCameraButton);
        homeButton.setOnClickListener((View view) -> {
                Intent i = new Intent(collage_start_activity.this, collage_homeoage.class);
                startActivity(i);
        });


    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(collage_start_activity.class.getName(), "back button pressed");
            // super.onKeyDown still runs afterwards, so the default back handling proceeds as
            // well.
            collageAppUtils.handleBackKey(this);
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Volley delivers both callbacks on the main thread, where AdConfigListener updates the
     * adapter.
     */
    public void fetchAdConfig(String url) {
        this.jsonRequest = new StringRequest(Request.Method.GET, url, new AdConfigListener(this), new AdConfigErrorListener(this));
        this.requestQueue.add(jsonRequest);

    }

}
