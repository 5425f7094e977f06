/*
 * Acknowledgement of a trace event, holding only a status and a message.
 */
package com.norlaria.response;

import com.google.gson.annotations.SerializedName;

// --- RESPONSES ---
public class TraceResponse {
    @SerializedName("status") public String status;
    @SerializedName("message") public String message;
}
