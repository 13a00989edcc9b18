package com.bramerel.collage.editor.freestyle;

import android.app.Activity;

/**
 * An {@link ActionCallback} that finishes the given
 * {@link Activity} and exits the process.
 */
final class ExitAppAction implements ActionCallback {

    /** The {@link Activity} that will be finished. */
    final Activity activity;

    /**
     * Creates a new {@link ExitAppAction}.
     *
     * @param activity the {@link Activity} that will be finished
     */
    ExitAppAction(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.finish();
        System.exit(0);
    }
}
