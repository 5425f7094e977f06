// Stand-in for com.tonyodev.fetch2.Request (Fetch2 downloader library, not served here): a URL to
// download into a file. The id is the same for the same URL and file.
package com.tonyodev.fetch2;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    private final String url;
    private final String file;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Priority priority = Priority.NORMAL;
    private NetworkType networkType = NetworkType.ALL;
    private String tag;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public int getId() {
        return 31 * url.hashCode() + file.hashCode();
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * Fetch2 exposes these as public getters; in this stub they are package-private.
     */
    Priority priority() {
        return priority;
    }

    NetworkType networkType() {
        return networkType;
    }

    String tag() {
        return tag;
    }

    Map<String, String> headers() {
        return headers;
    }
}
