package com.norlaria.response;

import com.norlaria.models.video;

import java.util.List;

/**
 * One page of search or listing results.
 */
public class SearchResponses {
    /**
     * Null, not empty, when the reply has no videos key.
     */
    private List<video> videos;

    public List<video> getVideos() { return videos; }
}
