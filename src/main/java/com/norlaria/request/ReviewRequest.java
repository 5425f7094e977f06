/*
 * Review submission that scores one video on four separate criteria and adds a free-text comment.
 * The scores are primitive ints, so an unset score is sent as 0 rather than left out.
 */
package com.norlaria.request;

import com.google.gson.annotations.SerializedName;

public class ReviewRequest {
    @SerializedName("video_id")
    private int videoId;

    @SerializedName("story")
    private int story;

    @SerializedName("characters")
    private int characters;

    @SerializedName("art_animation")
    private int artAnimation;

    @SerializedName("sound_production")
    private int soundProduction;

    @SerializedName("comment")
    private String comment;

    /**
     * Arguments follow the field order: video, story, characters, art/animation, sound, comment.
     * Swapping two of the int scores still compiles.
     */
    public ReviewRequest(int videoId, int story, int characters, int artAnimation, int soundProduction, String comment) {
        this.videoId = videoId;
        this.story = story;
        this.characters = characters;
        this.artAnimation = artAnimation;
        this.soundProduction = soundProduction;
        this.comment = comment;
    }
}
