package com.norlaria.response;

import com.norlaria.models.Tab;

import java.util.List;

/**
 * Tabs offered for the home screen.
 */
public class HomeResponse {
    /**
     * Null, not an empty list, when the JSON has no tabs key.
     */
    private List<Tab> tabs;

    public List<Tab> getTabs() { return tabs; }
}
