// Plain stand-in for the AdMob AdRequest: the same request type as d_2.
package com.google.android.gms.ads;

public class AdRequest extends d_2 {
    public static class Builder extends d_2.a_2 {
        @Override
        public Builder b(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
