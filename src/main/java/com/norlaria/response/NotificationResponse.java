/*
 * One batch of notification items plus the unread count. The count is a separate field, so nothing
 * ties it to the size of the list.
 */
package com.norlaria.response;

import com.google.gson.annotations.SerializedName;
import com.norlaria.models.NotificationItem;

import java.util.List;

public class NotificationResponse {

    @SerializedName("data")
    private List<NotificationItem> data;

    @SerializedName("unread_count")
    private int unreadCount;

    public List<NotificationItem> getData() { return data; }
    public int getUnreadCount() { return unreadCount; }

}
