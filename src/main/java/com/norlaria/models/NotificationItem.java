/*
 * Holds one notification parsed by Gson, with the sender in a nested Actor and a video preview in
 * a nested VideoSnippet. Callers read fields through getters. roomCode is the only field with a
 * setter, so it is the only one code can change after parsing.
 */
package com.norlaria.models;

import com.google.gson.annotations.SerializedName;

public class NotificationItem {
    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("time_ago")
    private String timeAgo;

    @SerializedName("is_read")
    private boolean isRead;

    /**
     * Null when the JSON has no actor object, so check it before reading id, name or avatar.
     */
    @SerializedName("actor")
    private Actor actor;

    /**
     * Null when the JSON has no video object.
     */
    @SerializedName("video")
    private VideoSnippet video;

    @SerializedName("room_code")
    private String roomCode;

    public int getId() { return id; }
    public String getType() { return type; }
    public boolean isRead() { return isRead; }
    public String getTimeAgo() { return timeAgo; }
    public String getMessage() { return message; }
    public Actor getActor() { return actor; }
    public VideoSnippet getVideo() { return video; }
    public String getRoomCode() { return roomCode; }

    /**
     * Its public fields are filled straight from the nested JSON object and can be changed freely.
     */
    public static class Actor {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("avatar")
        public String avatar;
    }

    public static class VideoSnippet {
        @SerializedName("id")
        public int id;
        @SerializedName("cover")
        public String cover;
    }

    /**
     * Lets code replace the room code after Gson has filled it.
     */
    public void setRoomCode(String code) {
        this.roomCode = code;
    }

}
