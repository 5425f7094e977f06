package com.norlaria.response;

import com.norlaria.models.Episode;

import java.util.List;

/**
 * One page of a season's episodes; more pages remain while current_page < pages. requestedPage is
 * not sent by the server: the caller stamps the page it asked for.
 */
public class EpisodeResponse {
    private List<Episode> data;
    private int current_page;
    private int pages;
    /**
     * Transient, so Gson neither fills nor writes it. It stays 0 until setRequestedPage is called.
     */
    private transient int requestedPage;

    public List<Episode> getData() { return data; }
    public int getCurrent_page() { return current_page; }
    public int getPages() { return pages; }

    public int getRequestedPage() { return requestedPage; }
    public void setRequestedPage(int requestedPage) { this.requestedPage = requestedPage; }
}
