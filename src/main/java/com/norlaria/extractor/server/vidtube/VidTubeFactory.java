package com.norlaria.extractor.server.vidtube;

import android.content.Context;

import com.norlaria.extractor.server.Server;
import com.norlaria.extractor.server.ServerFactory;
import com.norlaria.extractor.util.PatternHelper;

import java.util.Map;
import java.util.regex.Pattern;

public class VidTubeFactory implements ServerFactory {

    private final Context context;

    public VidTubeFactory(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported(String url) {
        Pattern pattern = PatternHelper.getPattern(context, "vidtube");
        // Known hosts match directly; anything else goes through the pattern
        return url.contains("vidtube.one") || url.contains("vidtube.pro") || url.contains("vidtube.cam") || pattern.matcher(url).find();
    }

    @Override
    public Server createServer(String url, Map<String, String> headers, int timeout) {
        return new VidTubeServer(url, headers, timeout);
    }

    @Override
    public String getName() {
        return "VidTube";
    }
}
