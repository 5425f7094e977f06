package com.norlaria.models;

/**
 * Subscription state of the user; fields are read directly and named as the JSON keys. Dates use
 * the "yyyy-MM-dd HH:mm:ss" format.
 */
public class SubscriptionStatus {
    /**
     * False when the key is missing, so a missing value reads as not subscribed.
     */
    public boolean is_subscribed;
    public String status;
    public String plan;
    public String starts_at;
    public String ends_at;
}
