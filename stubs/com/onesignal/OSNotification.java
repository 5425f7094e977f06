// Stand-in for com.onesignal.OSNotification (OneSignal SDK 4.x; see OneSignal.java for why a stand-in):
// a received notification, here only its additional data. Public constructor so a test can build one.
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {

    private final JSONObject additionalData;

    public OSNotification(JSONObject additionalData) {
        this.additionalData = additionalData;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }
}
