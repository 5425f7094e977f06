package com.norlaria.request;

/**
 * Body of a comment report; no caller fills it yet.
 */
public class ReportRequest {
}
