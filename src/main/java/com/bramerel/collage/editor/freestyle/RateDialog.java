/*
 * Builds and shows a rating dialog. RateDialogBuilder collects the title, message, button texts
 * and colors, callbacks and the cancelable flag. build() creates the Dialog, fills it, shows it at
 * once, and returns a RateDialog holding copies of those values. The button listeners keep the
 * builder and read its callback fields at click time, so changing a callback on the builder after
 * build() changes what a click runs.
 */
package com.bramerel.collage.editor.freestyle;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class RateDialog {

    private Activity activity;

    private boolean cancelable;
    /**
     * Copied from the builder; it records the icon resource that was shown.
     */
    int iconResId;

    private String message;

    private String negativeColor;


    private ActionCallback negativeCallback;

    private String negativeText;


    private String positiveColor;


    private ActionCallback positiveCallback;

    private String positiveText;

    private String title;

    public static class RateDialogBuilder {

        private Activity activity;


        private boolean cancelable;
        /**
         * No setter exists, so code in the same package must assign it before build(); otherwise
         * the ImageView receives 0.
         */
        int iconResId;

        private String message;

        private String negativeColor;


        /**
         * Package-private because NegativeClickListener reads it when the button is clicked.
         */
        ActionCallback negativeCallback;

        private String negativeText;

        private String positiveColor;


        /**
         * Package-private because PositiveClickListener reads it when the button is clicked.
         */
        ActionCallback positiveCallback;

        private String positiveText;

        private String title;

        public RateDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public RateDialogBuilder setMessage(String str) {
            message = str;
            return this;
        }

        public RateDialogBuilder setNegativeColor(String str) {
            negativeColor = str;
            return this;
        }

        public RateDialogBuilder setNegativeText(String str) {
            negativeText = str;
            return this;
        }

        public RateDialogBuilder setPositiveColor(String str) {
            positiveColor = str;
            return this;
        }

        public RateDialogBuilder setPositiveText(String str) {
            positiveText = str;
            return this;
        }

        public RateDialogBuilder setTitle(String str) {
            title = str;
            return this;
        }


        public RateDialogBuilder setNegativeCallback(ActionCallback actionCallback) {
            negativeCallback = actionCallback;
            return this;
        }

        public RateDialogBuilder setPositiveCallback(ActionCallback actionCallback) {
            positiveCallback = actionCallback;
            return this;
        }

        /**
         * Defaults to false, in which case the back key does not cancel the dialog.
         */
        public RateDialogBuilder setCancelable(boolean z) {
            cancelable = z;
            return this;
        }

        public RateDialog build() {
            Dialog dialog = new Dialog(activity);
            // Window features must be requested before setContentView, which is why this call
            // comes first.
            dialog.requestWindowFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(cancelable);
            dialog.setContentView(R.layout.collage_rate_dialog);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            ((TextView) dialog.findViewById(R.id.message)).setText(message);


            Button negativeBtn = dialog.findViewById(R.id.negativeBtn);
            Button positiveBtn = dialog.findViewById(R.id.positiveBtn);
            ((ImageView) dialog.findViewById(R.id.gifImageView)).setImageResource(iconResId);


            // A null text keeps the label set in collage_rate_dialog; the same applies to the
            // negative text.
            if (positiveText != null) {
                positiveBtn.setText(positiveText);
            }
            if (negativeText != null) {
                negativeBtn.setText(negativeText);
            }

            // Color.parseColor accepts forms such as "#FF5722" and throws IllegalArgumentException
            // on others. The cast requires the button background in the layout to be a
            // GradientDrawable.
            if (positiveColor != null) {
                ((GradientDrawable) positiveBtn.getBackground())
                        .setColor(Color.parseColor(positiveColor));
            }
            if (negativeColor != null) {
                ((GradientDrawable) negativeBtn.getBackground())
                        .setColor(Color.parseColor(negativeColor));
            }
            // With no positive callback, the positive button only dismisses the dialog.
            if (positiveCallback != null) {
                positiveBtn.setOnClickListener(new PositiveClickListener(this, dialog));
            } else {
                positiveBtn.setOnClickListener(new DismissClickListener(this, dialog));
            }
            // The negative button is made visible only when a callback is set; otherwise its
            // visibility is whatever the layout gives it.
            if (negativeCallback != null) {
                negativeBtn.setVisibility(View.VISIBLE);
                negativeBtn.setOnClickListener(new NegativeClickListener(this, dialog));
            }

            // The dialog is shown before build() returns. The returned RateDialog keeps no
            // reference to the Dialog, so it cannot be used to dismiss it.
            dialog.show();
            return new RateDialog(this);
        }
    }


    /**
     * Private, so instances come only from RateDialogBuilder.build().
     */
    private RateDialog(RateDialogBuilder builder) {


        title = builder.title;
        message = builder.message;
        activity = builder.activity;

        positiveCallback = builder.positiveCallback;
        negativeCallback = builder.negativeCallback;


        positiveColor = builder.positiveColor;
        negativeColor = builder.negativeColor;

        positiveText = builder.positiveText;
        negativeText = builder.negativeText;

        iconResId = builder.iconResId;

        cancelable = builder.cancelable;
    }
}
