/*
 * Lists badges, each showing a name and a Glide-loaded icon, and opens a details dialog for the
 * tapped one. submitList swaps the backing list and redraws every row, while each bind wires its
 * own click to QuestDetailsDialog.showBadge.
 */
package com.norlaria.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norlaria.R;
import com.norlaria.response.UserStatsResponse;
import com.norlaria.ui.tools.QuestDetailsDialog;

import java.util.ArrayList;
import java.util.List;

public class BadgeAdapter extends RecyclerView.Adapter<BadgeAdapter.ViewHolder> {
    private List<UserStatsResponse.BadgeItem> items = new ArrayList<>();

    public void submitList(List<UserStatsResponse.BadgeItem> newItems) {
        // Keeps the caller's list itself rather than a copy; a null list is tolerated because
        // getItemCount then reports 0.
        this.items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_badge_grid, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserStatsResponse.BadgeItem item = items.get(position);
        holder.name.setText(item.name);
        // Glide is tied to the item view, so a recycled row's new load replaces the request made
        // for its previous badge.
        Glide.with(holder.itemView).load(item.icon).into(holder.icon);

        // Show Details on Click
        holder.itemView.setOnClickListener(v -> {
            // item is captured per bind, so the dialog shows the badge currently shown in this
            // row.
            QuestDetailsDialog.showBadge(v.getContext(), item);
        });
    }

    @Override
    public int getItemCount() { return items != null ? items.size() : 0; }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_badge);
            name = itemView.findViewById(R.id.tv_badge_name);
        }
    }
}
