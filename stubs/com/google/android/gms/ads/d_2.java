// Plain stand-in for the AdMob ad request under its short names; a_2 is its builder
// (b(id) marks a test device, a() builds). Nothing is ever requested.
package com.google.android.gms.ads;

public class d_2 {
    public static class a_2 {
        public a_2 b(String testDeviceId) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
