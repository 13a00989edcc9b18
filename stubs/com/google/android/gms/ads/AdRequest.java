// Plain stand-in for the AdMob AdRequest and its Builder (addTestDevice marks a test device).
// Nothing is ever requested.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
