// Stand-in for Google Mobile Ads' AdRequest (the ad service is not rebuilt): an empty request; test devices are ignored.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
