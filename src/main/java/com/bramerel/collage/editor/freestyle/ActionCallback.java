package com.bramerel.collage.editor.freestyle;

/**
 * An interface that defines a method that is called
 * when a certain action is triggered.
 */
public interface ActionCallback {

    /**
     * Is called when the associated action happens.
     */
    void onAction();
}
