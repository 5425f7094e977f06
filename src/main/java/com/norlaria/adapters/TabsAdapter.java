/*
 * Shows each Tab as a RecyclerView tile with its title, a Glide-loaded image with 12 dp rounded
 * corners and a selection marker. A tap adds the tile's tab to selectedTabs or removes it, then
 * asks RecyclerView to rebind that row. Every bind reads the marker state back from that list. The
 * adapter keeps the caller's list by reference and reads it on each bind and count, so edits made
 * elsewhere show only after a notify call. Selection lookups use contains and remove, so they
 * depend on Tab's equals.
 */
package com.norlaria.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.norlaria.R;
import com.norlaria.models.Tab;

import java.util.ArrayList;
import java.util.List;

public class TabsAdapter extends RecyclerView.Adapter<TabsAdapter.TabViewHolder> {
    private List<Tab> tabList;
    /**
     * Never holds duplicates, since a tab is added only when contains is false; order follows tap
     * order.
     */
    private List<Tab> selectedTabs = new ArrayList<>();

    public TabsAdapter(List<Tab> tabList) {
        this.tabList = tabList;
    }

    /**
     * Returns the live list, so changes the caller makes alter what the next bind shows.
     */
    public List<Tab> getSelectedTabs() {
        return selectedTabs;
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_tab_item, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        Tab tab = tabList.get(position);
        holder.tabTitle.setText(tab.getTitle());

        Glide.with(holder.tabImage.getContext())
                .load(tab.getImage())
                .placeholder(R.color.brand_red)
                .centerCrop()
                .into(holder.tabImage);

        float cornerRadius = holder.dpToPx(12);
        holder.tabImage.setShapeAppearanceModel(
                holder.tabImage.getShapeAppearanceModel().toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, cornerRadius)
                        .build()
        );

        // Recycled holders keep the previous row's marker, so it must be set on every bind, not
        // only on click.
        boolean isSelected = selectedTabs.contains(tab);
        holder.selectionIndicator.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(v -> {
            // Read at click time because the bound position can be stale after moves; NO_POSITION
            // means the row is being removed or is not yet laid out.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }

            Tab clickedTab = tabList.get(adapterPosition);

            if (selectedTabs.contains(clickedTab)) {
                selectedTabs.remove(clickedTab);
                holder.selectionIndicator.setVisibility(View.INVISIBLE);
            } else {
                selectedTabs.add(clickedTab);
                holder.selectionIndicator.setVisibility(View.VISIBLE);
            }

            // Rebinding recomputes the marker from selectedTabs; the setVisibility calls above
            // only give feedback before that pass.
            notifyItemChanged(adapterPosition);
        });
    }

    @Override
    public int getItemCount() {
        return tabList.size();
    }

    static class TabViewHolder extends RecyclerView.ViewHolder {
        ShapeableImageView tabImage;
        TextView tabTitle;
        View selectionIndicator;
        LinearLayout tabContentLayout;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            tabContentLayout = itemView.findViewById(R.id.tabContentLayout);
            tabTitle = itemView.findViewById(R.id.tabTitle);
            tabImage = itemView.findViewById(R.id.tabImage);
            selectionIndicator = itemView.findViewById(R.id.selectionIndicator);
        }

        /**
         * Rounds dp times screen density, e.g. 12 dp at density 2.625 is 31.5, rounded to 32 px.
         */
        private int dpToPx(int dp) {
            float density = itemView.getContext().getResources().getDisplayMetrics().density;
            return Math.round((float) dp * density);
        }
    }
}
