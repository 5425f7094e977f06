package com.norlaria.response;

/**
 * Reply to creating or editing a comment; the app reads only the HTTP status.
 */
public class CommentResponse {
}
