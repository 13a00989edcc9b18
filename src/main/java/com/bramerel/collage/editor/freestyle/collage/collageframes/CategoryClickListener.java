/*
 * Handles a tap on a category cell by listing the asset folder
 * gridItems/<categoryNames[position]>. If that folder holds files, it puts a new
 * SubCategoryAdapter over them into the activity's grid recycler and records the tapped position
 * as selectedCategory.
 */
package com.bramerel.collage.editor.freestyle.collage.collageframes;

import android.view.View;

import java.io.IOException;

class CategoryClickListener implements View.OnClickListener {

    final collageFrameListActivity.CategoryAdapter adapter;
    final int position;

    CategoryClickListener(collageFrameListActivity.CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StringBuilder path = new StringBuilder().append("gridItems/").append(adapter.activity.categoryNames[position]);
        try {
            String[] files = adapter.activity.getAssets().list(path.toString());

            // An empty folder leaves the current grid and selection as they were. A listing
            // IOException is printed and also changes nothing.
            if (files.length > 0) {
                adapter.activity.subCategoryAdapter = new SubCategoryAdapter(adapter.activity,
                        adapter.activity.categoryNames[position], files);
                adapter.activity.gridRecycler.setAdapter(adapter.activity.subCategoryAdapter);
                adapter.activity.selectedCategory = position;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
