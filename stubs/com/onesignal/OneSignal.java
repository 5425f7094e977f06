// Stand-in for com.onesignal.OneSignal (OneSignal SDK 4.x). The served com.onesignal:OneSignal:4.8.12
// was tried under Robolectric first: initWithContext throws (NullPointerException reading the
// application's manifest meta-data, which the app's own Gradle build would have supplied), it needs
// 27 more artifacts (Firebase Messaging, WorkManager, ...), its external-id callbacks never complete
// with the app's placeholder app id, and its REST client talks to the vendor's cloud service, which no
// run here may reach. So this plain stand-in keeps the called members and does their local part: it
// holds the app id, the opened-notification handler and the external user id in memory; there is no
// push service behind it, so notifications are only ever opened by handing an
// OSNotificationOpenedResult to the registered handler. Completion callbacks run on the main thread.
package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class OneSignal {

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSExternalUserIdUpdateCompletionHandler {
        void onSuccess(JSONObject results);

        void onFailure(ExternalIdError error);
    }

    public static class ExternalIdError {
        private final String message;

        ExternalIdError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context appContext;
    private static String appId;
    private static OSNotificationOpenedHandler openedHandler;
    private static String externalUserId;

    private OneSignal() {
    }

    public static synchronized void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized void setAppId(String id) {
        appId = id;
    }

    public static synchronized void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    public static void setExternalUserId(String id) {
        setExternalUserId(id, null);
    }

    public static void setExternalUserId(String id, OSExternalUserIdUpdateCompletionHandler handler) {
        boolean ready;
        synchronized (OneSignal.class) {
            ready = appContext != null && appId != null && !appId.isEmpty();
            if (ready) externalUserId = id;
        }
        if (handler == null) return;
        if (ready) {
            MAIN.post(() -> handler.onSuccess(new JSONObject()));
        } else {
            MAIN.post(() -> handler.onFailure(new ExternalIdError("initWithContext and setAppId must be called first")));
        }
    }

    public static synchronized void removeExternalUserId() {
        externalUserId = null;
    }
}
