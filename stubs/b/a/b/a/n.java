// Stand-in for Volley's Volley class: a(context) makes a request queue.
package b.a.b.a;

import android.content.Context;

import b.a.b.q;

public class n {
    public static q a(Context context) {
        return new q();
    }
}
