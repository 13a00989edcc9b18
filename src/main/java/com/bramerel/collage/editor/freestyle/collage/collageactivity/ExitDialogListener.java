/*
 * Handles a dialog button by finishing the held activity, so choosing that button closes the
 * screen behind the dialog.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final CollageActivity activity;

    ExitDialogListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // finish ends the activity and returns to the previous one on the back stack.
        activity.finish();
    }
}
