package com.bramerel.collage.editor.freestyle;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.TreeSet;

/**
 * Host mend, not app code: Robolectric lists a nested asset folder by its files' paths
 * ("count2/frame_1.png"), where a device lists the folder's own entries ("count2").
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class NestedAssetListShadow extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        // This is the base shadow's listing; a null result passes through unchanged.
        String[] names = ShadowArscAssetManager14.nativeList(ptr, path);
        if (names == null) {
            return null;
        }
        TreeSet<String> entries = new TreeSet<>();
        for (String name : names) {
            // "count2/frame_1.png" and "count2/frame_2.png" both fold to "count2"; the TreeSet
            // drops duplicates and sorts the names.
            entries.add(name.split("/")[0]);
        }
        return entries.toArray(new String[0]);
    }
}
