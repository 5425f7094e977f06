/*
 * Recognises Lulustream URLs by searching them with the pattern PatternHelper supplies for the key
 * "lulustream", and wraps each accepted URL, headers and timeout in a new LulustreamServer. The
 * pattern is fetched again on every isSupported call.
 */
package com.norlaria.extractor.server.lulustream;

import android.content.Context;

import com.norlaria.extractor.server.Server;
import com.norlaria.extractor.server.ServerFactory;
import com.norlaria.extractor.util.PatternHelper;

import java.util.Map;
import java.util.regex.Pattern;

public class LulustreamFactory implements ServerFactory {

    private final Context context;

    public LulustreamFactory(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported(String url) {
        Pattern pattern = PatternHelper.getPattern(context, "lulustream");
        return pattern.matcher(url).find();
    }

    @Override
    public Server createServer(String url, Map<String, String> headers, int timeoutMs) {
        return new LulustreamServer(url, headers, timeoutMs);
    }

    @Override
    public String getName() {
        return "Lulustream";
    }
}
