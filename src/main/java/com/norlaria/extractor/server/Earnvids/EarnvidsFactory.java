/*
 * Claims a URL for the Earnvids handler when the earnvids pattern from PatternHelper is found
 * anywhere in it, and creates an EarnvidsServer for that URL.
 */
package com.norlaria.extractor.server.Earnvids;

import android.content.Context;

import com.norlaria.extractor.server.Server;
import com.norlaria.extractor.server.ServerFactory;
import com.norlaria.extractor.util.PatternHelper;

import java.util.Map;

public class EarnvidsFactory implements ServerFactory {
    private final Context context;

    public EarnvidsFactory(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported(String url) {
        // find() accepts a match anywhere in the URL, not only a match of the whole string.
        return PatternHelper.getPattern(context, "earnvids").matcher(url).find();
    }

    @Override
    public Server createServer(String url, Map<String, String> headers, int timeoutMs) {
        return new EarnvidsServer(url, headers, timeoutMs);
    }

    @Override
    public String getName() {
        return "Earnvids";
    }
}
