package com.bramerel.collage.editor.freestyle.freecollage;

import com.isseiaoki.simplecropview.b.c;

/**
 * Load success and load failure both do nothing here.
 */
class CropLoadCallback implements c {
    final freeCropsAddActivity activity;

    CropLoadCallback(freeCropsAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void a(Throwable e) {
    }
}
