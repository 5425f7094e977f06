/*
 * Loading placeholder for the home sections: it shows a fixed number of shimmer section rows
 * chosen at construction, with no data to bind and a single view type.
 */
package com.norlaria.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.R;

public class HomeSectionShimmerAdapter
        extends RecyclerView.Adapter<HomeSectionShimmerAdapter.ShimmerViewHolder> {

    /**
     * Fixed at construction, so showing a different number of placeholders needs a new adapter.
     */
    private final int itemCount;

    public HomeSectionShimmerAdapter(int itemCount) {
        this.itemCount = itemCount;
    }

    @NonNull
    @Override
    public ShimmerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_section_shimmer, parent, false);
        return new ShimmerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShimmerViewHolder holder, int position) {
        // ما في بيانات فعلية هون، هي فقط placeholder
    }

    @Override
    public int getItemCount() {
        return itemCount; // عدد فروع الشيماير اللي بدنا نعرضها
    }

    static class ShimmerViewHolder extends RecyclerView.ViewHolder {
        public ShimmerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
