/*
 * Claims a URL for the darkibox handler when the darkibox pattern from PatternHelper is found
 * anywhere in it, and creates a darkiboxServer for that URL.
 */
package com.norlaria.extractor.server.darkibox;

import android.content.Context;

import com.norlaria.extractor.server.Server;
import com.norlaria.extractor.server.ServerFactory;
import com.norlaria.extractor.util.PatternHelper;

import java.util.Map;

public class darkiboxFactory implements ServerFactory {
    private final Context context;

    public darkiboxFactory(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported(String url) {
        // find() accepts a match anywhere in the URL, not only a match of the whole string.
        return PatternHelper.getPattern(context, "darkibox").matcher(url).find();
    }

    @Override
    public Server createServer(String url, Map<String, String> headers, int timeoutMs) {
        return new darkiboxServer(url, headers, timeoutMs);
    }

    @Override
    public String getName() {
        return "darkibox";
    }
}
