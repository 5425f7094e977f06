/*
 * One page of videos from a filtered search, plus its paging data. No field has SerializedName, so
 * JSON keys must match field names such as current_page under Gson's default naming, while the
 * getters use camelCase.
 */
package com.norlaria.response;

import com.norlaria.models.video;

import java.util.List;

public class SearchByOptionResponse {
    private List<video> videos;
    private Pagination pagination;

    public List<video> getVideos() { return videos; }
    public Pagination getPagination() { return pagination; }

    public static class Pagination {
        private int current_page;
        private int last_page;
        private int per_page;
        private int total;

        public int getCurrentPage() { return current_page; }
        public int getLastPage() { return last_page; }
        public int getPerPage() { return per_page; }
        public int getTotal() { return total; }
    }
}
