/*
 * Declares an empty class with no fields or methods.
 */
package com.bramerel.collage.editor.freestyle;

class UnusedPlaceholder {

}
