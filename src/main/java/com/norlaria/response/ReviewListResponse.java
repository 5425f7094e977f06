/*
 * One page of reviews, with the current and last page numbers.
 */
package com.norlaria.response;

import com.norlaria.models.Review;

import java.util.ArrayList;

public class ReviewListResponse {
    public ArrayList<Review> data;
    public int current_page;
    public int last_page;
}
