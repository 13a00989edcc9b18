// Stand-in for the support CardView: a frame with a background colour; a(l, t, r, b) sets the
// content padding.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void a(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }
}
