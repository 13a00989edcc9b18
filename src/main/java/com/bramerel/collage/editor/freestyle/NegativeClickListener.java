package com.bramerel.collage.editor.freestyle;

import android.app.Dialog;
import android.view.View;

/**
 * A {@link android.view.View.OnClickListener} that executes the {@link ActionCallback} of the
 * negative button and dismisses the {@link Dialog}.
 */
class NegativeClickListener implements View.OnClickListener {

    /** The {@link RateDialog.RateDialogBuilder} that contains the {@link ActionCallback}. */
    final RateDialog.RateDialogBuilder builder;

    /** The {@link Dialog} that will be dismissed. */
    final Dialog dialog;

    /**
     * Creates a new {@link NegativeClickListener}.
     *
     * @param builder the {@link RateDialog.RateDialogBuilder} that contains
     *                the {@link ActionCallback}
     * @param dialog the {@link Dialog} that will be dismissed
     */
    NegativeClickListener(final RateDialog.RateDialogBuilder builder, final Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        builder.negativeCallback.onAction();
        dialog.dismiss();
    }
}
