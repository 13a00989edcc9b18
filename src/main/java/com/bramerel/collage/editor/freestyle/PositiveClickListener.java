package com.bramerel.collage.editor.freestyle;

import android.app.Dialog;
import android.view.View;

/**
 * A {@link android.view.View.OnClickListener} that executes the {@link ActionCallback} of the
 * positive button and dismisses the {@link Dialog}.
 */
class PositiveClickListener implements View.OnClickListener {

    /** The {@link RateDialog.RateDialogBuilder} that contains the {@link ActionCallback}. */
    final RateDialog.RateDialogBuilder builder;

    /** The {@link Dialog} that will be dismissed. */
    final Dialog dialog;

    /**
     * Creates a new {@link PositiveClickListener}.
     *
     * @param builder the {@link RateDialog.RateDialogBuilder} that contains
     *                the {@link ActionCallback}
     * @param dialog the {@link Dialog} that will be dismissed
     */
    PositiveClickListener(final RateDialog.RateDialogBuilder builder, final Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        builder.positiveCallback.onAction();
        dialog.dismiss();
    }
}
