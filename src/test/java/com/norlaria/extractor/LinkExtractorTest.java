/*
 * Checks LinkExtractor against the outside servers started before each test. Each case hands URLs
 * to the extractor singleton and collects its asynchronous answer in a Result, which pumps the
 * main looper until a callback fires or 20 seconds pass. The cases cover one link per variant from
 * HLS masters, direct file links that are fetched to confirm they serve an MP4, error texts
 * reaching the callback, the first-success rule of extractLinksFromMultiple, and which server
 * types ServerUtils accepts for playing or downloading.
 */
package com.norlaria.extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.norlaria.extractor.callback.ExtractorCallback;
import com.norlaria.extractor.callback.ExtractorListener;
import com.norlaria.extractor.model.ExtractorLink;
import com.norlaria.extractor.util.HttpClient;
import com.norlaria.extractor.util.ServerUtils;
import com.norlaria.models.Server;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import outside.OutsideServers;

@RunWith(RobolectricTestRunner.class)
public class LinkExtractorTest {

    private LinkExtractor extractor;

    @Before
    public void setUp() throws Exception {
        OutsideServers.start();
        extractor = LinkExtractor.getInstance(RuntimeEnvironment.getApplication());
    }

    /** What a screen's ExtractorCallback receives: the links, or the error text. */
    private static class Result implements ExtractorCallback, ExtractorListener<List<ExtractorLink>> {
        List<ExtractorLink> links;
        String error;
        /**
         * Set by either callback; await polls it, and error stays null on success.
         */
        boolean done;

        @Override public void onSuccess(List<ExtractorLink> result) { links = result; done = true; }
        @Override public void onError(String e) { error = e; done = true; }
        @Override public void onLoading() { }

        /** The links, failing the test with the error when there are none. */
        List<ExtractorLink> links() {
            // The error text is also the assertion message, so a failed extraction reports the
            // server's own error.
            assertNull(error, error);
            return links;
        }

        Result await() throws InterruptedException {
            // A 20 s deadline; each pass idles the main looper so callbacks posted to it run, then
            // sleeps 10 ms to let background work go on, about 2000 passes at most.
            long end = System.currentTimeMillis() + 20000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Reached with done still false only when the deadline passed.
            assertTrue("no callback", done);
            return this;
        }
    }

    private Result extract(String url) throws InterruptedException {
        Result r = new Result();
        // The cast makes the call bind to the ExtractorCallback parameter type, since Result is
        // also an ExtractorListener.
        extractor.extractLinks(url, (ExtractorCallback) r);
        return r.await();
    }

    private void assertVariants(String url, String name, String firstUrl) throws InterruptedException {
        List<ExtractorLink> links = extract(url).links();
        // The URL is the message so the failing host is named; every host here must give exactly
        // four variants, with the first checked by name and URL.
        assertEquals(url, 4, links.size());
        assertEquals(name, links.get(0).getName());
        assertEquals(firstUrl, links.get(0).getUrl());
    }

    @Test
    public void hlsServersGiveOneLinkPerVariantOfTheMaster() throws Exception {
        // relative, root-relative and absolute variant URIs; VidGuard's master needs the decoded sig
        assertVariants("https://lulustream.com/e/e1101", "Lulustream", "https://lulustream.com/hls/e1101/index-1080.m3u8");
        assertVariants("https://vidguard.to/e/e1101", "VidGuard", "https://vidguard.to/hls/e1101/index-1080.m3u8");
        assertVariants("https://earnvids.com/embed/m6", "Earnvids", "https://movearnpre.com/hls2/m6/index-1080.m3u8");
        assertVariants("https://darkibox.com/embed-e1105.html", "Darkibox", "https://darkibox.com/hls/e1105_1080/index-v1-a1.m3u8");
        assertVariants("https://goodstream.one/video/embed/e1106", "Goodstream", "https://goodstream.one/hls/e1106/index-1080.m3u8");
    }

    @Test
    public void fileServersGiveDirectFiles() throws Exception {
        // Index 1 is the 720p file, so the list's order puts 720p second.
        List<ExtractorLink> vidtube = extract("https://vidtube.one/embed-e1101.html").links();
        assertEquals(4, vidtube.size());
        assertEquals("https://vidtube.one/files/e1101_720p.mp4", vidtube.get(1).getUrl());
        assertEquals("720p", vidtube.get(1).getQuality());

        List<ExtractorLink> mixdrop = extract("https://mixdrop.co/e/m5").links();
        assertEquals(1, mixdrop.size());
        assertTrue(mixdrop.get(0).getUrl().startsWith("https://mixdrop.co/v/m5.mp4?s="));

        // Drive's link is the confirm URL of its virus-scan page
        List<ExtractorLink> drive = extract("https://drive.google.com/file/d/1000000M4drivefileidentifier0004/view").links();
        assertEquals(1, drive.size());
        assertTrue(drive.get(0).getUrl(), drive.get(0).getUrl().contains("confirm="));

        // Each link is fetched with its own headers and a 5000 ms timeout; "ftyp" is the MP4
        // file-type box near a file's start, so finding it shows the URL serves an MP4 rather than
        // an error page.
        for (ExtractorLink link : Arrays.asList(vidtube.get(1), mixdrop.get(0), drive.get(0))) {
            String body = HttpClient.get(link.getUrl(), link.getHeaders(), 5000);
            assertNotNull(link.getUrl(), body);
            assertTrue(link.getUrl(), body.contains("ftyp"));
        }
    }

    @Test
    public void failuresReachTheCallbackAsTheirServersError() throws Exception {
        // An unknown host gets a generic text; a known one prefixes its error with the server
        // name.
        assertEquals("No server found for URL: https://example.org/v/1", extract("https://example.org/v/1").error);
        assertEquals("Earnvids: Empty response from page.", extract("https://earnvids.com/embed/gone").error);
        assertEquals("VidTube: File deleted or not found.", extract("https://vidtube.one/embed-gone.html").error);
    }

    @Test
    public void extractLinksFromMultipleGivesTheFirstNonEmptyResult() throws Exception {
        Result r = new Result();
        // The first two URLs fail (no server, deleted file) and the third succeeds, so the single
        // link comes from the third.
        extractor.extractLinksFromMultiple(Arrays.asList("https://example.org/v/1", "https://vidtube.one/embed-gone.html",
                "https://mixdrop.co/e/m5", "https://lulustream.com/e/m5"), r);
        List<ExtractorLink> links = r.await().links();
        assertEquals(1, links.size());
        assertEquals("Mixdrop", links.get(0).getName());

        Result none = new Result();
        extractor.extractLinksFromMultiple(Arrays.asList("https://example.org/v/1", "https://vidtube.one/embed-gone.html"), none);
        // When every URL fails, one generic error is reported instead of the per-server texts.
        assertEquals("No valid server found for any of the URLs", none.await().error);
    }

    @Test
    public void serverUtilsSendsTheExtractorsLabelsToTheExtractorAndDownloadsDirectFiles() {
        // Three servers: a labelled mp4, a backup and an embed.
        Server[] servers = new Gson().fromJson("[{\"label\":\"Lulustream 720p\",\"type\":\"mp4\"},"
                + "{\"label\":\"BACKUP\",\"type\":\"backup\"},{\"label\":\"uqload\",\"type\":\"embed\"}]", Server[].class);
        // The labelled mp4 goes to the extractor, the backup is refused there but allowed for
        // download, and the embed cannot be downloaded.
        assertTrue(ServerUtils.isSupported(servers[0]));
        assertFalse(ServerUtils.isSupported(servers[1]));
        assertTrue(ServerUtils.isSupportedForDownload(servers[1]));
        assertFalse(ServerUtils.isSupportedForDownload(servers[2]));
    }
}
