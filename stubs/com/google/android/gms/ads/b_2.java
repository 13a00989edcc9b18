// Plain stand-in for the AdMob ad listener base under its short name; a() is the ad closed.
package com.google.android.gms.ads;

public abstract class b_2 {
    public void a() {
    }
}
