package com.bramerel.collage.editor.freestyle;

import android.app.Dialog;
import android.view.View;

/**
 * A {@link android.view.View.OnClickListener} that dismisses the {@link Dialog}.
 */
class DismissClickListener implements View.OnClickListener {

    /** The {@link RateDialog.RateDialogBuilder}. */
    final RateDialog.RateDialogBuilder builder;

    /** The {@link Dialog} that will be dismissed. */
    final Dialog dialog;

    /**
     * Creates a new {@link DismissClickListener}.
     *
     * @param builder the {@link RateDialog.RateDialogBuilder}
     * @param dialog the {@link Dialog} that will be dismissed
     */
    DismissClickListener(final RateDialog.RateDialogBuilder builder, final Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }
}
