/*
 * Handles a tap on one layout thumbnail. It stores that file's asset path under "path" in the
 * private "paths" preferences, then opens collageGaleryMainActivity with the category name, minus
 * its first five characters, as the "count" extra.
 */
package com.bramerel.collage.editor.freestyle.collage.collageframes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class GridItemClickListener implements View.OnClickListener {

    final SubCategoryAdapter adapter;
    final int position;

    GridItemClickListener(SubCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String file = "gridItems/" + adapter.categoryName + "/" + adapter.files[position];
        final String count = adapter.categoryName;
        // substring(5) needs a name of at least five characters, and a shorter one throws
        // StringIndexOutOfBoundsException. Example: a name "abcde3" gives "3".
        final String countTrimmed = count.substring(5, count.length());

        SharedPreferences.Editor editor = adapter.activity.getSharedPreferences("paths", Context.MODE_PRIVATE).edit();

        editor.putString("path", file);
        // apply writes to disk in the background, but the new value is visible at once to later
        // reads in this process.
        editor.apply();

        Intent intent = new Intent(adapter.activity, collageGaleryMainActivity.class);
        intent.putExtra("count", countTrimmed);
        adapter.activity.startActivity(intent);
    }
}
