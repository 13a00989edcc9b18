// Stand-in: the support ContextCompat under its short name; a is getColor.
package android.support.v4.content;

import android.content.Context;

public class a_2 extends ContextCompat {
    public static int a(Context context, int id) {
        return getColor(context, id);
    }
}
