/*
 * Implements the empty CallbackHolder.Callback interface and keeps a blend panel together with its
 * owning activity; it adds no behaviour of its own.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

class CallbackAdapter implements CallbackHolder.Callback {
    final CollageActivity.BlendPanel panel;
    final CollageActivity activity;

    CallbackAdapter(CollageActivity.BlendPanel blendPanel, CollageActivity collageActivity) {
        this.panel = blendPanel;
        this.activity = collageActivity;
    }
}
