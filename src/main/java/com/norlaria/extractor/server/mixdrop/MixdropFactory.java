/*
 * Lets the engine recognise and build Mixdrop extractors: isSupported tests a URL against the
 * pattern PatternHelper keeps under "mixdrop", and createServer wraps the URL, headers and timeout
 * in a MixdropServer.
 */
package com.norlaria.extractor.server.mixdrop;

import android.content.Context;

import com.norlaria.extractor.server.Server;
import com.norlaria.extractor.server.ServerFactory;
import com.norlaria.extractor.util.PatternHelper;

import java.util.Map;

public class MixdropFactory implements ServerFactory {
    private final Context context;

    public MixdropFactory(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported(String url) {
        // find matches anywhere in the URL rather than requiring the whole string to match.
        return PatternHelper.getPattern(context, "mixdrop").matcher(url).find();
    }

    @Override
    public Server createServer(String url, Map<String, String> headers, int timeoutMs) {
        return new MixdropServer(url, headers, timeoutMs);
    }

    @Override
    public String getName() {
        return "Mixdrop";
    }
}
