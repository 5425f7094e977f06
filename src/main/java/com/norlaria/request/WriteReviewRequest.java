/*
 * Written review for one video, with a fractional rating, title, body and spoiler flag. The public
 * field names double as the JSON keys under Gson's default naming.
 */
package com.norlaria.request;

// --- REQUEST MODELS ---
public class WriteReviewRequest {
    public int video_id;
    public float rating;
    public String title;
    public String body;
    public boolean spoiler;

    public WriteReviewRequest(int video_id, float rating, String title, String body, boolean spoiler) {
        this.video_id = video_id;
        this.rating = rating;
        this.title = title;
        this.body = body;
        this.spoiler = spoiler;
    }
}
