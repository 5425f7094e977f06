/*
 * Displays a list of Tab items, each with a title and a rounded Glide-loaded image, and highlights
 * the row whose index equals selectedPosition. The adapter holds both the list and the selected
 * index, and TabViewHolder reads them during binding, so a change to either shows only after the
 * rows rebind. Taps and long presses are forwarded to the two listener interfaces with the tab and
 * its current adapter position.
 */
package com.norlaria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.norlaria.R;
import com.norlaria.models.Tab;

import java.util.List;

public class ArtistTabsAdapter extends RecyclerView.Adapter<ArtistTabsAdapter.ViewHolder> {
    public static final int VIEW_TYPE_TAB = 0;
    private static final int VIEW_TYPE_ADD_BUTTON = 1;
    private final Context context;
    private final OnTabClickListener listener;
    private final OnTabLongClickListener longClickListener;
    private List<Tab> tabs;
    /**
     * Compared against each bound position; a value matching no row leaves every tab
     * unhighlighted.
     */
    private int selectedPosition = 0;

    public ArtistTabsAdapter(Context context, List<Tab> tabs, OnTabClickListener listener, OnTabLongClickListener longClickListener) {
        this.context = context;
        this.tabs = tabs;
        this.listener = listener;
        this.longClickListener = longClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is inflated from tab_item as a TabViewHolder, which is
        // what makes the cast in onBindViewHolder hold.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TabViewHolder tabHolder = (TabViewHolder) holder;
        Tab tab = tabs.get(position);
        tabHolder.bindTab(tab, position);
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    public List<Tab> getTabs() {
        // Hands out the adapter's own list reference, so edits made through it are not followed by
        // any notification.
        return tabs;
    }

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
        // Ensure selectedPosition is within bounds if tabs shrink
        if (selectedPosition >= tabs.size() && !tabs.isEmpty()) {
            // Clamps to the last tab, e.g. a selection of 5 with a new list of 3 tabs becomes 2.
            selectedPosition = tabs.size() - 1;
        } else if (tabs.isEmpty()) {
            selectedPosition = 0; // Reset if empty
        }
        // Full refresh so every row restyles against the possibly clamped selection.
        notifyDataSetChanged();
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Only stores the index; rows keep their old styling until the caller notifies the adapter
        // and they rebind.
        this.selectedPosition = position;
    }

    public static abstract class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    class TabViewHolder extends ViewHolder {
        ShapeableImageView tabImage;
        TextView tabTitle;
        LinearLayout tabContentLayout;
        View indicatorView;

        TabViewHolder(View itemView) {
            super(itemView);
            tabImage = itemView.findViewById(R.id.tabImage);
            tabTitle = itemView.findViewById(R.id.tabTitle);
            tabContentLayout = itemView.findViewById(R.id.tabContentLayout);
            indicatorView = itemView.findViewById(R.id.indicatorView);
        }

        void bindTab(final Tab tab, final int position) {
            tabTitle.setText(tab.getTitle());

            // Load image using Glide
            Glide.with(tabImage.getContext())
                    .load(tab.getImage())
                    .placeholder(R.color.brand_red)
                    .centerCrop()
                    .into(tabImage);

            // Apply rounded corners
            float radius = dpToPx(12);
            // Rebuilds the view's current shape model with every corner rounded to 12dp, keeping
            // its other settings.
            tabImage.setShapeAppearanceModel(
                    tabImage.getShapeAppearanceModel()
                            .toBuilder()
                            .setAllCorners(CornerFamily.ROUNDED, radius)
                            .build()
            );

            // Apply selection state styling
            if (selectedPosition == position) {
                tabTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
                // A 2dp brand_red stroke marks the selected image; the unselected branch sets the
                // width to 0 and leaves the colour as it was.
                tabImage.setStrokeWidth(dpToPx(2));
                tabImage.setStrokeColor(ContextCompat.getColorStateList(itemView.getContext(), R.color.brand_red));
                indicatorView.setVisibility(View.VISIBLE);
                // Fades the content from half to full opacity over 300 ms; it runs each time the
                // selected row is bound, not only when the selection changes.
                animateView(tabContentLayout); // Animate the newly selected tab
            } else {
                tabTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_secondary));
                tabImage.setStrokeWidth(dpToPx(0));
                indicatorView.setVisibility(View.INVISIBLE);
            }

            itemView.setOnClickListener(v -> {
                // getAdapterPosition is read at click time instead of the bound position, so the
                // reported index follows inserts or moves made since binding.
                listener.onArtistTabClick(tab, getAdapterPosition());
            });

            itemView.setOnLongClickListener(v -> {
                if (longClickListener != null) {
                    longClickListener.onArtistTabLongClick(tab, getAdapterPosition());
                    return true; // Consume the long click
                }
                return false; // Don't consume if listener is null
            });
        }

        private void animateView(View view) {
            AlphaAnimation animation = new AlphaAnimation(0.5f, 1.0f);
            animation.setDuration(300);
            view.startAnimation(animation);
        }

        private int dpToPx(int dp) {
            float density = itemView.getContext().getResources().getDisplayMetrics().density;
            // Scales by screen density and rounds, e.g. at density 2.625, 12dp gives 31.5, rounded
            // to 32 px.
            return Math.round((float) dp * density);
        }
    }

    public interface OnTabClickListener {
        void onArtistTabClick(Tab tab, int position);
    }

    public interface OnTabLongClickListener {
        void onArtistTabLongClick(Tab tab, int position);
    }
}
