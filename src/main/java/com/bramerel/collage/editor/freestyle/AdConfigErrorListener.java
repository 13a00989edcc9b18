package com.bramerel.collage.editor.freestyle;

class AdConfigErrorListener implements b.a.b.r.a_2 {
    final collage_start_activity activity;
    AdConfigErrorListener(collage_start_activity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored, so the cached list and schedule stay as they were and a later start
     * retries.
     */
    @Override
    public void a(b.a.b.w error) {

    }
}
