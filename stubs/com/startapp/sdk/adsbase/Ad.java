// Stand-in for com.startapp.sdk.adsbase.Ad (Start.io SDK, not served here). No ad is ever received.
package com.startapp.sdk.adsbase;

public class Ad {

    public String getErrorMessage() {
        // A fixed text here.
        return "No ad available";
    }
}
