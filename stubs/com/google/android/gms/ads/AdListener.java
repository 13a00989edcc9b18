// Plain stand-in for the AdMob AdListener: c() left the app, d() loaded, e() opened.
package com.google.android.gms.ads;

public abstract class AdListener extends b_2 {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
