// Stand-in for com.onesignal.OSNotificationOpenedResult (OneSignal SDK 4.x; see OneSignal.java for
// why a stand-in): the notification a user opened. Public constructor so a test can build one from
// the notification's additional data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationOpenedResult {

    private final OSNotification notification;

    public OSNotificationOpenedResult(JSONObject additionalData) {
        this.notification = new OSNotification(additionalData);
    }

    public OSNotification getNotification() {
        return notification;
    }
}
