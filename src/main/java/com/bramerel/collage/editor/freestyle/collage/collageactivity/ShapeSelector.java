/*
 * Tracks which item of a fixed photo-item array is selected; out-of-range indices are ignored, and
 * -1 means nothing selected yet.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

class ShapeSelector {
    int selectedIndex = -1;
    PolygonPhotoItem[] shapes;

    ShapeSelector(PolygonPhotoItem[] shapeArray) {
        this.shapes = shapeArray;
    }

    void setSelected(int index) {
        if (index < this.shapes.length && index >= 0) {
            this.selectedIndex = index;
        }
    }

    int getSelected() {
        return this.selectedIndex;
    }
}
