/*
 * Comment sent to the server, tied to a video and optionally to a parent comment. It can be built
 * in one call or filled through the no-argument constructor and setters. Without SerializedName,
 * the JSON keys are the field names under Gson's default naming.
 */
package com.norlaria.request;

public class CommentRequest {
    private String body;
    private Integer video_id; // Integer biar bisa null
    private Integer parent_id; // Integer biar bisa null

    public CommentRequest(String body, Integer video_id, Integer parent_id) {
        this.body = body;
        this.video_id = video_id;
        this.parent_id = parent_id;
    }
    public CommentRequest() {}

    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public Integer getVideo_id() { return video_id; }
    public void setVideo_id(Integer video_id) { this.video_id = video_id; }
    public Integer getParent_id() { return parent_id; }
    public void setParent_id(Integer parent_id) { this.parent_id = parent_id; }
}
