/*
 * Recognises Goodstream URLs with the pattern that PatternHelper supplies for the key
 * "goodstream", and passes each accepted URL, along with the headers and timeout, straight to a
 * new GoodstreamServer.
 */
package com.norlaria.extractor.server.goodstream;

import android.content.Context;

import com.norlaria.extractor.server.Server;
import com.norlaria.extractor.server.ServerFactory;
import com.norlaria.extractor.util.PatternHelper;

import java.util.Map;
import java.util.regex.Pattern;

public class GoodstreamFactory implements ServerFactory {
    private final Context context;

    public GoodstreamFactory(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported(String url) {
        // The pattern is looked up again on every call, and find() accepts a match anywhere in the
        // URL.
        Pattern pattern = PatternHelper.getPattern(context, "goodstream");
        return pattern.matcher(url).find();
    }

    @Override
    public Server createServer(String url, Map<String, String> headers, int timeoutMs) {
        return new GoodstreamServer(url, headers, timeoutMs);
    }

    @Override
    public String getName() {
        return "Goodstream";
    }
}
