/*
 * Dialog button listener whose onClick does nothing, so pressing the button only lets the dialog
 * close in its default way.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final freeEditActivity activity;

    CancelDialogListener(freeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
