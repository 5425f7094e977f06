/*
 * Shows search results in one of two modes, switched by setListView: poster-only grid cards, or
 * list rows with poster, title, description, year, quality and parent label. The flag is read
 * through getItemViewType, so the mode picks the layout in onCreateViewHolder and the holder cast
 * in onBindViewHolder. Both modes load the poster with Glide and pass the video id to
 * MainActivity.openContentPage on tap. Items are diffed by video id and the model's equals.
 */
package com.norlaria.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.models.video;

public class ImageGridAdapter extends ListAdapter<video, RecyclerView.ViewHolder> {

    /**
     * Read by getItemViewType, so a change applies to positions whose view type is requested after
     * the change.
     */
    private boolean isListView = false;

    public void setListView(boolean isListView) {
        this.isListView = isListView;

    }

    /**
     * Both types are chosen from the single flag, never per position, so all rows share one layout
     * at a time.
     */
    private static final int VIEW_TYPE_GRID = 1;
    private static final int VIEW_TYPE_LIST = 2;

    private static final DiffUtil.ItemCallback<video> DIFF_CALLBACK = new DiffUtil.ItemCallback<video>() {
        @Override
        public boolean areItemsTheSame(@NonNull video oldItem, @NonNull video newItem) {
            return oldItem.getVideoId() == newItem.getVideoId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull video oldItem, @NonNull video newItem) {
            return oldItem.equals(newItem);
        }
    };

    public ImageGridAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public int getItemViewType(int position) {

        // Returns the same type for every position. RecyclerView pools recycled holders by type,
        // so grid and list holders are never reused for each other.
        return isListView ? VIEW_TYPE_LIST : VIEW_TYPE_GRID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_LIST) {
            View view = inflater.inflate(R.layout.item_search_list, parent, false);
            return new ListViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_search_image, parent, false);
            return new GridViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        video currentItem = getItem(position);

        // Branching on the holder's own type rather than the current flag keeps the cast matching
        // the holder that was actually created.
        if (holder.getItemViewType() == VIEW_TYPE_LIST) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            Glide.with(listViewHolder.itemView.getContext())
                    .load(currentItem.getVideoCover())
                    .placeholder(R.color.shimmer_background)
                    .into(listViewHolder.poster);
            listViewHolder.title.setText(currentItem.getVideoName());
            listViewHolder.description.setText(currentItem.getVideoDescription());
            listViewHolder.year.setText(currentItem.getVideoRelease());
            listViewHolder.quality.setText(currentItem.getVideoQuality());
            listViewHolder.gener.setText(currentItem.getVideoParent());
        } else {
            GridViewHolder gridViewHolder = (GridViewHolder) holder;

            // Grid cards show brand red when the load fails. List rows set no error drawable, so a
            // failed load there leaves the placeholder colour.
            Glide.with(gridViewHolder.itemView.getContext())
                    .load(currentItem.getVideoCover())
                    .placeholder(R.color.shimmer_background)
                    .error(R.color.brand_red)
                    .into(gridViewHolder.imageView);
        }

        // A new listener is set on each bind, so a tap uses the item this holder was most recently
        // bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity.openContentPage(currentItem.getVideoId(),
                        holder.itemView.getContext());
            }
        });
    }

    /**
     * Holds the list-mode row views, filled in bind from the item's cover, name, description,
     * release, quality and parent values.
     */
    static class ListViewHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        TextView title, description;
        TextView year, quality, gener;

        ListViewHolder(@NonNull View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.item_poster_image);
            title = itemView.findViewById(R.id.item_title);
            description = itemView.findViewById(R.id.item_description);
            year = itemView.findViewById(R.id.item_year);
            quality = itemView.findViewById(R.id.item_quality);
            gener = itemView.findViewById(R.id.item_gener);
        }
    }

    static class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        GridViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_card);
        }
    }
}
