// Stand-in for com.tonyodev.fetch2okhttp.OkHttpDownloader (Fetch2 downloader library, not served
// here): downloads through the served OkHttp client it is given.
package com.tonyodev.fetch2okhttp;

import com.tonyodev.fetch2core.Downloader;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDownloader implements Downloader {

    private final OkHttpClient client;

    public OkHttpDownloader(OkHttpClient client) {
        // A null client gets OkHttp's defaults here; Fetch2 builds one with its own timeouts.
        this.client = client != null ? client : new OkHttpClient();
    }

    @Override
    public Response execute(String url, Map<String, String> headers, long offset) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            request.addHeader(h.getKey(), h.getValue());
        }
        if (offset > 0) {
            request.header("Range", "bytes=" + offset + "-");
        }
        return client.newCall(request.build()).execute();
    }
}
