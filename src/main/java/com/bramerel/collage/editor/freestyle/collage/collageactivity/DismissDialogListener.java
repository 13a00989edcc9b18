/*
 * Handles a dialog button with an empty onClick, so pressing it triggers no action in the
 * activity.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CollageActivity activity;

    DismissDialogListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
