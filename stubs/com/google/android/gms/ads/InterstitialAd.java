// Stand-in for the Google Mobile Ads SDK's InterstitialAd (an ad service, not rebuilt here):
// with no ad network nothing loads, so isLoaded() answers false and show() is never reached. See README.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
