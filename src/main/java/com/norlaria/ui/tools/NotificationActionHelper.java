/*
 * Turns a tapped push notification into an activity launch. notificationOpened reads string fields
 * from the notification's additional data, each falling back to a default when absent, then
 * switches on action_type. The watch_party, video and announcement cases put their fields as
 * extras on an Intent to MainActivity. The url case opens the address in whatever app handles it,
 * and any other value just brings up MainActivity. The Application passed to the constructor
 * starts every activity.
 */
package com.norlaria.ui.tools;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.norlaria.MainActivity;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class NotificationActionHelper implements OneSignal.OSNotificationOpenedHandler {

    private static final String TAG = "NotificationHelper";
    private final Application application;

    public NotificationActionHelper(Application application) {
        this.application = application;
    }

    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {

        // -----------------------------
        // Default values
        // -----------------------------
        String actionType = "default"; // video, url, announcement, watch_party
        String videoId = "";
        String url = "";
        String title = "";
        String message = "";

        // -----------------------------
        // Watch Party values
        // -----------------------------
        String roomCode = "";
        String hostName = "";
        String videoTitle = "";

        // -----------------------------
        // Read Notification Additional Data
        // -----------------------------
        JSONObject data = result.getNotification().getAdditionalData();

        // With no additional data every field keeps its default, so actionType stays "default" and
        // the switch only opens MainActivity.
        if (data != null) {

            actionType = data.optString("action_type", "default");
            videoId = data.optString("video_id", "");
            url = data.optString("url", "");
            title = data.optString("title", "");
            message = data.optString("message", "");

            // Watch Party
            roomCode = data.optString("room_code", "");
            hostName = data.optString("host_name", "");
            videoTitle = data.optString("video_title", "");

            Log.d(TAG,
                    "Notif Data: Type=" + actionType +
                            " Room=" + roomCode
            );
        }

        // -----------------------------
        // Intent To Main Activity
        // -----------------------------
        Intent mainIntent = new Intent(application, MainActivity.class);
        // NEW_TASK is required because activities are started from an Application context rather
        // than an Activity. REORDER_TO_FRONT brings an existing MainActivity instance forward
        // instead of stacking another one.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        switch (actionType) {

            // -----------------------------
            // Watch Party Action
            // -----------------------------
            case "watch_party":

                // An empty room code opens nothing at all, not even MainActivity. videoId and the
                // preview fields may still be empty strings here.
                if (!roomCode.isEmpty()) {

                    mainIntent.putExtra("OPEN_WATCH_PARTY", true);
                    mainIntent.putExtra("ROOM_CODE", roomCode);
                    mainIntent.putExtra("VIDEO_ID", videoId);

                    // Optional — useful for UI room preview
                    mainIntent.putExtra("HOST_NAME", hostName);
                    mainIntent.putExtra("VIDEO_TITLE", videoTitle);

                    application.startActivity(mainIntent);
                }

                break;

            // -----------------------------
            // Open Video
            // -----------------------------
            case "video":

                // Unlike watch_party, this case does not check videoId, so an empty string is
                // passed through as the extra.
                mainIntent.putExtra("OPEN_VIDEO", true);
                mainIntent.putExtra("VIDEO_ID", videoId);

                application.startActivity(mainIntent);

                break;

            // -----------------------------
            // Open URL
            // -----------------------------
            case "url":

                if (!url.isEmpty()) {

                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "http://" + url;
                    }

                    // This intent goes to whatever app handles ACTION_VIEW for the URI rather than
                    // to MainActivity, so it carries only NEW_TASK.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    application.startActivity(browserIntent);
                }

                break;

            // -----------------------------
            // Open Announcement
            // -----------------------------
            case "announcement":

                mainIntent.putExtra("SHOW_ANNOUNCEMENT", true);
                mainIntent.putExtra("ANNOUNCEMENT_TITLE", title);
                mainIntent.putExtra("ANNOUNCEMENT_MESSAGE", message);

                application.startActivity(mainIntent);

                break;

            // -----------------------------
            // Default Open App
            // -----------------------------
            default:

                // Reached for "default" and for any unrecognised action_type, and no extras are
                // added.
                application.startActivity(mainIntent);

                break;
        }
    }
}
