package com.norlaria.extractor.server.vidguard;

import android.content.Context;

import com.norlaria.extractor.server.Server;
import com.norlaria.extractor.server.ServerFactory;
import com.norlaria.extractor.util.PatternHelper;

import java.util.Map;
import java.util.regex.Pattern;

public class VidGuardFactory implements ServerFactory {

    private final Context context;

    public VidGuardFactory(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported(String url) {
        Pattern pattern = PatternHelper.getPattern(context, "vidguard");
        return pattern.matcher(url).find();
    }

    @Override
    public Server createServer(String url, Map<String, String> headers, int timeout) {
        return new VidGuardServer(url, headers, timeout);
    }

    @Override
    public String getName() {
        return "VidGuard";
    }
}
