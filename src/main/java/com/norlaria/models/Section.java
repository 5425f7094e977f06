/*
 * Home section model whose equality covers every field, so a reloaded section with the same data
 * counts as the same item.
 */
package com.norlaria.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Home section: a titled row of videos. equals compares the content, so an unchanged section is
 * not rebound.
 */
public class Section {
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("videos")
    private List<video> videos;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public List<video> getVideos() { return videos; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Section)) return false;
        Section s = (Section) o;
        // The videos comparison is List.equals, element by element under video's own equals, so
        // one changed video makes the whole section unequal.
        return id == s.id && Objects.equals(title, s.title)
                && Objects.equals(subtitle, s.subtitle) && Objects.equals(videos, s.videos);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal sections hash alike.
        return Objects.hash(id, title, subtitle, videos);
    }
}
