/*
 * Reply to a payment preparation request: success, whether a subscription is already active, and
 * the payment URL, plan name and message.
 */
package com.norlaria.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreparePaymentResponse implements Serializable {
    @SerializedName("success")
    private Boolean success;

    @SerializedName("has_active_subscription")
    private Boolean hasActiveSubscription;

    @SerializedName("payment_url")
    private String paymentUrl;

    @SerializedName("plan_name")
    private String planName;

    @SerializedName("message")
    private String message;

    // ------------------------
    // Getter yang aman
    // ------------------------
    public boolean isSuccess() {
        // The field is boxed, so a missing key leaves it null; the null check returns false
        // instead of throwing on unboxing.
        return success != null && success;
    }

    public boolean hasActiveSubscription() {
        return hasActiveSubscription != null && hasActiveSubscription;
    }

    public String getPaymentUrl() {
        // Missing strings come back empty, so callers should test with isEmpty rather than for
        // null.
        return paymentUrl != null ? paymentUrl : "";
    }

    public String getPlanName() {
        return planName != null ? planName : "";
    }

    public String getMessage() {
        return message != null ? message : "";
    }
}
