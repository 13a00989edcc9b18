/*
 * Screen that lists collage layout categories from bundled assets. A horizontal strip is filled
 * from the folder names under gridCategory, and a four-column grid shows the files of one folder
 * under gridItems. onCreate sets the window chrome, reads both asset listings, starts the banner
 * ad, wires the two recyclers and fills the grid for selectedCategory 0. After that, each tap in
 * the strip goes to CategoryClickListener, which reads categoryNames, gridRecycler and
 * selectedCategory from this activity. Because a gridCategory folder name is used to build a
 * gridItems path, the two asset trees need matching folder names.
 */
package com.bramerel.collage.editor.freestyle.collage.collageframes;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bramerel.collage.editor.freestyle.R;
import com.bramerel.collage.editor.freestyle.collageAppUtils;

import java.io.IOException;
import java.io.InputStream;

public class collageFrameListActivity extends AppCompatActivity {

    /**
     * gridItems first holds the folder names under gridItems. onCreate then overwrites it with the
     * file names inside the first such folder. categoryNames holds the folder names under
     * gridCategory and is indexed by both the strip and the click paths.
     */
    String[] gridItems, categoryNames;
    RecyclerView categoryRecycler, gridRecycler;
    CategoryAdapter categoryAdapter;
    SubCategoryAdapter subCategoryAdapter;
    /**
     * Index into categoryNames of the category shown in the grid. It starts at 0 and is changed
     * only by CategoryClickListener, and only when the tapped folder is non-empty.
     */
    int selectedCategory = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;
        // Screens with density at most 2 run full screen with no title. Denser screens keep the
        // status bar and, from Lollipop on, tint it with appcolor.
        if (density <= 2) {
            // requestWindowFeature must run before setContentView, which is why the window setup
            // comes first.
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
        setContentView(R.layout.collage_layouts_list);

        // On an IOException the trace is printed and the arrays keep their earlier values, which
        // are null on a first create.
        try {
            gridItems = getAssets().list("gridItems");
            categoryNames = getAssets().list("gridCategory");
        } catch (IOException e) {
            e.printStackTrace();
        }

        AdView adView = findViewById(R.id.adView);
        AdRequest request;
        // With adMode 0, the id in the testAd string is registered as a test device. Any other
        // adMode sends a plain request.
        if (collageAppUtils.adMode == 0) {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice(getResources().getString(R.string.testAd));

            request = adRequestBuilder.build();
        } else {
            request = new AdRequest.Builder().build();
        }
        adView.loadAd(request);

        // Reveals the banner once an ad has loaded, if the banner is GONE.
        adView.setAdListener(new CollageFrameAdListener(this, adView));

        categoryRecycler = findViewById(R.id.stickercategoryrecycleview_RQ);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        gridRecycler = findViewById(R.id.stickerrecycleview_RQ);
        gridRecycler.setLayoutManager(new GridLayoutManager(this, 4));

        int selected = selectedCategory;
        // This path takes the folder name from the gridItems listing, while the adapter below
        // labels the folder with categoryNames at the same index. Thumbnails resolve only when
        // both listings hold the same name at index 0.
        StringBuilder path = new StringBuilder().append("gridItems/").append(gridItems[selected]);
        categoryAdapter = new CategoryAdapter(categoryNames);
        categoryRecycler.setAdapter(categoryAdapter);


        try {
            gridItems = getAssets().list(path.toString());
            // An empty folder leaves gridRecycler with no adapter until a category is tapped.
            if (gridItems.length > 0) {
                subCategoryAdapter = new SubCategoryAdapter(this, categoryNames[selected], gridItems);
                gridRecycler.setAdapter(subCategoryAdapter);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter for the category strip, built with categoryNames, so its count and its icon lookups
     * index the same array. Each cell shows gridCategory/<name>/unselected.png and sends taps to
     * CategoryClickListener with its position.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        // Gives the item click listeners access to the enclosing activity.
        final collageFrameListActivity activity = collageFrameListActivity.this;
        String[] gridItems;

        public CategoryAdapter(String[] gridItems) {
            this.gridItems = gridItems;
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View itemView = layoutInflater.inflate(R.layout.collage_cell, parent, false);
            return new CategoryViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            InputStream inputStream = null;
            try {
                // The icon is opened and decoded on the UI thread on every bind. If opening fails,
                // the trace is printed and the stream stays null.
                inputStream = getAssets().open("gridCategory/" + categoryNames[position]
                        + "/unselected.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The item at adapter position 0 is collapsed to zero size and hidden; a holder bound
            // to any other position gets back the visibility and size of the collage_cell layout.
            if (holder.getAdapterPosition() == 0) {
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The decode runs after the visibility step. The stream is then closed whether or not
            // a bitmap came out.
            holder.image.setImageBitmap(BitmapFactory.decodeStream(inputStream));
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Each bind attaches a fresh listener, so a recycled cell reports its current
            // position.
            holder.container.setOnClickListener(new CategoryClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return gridItems.length;
        }

        /**
         * Holds the icon view and the clickable container from collage_cell.
         */
        public class CategoryViewHolder extends RecyclerView.ViewHolder {

            ImageView image;
            RelativeLayout container;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.categoryimg);
                container = itemView.findViewById(R.id.mainLyt);
            }
        }
    }
}
