package com.bramerel.collage.editor.freestyle;

import android.app.Activity;

/**
 * An {@link ActionCallback} that invokes
 * {@link collageAppUtils#showMarketPage} with the given {@link Activity}.
 */
final class MarketPageAction implements ActionCallback {

    /** The {@link Activity} that is passed to {@link collageAppUtils#showMarketPage}. */
    final Activity activity;

    /**
     * Creates a new {@link MarketPageAction}.
     *
     * @param activity the {@link Activity} that will be passed to
     *                 {@link collageAppUtils#showMarketPage}
     */
    MarketPageAction(final Activity activity) {
        this.activity = activity;
    }

    /**
     * Run from the rating dialog's positive button in collageAppUtils.handleBackKey, which opens
     * this app's store page.
     */
    @Override
    public void onAction() {
        collageAppUtils.showMarketPage(activity);
    }
}
