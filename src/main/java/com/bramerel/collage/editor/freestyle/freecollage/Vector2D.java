/*
 * A PointF with in-place normalization and a signed angle, in degrees, from one vector to another.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.graphics.PointF;

public class Vector2D extends PointF {
    public static float angleBetween(Vector2D a, Vector2D b) {
        // Both arguments are normalized in place, changing the callers' vectors; atan2 depends
        // only on direction, so the angle is unaffected.
        a.normalize();
        b.normalize();

        // radians to degrees
        return (float) ((Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x)) * 57.29577951308232d);
    }

    public void normalize() {
        float mag = (float) Math.sqrt(((this.x * this.x) + (this.y * this.y)));
        this.x /= mag;
        this.y /= mag;
    }
}
