/*
 * Keeps one Callback supplied at construction; Callback declares no methods, so any implementing
 * object can be stored.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

public class CallbackHolder {
    private Callback listener;

    public interface Callback {
    }

    public CallbackHolder(Callback callback) {
        this.listener = callback;
    }
}
