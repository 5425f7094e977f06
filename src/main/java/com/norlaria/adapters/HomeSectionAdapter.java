/*
 * Shows home screen sections, each a titled row holding a horizontal list of videos. Each bind
 * sets the title and shows the subtitle only when it is non-empty. It then builds a fresh
 * VideoAdapter over the section's videos, and an item click there starts ContentActivtiy with the
 * video id under the content_id extra. Holders set their horizontal layout manager once at
 * creation, so rebinding only swaps the inner adapter.
 */
package com.norlaria.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.R;
import com.norlaria.models.Section;
import com.norlaria.ui.details.ContentActivtiy;

public class HomeSectionAdapter extends ListAdapter<Section, HomeSectionAdapter.SectionViewHolder> {

    /**
     * Sections match by id and contents by the model's equals.
     */
    private static final DiffUtil.ItemCallback<Section> DIFF_CALLBACK = new DiffUtil.ItemCallback<Section>() {
        @Override
        public boolean areItemsTheSame(@NonNull Section oldItem, @NonNull Section newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Section oldItem, @NonNull Section newItem) {
            return oldItem.equals(newItem);
        }
    };

    public HomeSectionAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_section, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        Section section = getItem(position);

        holder.title.setText(section.getTitle());
        String subtitle = section.getSubtitle();
        // TextUtils.isEmpty treats null and an empty string alike, so both hide the subtitle view
        // instead of leaving a blank line.
        if (TextUtils.isEmpty(subtitle)) {
            holder.secendTitle.setVisibility(View.GONE);
        } else {
            holder.secendTitle.setVisibility(View.VISIBLE);
            holder.secendTitle.setText(subtitle);

        }

        // A new inner adapter is made on every bind, so a recycled row shows its new section's
        // videos instead of the previous section's.
        VideoAdapter adapter = new VideoAdapter(holder.itemView.getContext(),
                section.getVideos(),
                video -> {
                    Context context = holder.itemView.getContext();
                    Intent intent = new Intent(context, ContentActivtiy.class);
                    intent.putExtra("content_id", video.getVideoId()); // only the id is passed
                    context.startActivity(intent);
                });
        holder.recyclerView.setAdapter(adapter);

        // Prefetching optimization
        holder.recyclerView.setItemViewCacheSize(20);
        holder.recyclerView.setDrawingCacheEnabled(true);
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView title, secendTitle;
        RecyclerView recyclerView;

        SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.sectionTitle);
            secendTitle = itemView.findViewById(R.id.secendTitle);
            recyclerView = itemView.findViewById(R.id.sectionRecyclerView);

            // Set once here rather than in bind, since a holder keeps the same RecyclerView across
            // rebinds.
            recyclerView.setLayoutManager(
                    new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        }
    }
}
