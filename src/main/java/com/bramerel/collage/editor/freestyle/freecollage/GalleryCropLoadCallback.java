package com.bramerel.collage.editor.freestyle.freecollage;

import com.isseiaoki.simplecropview.b.c;

/**
 * Both load success and load failure are ignored here.
 */
class GalleryCropLoadCallback implements c {
    final freeCropsGalleryActivity activity;

    GalleryCropLoadCallback(freeCropsGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void a(Throwable e) {
    }
}
