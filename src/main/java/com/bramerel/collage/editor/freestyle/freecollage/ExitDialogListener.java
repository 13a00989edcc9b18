/*
 * Dialog button listener that finishes the edit activity for any button index it receives, closing
 * the editor with no further prompt.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final freeEditActivity activity;

    ExitDialogListener(freeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
