package com.google.android.gms.common.api;

/** Stand-in for Google Play services' Status: the message of a result, or null. */
public class Status {
    private final String statusMessage;

    public Status(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
