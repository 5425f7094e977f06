/*
 * Lets the user choose and reorder episodes for a batch download. episodes holds the displayed
 * order, which onItemMove changes during a drag, and selectedEpisodes holds the checked subset,
 * which setData fills with every episode. Touching a row's drag handle asks the host through
 * OnStartDragListener to start the drag, and getSelectedEpisodes combines both lists to return the
 * checked episodes in display order.
 */
package com.norlaria.adapters;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.R;
import com.norlaria.models.Episode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BatchDownloadAdapter extends RecyclerView.Adapter<BatchDownloadAdapter.ViewHolder> {

    private final List<Episode> episodes = new ArrayList<>();
    /**
     * Membership is tested with contains and remove, so it depends on Episode equality; the order
     * of this list is never used.
     */
    private final List<Episode> selectedEpisodes = new ArrayList<>();
    private final OnStartDragListener dragListener;

    // Interface for the drag listener
    public interface OnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    public BatchDownloadAdapter(OnStartDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setData(List<Episode> episodeList) {
        episodes.clear();
        episodes.addAll(episodeList);
        selectedEpisodes.clear();
        // Default to selecting all episodes
        selectedEpisodes.addAll(episodeList);
        notifyDataSetChanged();
    }

    public List<Episode> getSelectedEpisodes() {
        // Return episodes in the current displayed order which is managed by drag-and-drop
        List<Episode> orderedSelectedEpisodes = new ArrayList<>();
        for (Episode episode : episodes) {
            // Walks the display order and keeps the checked ones, e.g. with order C, A, B and A
            // and C checked, the result is C, A.
            if (selectedEpisodes.contains(episode)) {
                orderedSelectedEpisodes.add(episode);
            }
        }
        return orderedSelectedEpisodes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Episode episode = episodes.get(position);
        holder.title.setText("الحلقة " + episode.getEpisodeNumber() + " - S" + episode.getSeason_number());

        // The old listener is removed first so that setting a recycled checkbox's state does not
        // edit the selection of the episode previously bound to it.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedEpisodes.contains(episode));

        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The guard keeps duplicates out of the selection when the box is checked again.
                if (!selectedEpisodes.contains(episode)) {
                    selectedEpisodes.add(episode);
                }
            } else {
                selectedEpisodes.remove(episode);
            }
        });

        // Set touch listener for the drag handle
        holder.dragHandle.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dragListener.onStartDrag(holder);
            }
            // Returning false leaves the touch unconsumed, so the handle's normal touch handling
            // still runs.
            return false;
        });

        if (episode.getServers() == null || episode.getServers().isEmpty()) {
            holder.status.setText("لا يوجد سيرفرات");
            holder.status.setTextColor(0xFFFF0000);
            holder.checkBox.setEnabled(false);
            // The listener is already attached, so this uncheck also removes the episode from
            // selectedEpisodes.
            holder.checkBox.setChecked(false);
        } else {
            holder.status.setText(episode.getServers().size() + " سيرفرات متاحة");
            holder.status.setTextColor(0xFF4CAF50);
            // Re-enabled because a recycled holder may have been disabled by an earlier episode
            // with no servers.
            holder.checkBox.setEnabled(true);
        }
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, status;
        CheckBox checkBox;
        ImageView dragHandle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.ep_title);
            status = itemView.findViewById(R.id.ep_status);
            checkBox = itemView.findViewById(R.id.checkbox_select);
            dragHandle = itemView.findViewById(R.id.drag_handle);
        }
    }

    // Method to handle the actual item move
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(episodes, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(episodes, i, i - 1);
            }
        }
        // One move notification matches the shifted list, e.g. moving 1 to 3 swaps positions 1 and
        // 2, then 2 and 3, so the item lands at 3 and the two after it move up one.
        notifyItemMoved(fromPosition, toPosition);
    }
}
