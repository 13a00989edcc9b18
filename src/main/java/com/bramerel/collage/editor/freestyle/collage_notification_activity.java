/*
 * Notifications screen that shows an update notice with a button leading to the rate flow. On
 * create it sets up a Volley queue and preferences and loads a banner. When the network is
 * available it fetches collageAppUtils.updateInfoUrl through UpdateResponseListener and
 * UpdateErrorListener; offline, it hides the notice and shows a toast. isVersionNewer compares
 * dotted version strings numerically, and back, Up and unknown menu items finish the screen.
 */
package com.bramerel.collage.editor.freestyle;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class collage_notification_activity extends AppCompatActivity {
    /**
     * Created in onCreate; fetchUpdateInfo must not run before that, or add() would meet a null
     * queue.
     */
    private RequestQueue requestQueue;
    private StringRequest jsonRequest;
    SharedPreferences prefs;
    TextView updateAppText;
    TextView updateDescText;
    LinearLayout updateButton;
    public void fetchUpdateInfo(String url) {
        // Each listener is given this activity along with the response or error.
        jsonRequest = new StringRequest(Request.Method.GET, url, new UpdateResponseListener(this), new UpdateErrorListener(this));
        this.requestQueue.add(jsonRequest);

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
        // Screens of density 2 or less go fullscreen; denser screens on Lollipop and up get a
        // black status bar. This must happen before setContentView.
        if (displayMetrics.density <= (double) 2) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(this.getResources().getColor(R.color.black));
            }
        }
        setContentView(R.layout.collage_notification_activity);

        // Queue and preferences are both built from the application context before the fetch below
        // can start.
        this.requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        Toolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setOverflowIcon(getResources().getDrawable(R.drawable.round_more_vert_black_36));
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Notifications");

        AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequest;
        // adMode 0 registers the testAd string as a test device; other values build a plain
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

        mAdView.setAdListener(new NotificationAdListener(this, mAdView));

        updateAppText = findViewById(R.id.updateApp);
        updateDescText = findViewById(R.id.updateDesc);
        updateButton = findViewById(R.id.homeCameraButton);

        updateButton.setOnClickListener((View view) -> {
            collageAppUtils.rateApp(this);
        });

        // Connectivity is checked only here at create; nothing retries once the screen is open.
        if (collageAppUtils.isNetworkAvailable(this)) {
            fetchUpdateInfo(collageAppUtils.updateInfoUrl);
        } else {
            // INVISIBLE hides the notice but keeps its layout space.
            updateAppText.setVisibility(View.INVISIBLE);
            updateDescText.setVisibility(View.INVISIBLE);
            updateButton.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "Try again! Make sure internet connection/wifi is active", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.collage_menu_rate, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on back key down, then still lets the superclass handle the same key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(collage_notification_activity.class.getName(), "back button pressed");
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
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
        // Reached for any other id, such as the Up button enabled on the toolbar.
        finish();
        return super.onOptionsItemSelected(item);
    }

    // Compares dotted version strings part by part; version1 is padded with zeros to version2's length.
    public Boolean isVersionNewer(String version1, String version2) {
        // split takes a regex, so the dot is escaped in a character class. An empty part such as
        // in "1..2" makes parseInt throw NumberFormatException.
        String[] parts1 = version1.split("[.]");
        String[] parts2 = version2.split("[.]");
        Integer[] numbers2 = new Integer[parts2.length];
        // Sized by version2, so extra trailing parts of version1 are dropped: "1.2.3" against
        // "1.2" compares only 1 and 2 and gives true.
        Integer[] numbers1 = new Integer[parts2.length];
        int i = 0;
        Boolean defaultResult = false;
        int length = parts2.length;
        for (int j = 0; j < length; j++) {
            // Missing parts of version1 become 0: "1" against "1.1" gives numbers1 [1, 0], and 0 <
            // 1 returns false.
            if (parts1.length - 1 < j) {
                numbers1[j] = 0;
            } else {
                numbers1[j] = Integer.parseInt(parts1[j]);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("number1 ::: ");
            sb.append(numbers1[j]);
            System.out.println(sb.toString());
        }
        int secondLength = parts2.length;
        for (int k = 0; k < secondLength; k++) {
            numbers2[k] = Integer.parseInt(parts2[k]);
            StringBuilder sb = new StringBuilder();
            sb.append("number2 ::: ");
            sb.append(numbers2[k]);
            System.out.println(sb.toString());
        }
        // Starts false and stays false only when version2 has no parts, e.g. "." splits to an
        // empty array.
        Boolean result = defaultResult;
        int count = numbers2.length;
        // The first differing part decides: false when version2's part is larger, true when
        // version1's is; equal versions give true. E.g. "1.5" vs "1.4" gives true, "1.4" vs "1.5"
        // false, "2.0" vs "1.9" true.
        while (i < count) {
            if (numbers2[i] > numbers1[i]) {
                return defaultResult;
            }
            if (numbers1[i] > numbers2[i]) {
                return true;
            }
            result = true;
            i++;
        }
        return result;
    }

}
