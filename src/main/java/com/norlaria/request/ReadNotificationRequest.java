package com.norlaria.request;

/**
 * Body for marking a single notification read; no caller sends it yet.
 */
public class ReadNotificationRequest {
}
