/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bramerel.collage.editor.freestyle;

class EmptyStub {
}
