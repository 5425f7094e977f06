package com.norlaria.models;

/**
 * Watch party chat message stored under the room's chat node. The no-arg constructor is needed to
 * read messages back.
 */
public class ChatMessage {
    private String senderId;
    private String senderName;
    private String message;
    private String avatar;
    private long timestamp;

    /**
     * Leaves every field at its default: null strings and a zero timestamp.
     */
    public ChatMessage() {}

    public ChatMessage(String senderId, String senderName, String message, String avatar, long timestamp) {
        this.senderId = senderId;
        this.senderName = senderName;
        this.message = message;
        this.avatar = avatar;
        this.timestamp = timestamp;
    }

    public String getSenderId() { return senderId; }
    public String getSenderName() { return senderName; }
    public String getMessage() { return message; }
    public String getAvatar() { return avatar; }
    public long getTimestamp() { return timestamp; }
}
