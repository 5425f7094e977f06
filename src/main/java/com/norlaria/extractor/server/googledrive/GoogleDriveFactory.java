/*
 * Recognises Google Drive file links with a fixed regular expression and turns each accepted URL
 * into a GoogleDriveServer, passing the caller's headers and timeout through unchanged.
 */
package com.norlaria.extractor.server.googledrive;

import android.content.Context;

import com.norlaria.extractor.server.Server;
import com.norlaria.extractor.server.ServerFactory;

import java.util.Map;
import java.util.regex.Pattern;

public class GoogleDriveFactory implements ServerFactory {

    private final Context context;
    private static final Pattern DRIVE_PATTERN =
            Pattern.compile(
                    "https?://(?:www\\.|docs\\.)?drive\\.google\\.com/(?:file/d/|open\\?id=|uc\\?id=|uc\\?export=download&id=)([\\w-]+)",
                    Pattern.CASE_INSENSITIVE);

    public GoogleDriveFactory(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported(String url) {
        return DRIVE_PATTERN.matcher(url).find();
    }

    @Override
    public Server createServer(String url, Map<String, String> headers, int timeoutMs) {
        return new GoogleDriveServer(url, headers, timeoutMs);
    }

    @Override
    public String getName() {
        return "GoogleDrive";
    }
}
