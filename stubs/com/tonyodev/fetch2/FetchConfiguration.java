// Stand-in for com.tonyodev.fetch2.FetchConfiguration (Fetch2 downloader library, not served here).
// Downloads live in memory, so the namespace (the real library's database name) and the logging
// and auto-start switches change nothing: queued downloads always start by themselves.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import okhttp3.OkHttpClient;

public class FetchConfiguration {

    final Context context;
    final int concurrentLimit;
    final Downloader downloader;

    private FetchConfiguration(Builder b) {
        context = b.context;
        concurrentLimit = b.concurrentLimit;
        // Defaults to OkHttp here; the real library defaults to HttpUrlConnectionDownloader.
        downloader = b.downloader != null ? b.downloader : new OkHttpDownloader(new OkHttpClient());
    }

    public static class Builder {
        private final Context context;
        private int concurrentLimit = 1;
        private Downloader downloader;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            concurrentLimit = limit;
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder setNamespace(String namespace) {
            return this;
        }

        public Builder enableLogging(boolean enabled) {
            return this;
        }

        public Builder enableAutoStart(boolean enabled) {
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
