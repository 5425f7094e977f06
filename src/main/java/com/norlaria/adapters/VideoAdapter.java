/*
 * Shows video items as poster cards with a title and passes the tapped item to an
 * OnVideoClickListener supplied by the caller. Views are inflated with the context given at
 * construction. Each bind sets the title, starts a Glide poster load and attaches a click handler
 * that captures that row's item.
 */
package com.norlaria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norlaria.R;
import com.norlaria.models.video;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    private final List<video> videoList;
    private final Context context;
    private final OnVideoClickListener listener;

    public interface OnVideoClickListener {
        void onVideoClick(video clickedVideo);
    }

    public VideoAdapter(Context context, List<video> videoList, OnVideoClickListener listener) {
        this.context = context;
        this.videoList = videoList;
        // Called on every tap without a null check, so a listener is required.
        this.listener = listener;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // The title prefers the series title; a null or empty one falls back to the video name,
        // e.g. a series title of "" shows getVideoName().
        video item = videoList.get(position);

        // Bind data to views
        holder.textTitle.setText(item.getSeries_title() != null && !item.getSeries_title().isEmpty()
                ? item.getSeries_title()
                : item.getVideoName());

        // Shows the shimmer colour while loading and the brand colour if the load fails.
        Glide.with(context)
                .load(item.getVideoCover())
                .placeholder(R.color.shimmer_background)
                .error(R.color.brand_red)
                .into(holder.imagePoster);

        // Handle click event
        holder.itemView.setOnClickListener(v -> listener.onVideoClick(item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called on it.
        return videoList != null ? videoList.size() : 0;
    }

    // ViewHolder class
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView imagePoster;
        TextView textTitle;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            imagePoster = itemView.findViewById(R.id.imagePoster);
            textTitle = itemView.findViewById(R.id.textTitle);
        }
    }
}
