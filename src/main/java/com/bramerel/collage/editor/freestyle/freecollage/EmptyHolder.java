/*
 * A class with no fields and only a no-argument constructor that does nothing.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

class EmptyHolder {
    EmptyHolder() {
    }
}
