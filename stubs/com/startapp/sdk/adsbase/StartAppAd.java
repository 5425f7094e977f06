// Stand-in for com.startapp.sdk.adsbase.StartAppAd (Start.io SDK, not served here). It never has an
// ad ready, and the automatic interstitial and splash ads it could turn off don't exist.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public boolean isReady() {
        // Always false here.
        return false;
    }

    public static void disableAutoInterstitial() {
    }

    public static void disableSplash() {
    }
}
