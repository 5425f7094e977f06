/*
 * Holds whether an item is recommended and a total count of recommendations. The constructor sets
 * both, and plain getters and setters are provided, but the fields are also public and can be read
 * or written directly.
 */
package com.norlaria.response;

public class recommendationsResponse {
    public boolean is_recommended;
    public int total_recommendations;

    public recommendationsResponse(boolean is_recommended, int total_recommendations) {
        this.is_recommended = is_recommended;
        this.total_recommendations = total_recommendations;
    }

    public boolean isIs_recommended() {
        return is_recommended;
    }

    public void setIs_recommended(boolean is_recommended) {
        this.is_recommended = is_recommended;
    }

    public int getTotal_recommendations() {
        return total_recommendations;
    }

    public void setTotal_recommendations(int total_recommendations) {
        this.total_recommendations = total_recommendations;
    }
}
