// Stand-in for com.startapp.sdk.adsbase.StartAppSDK (Start.io SDK, not served here). There is no ad
// service behind it: init only records nothing and no ad is ever ready.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    private StartAppSDK() {
    }

    /**
     * Does nothing here.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
