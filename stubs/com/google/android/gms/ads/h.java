// Plain stand-in for the AdMob interstitial under its short name: a(unit) sets the unit,
// a(request) loads (nothing ever loads), b() is loaded (always false), c() shows, a(listener)
// sets the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    private b_2 listener;

    public h(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(d_2 request) {
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }
}
