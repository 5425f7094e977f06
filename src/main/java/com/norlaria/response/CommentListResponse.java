package com.norlaria.response;

import com.norlaria.models.Comment;

import java.util.List;

/**
 * One page of top-level comments of a video, replies nested inside each comment.
 */
public class CommentListResponse {
    private boolean success;
    /**
     * Null, not empty, when the reply has no comments key.
     */
    private List<Comment> comments;
    private Pagination pagination;

    public boolean isSuccess() { return success; }
    public List<Comment> getComments() { return comments; }
    public Pagination getPagination() { return pagination; }

    public static class Pagination {
        /**
         * More pages remain while the page asked for is below this; 0 when the key is missing.
         */
        private int last_page;

        public int getLast_page() { return last_page; }
    }
}
