/*
 * Reply to a vote, with a message and the refreshed content ratings.
 */
package com.norlaria.response;

import com.google.gson.annotations.SerializedName;
import com.norlaria.models.ContentRatingItem;

import java.util.List;

public class VoteResponse {
    @SerializedName("message")
    public String message;

    @SerializedName("updated_ratings")
    public List<ContentRatingItem> updatedRatings; // Data rating baru
}
