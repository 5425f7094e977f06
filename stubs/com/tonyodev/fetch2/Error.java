// Stand-in for com.tonyodev.fetch2.Error (Fetch2 downloader library, not served here): why a request
// was refused or a download failed.
package com.tonyodev.fetch2;

public enum Error {
    UNKNOWN(0),
    INVALID_REQUEST(1),
    CONNECTION_FAILED(2),
    HTTP_ERROR(3),
    WRITE_FAILED(4);

    private final int value;

    Error(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
