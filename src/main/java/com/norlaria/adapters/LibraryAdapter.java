/*
 * Fills a grid of library entries, each showing a poster and a title. The adapter keeps the list
 * passed to its constructor and edits it in place through setData, updateData, clear, addMore,
 * appendData and removeItem. Each edit is followed by the matching RecyclerView notification, so
 * the grid stays in step with the list. A tap opens the content page, but only for series or movie
 * entries; a long press goes to an optional listener.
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
import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.models.Library;

import java.util.List;

public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.GridViewHolder> {

    /**
     * This list is changed in place, so the caller's list changes too and must be mutable.
     */
    private final List<Library> videoList;
    private final Context context;

    public interface OnLibraryItemLongClickListener {
        void onItemLongPressed(Library item, int position);
    }

    private OnLibraryItemLongClickListener longClickListener;

    public void setOnLibraryItemLongClickListener(OnLibraryItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public LibraryAdapter(Context context, List<Library> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    public void addMore(List<Library> newItems) {
        // The new items start at the old size, e.g. 10 existing plus 5 new notifies the insertion
        // of positions 10 through 14.
        int start = videoList.size();
        videoList.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    public void clear() {
        videoList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_video_grid, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        Library video = videoList.get(position);

        holder.textTitle.setText(video.getTitle());

        Glide.with(context)
                .load(video.getBackgroundUrl())
                .placeholder(R.color.shimmer_background)
                .error(R.color.brand_red)
                .into(holder.imagePoster);

        holder.itemView.setOnClickListener(v -> {
            // Entries of any other content type ignore the tap.
            if (video.getContentType().equals("series") || video.getContentType().equals("movie")) {
                MainActivity.openContentPage(video.getId(), context);
            }
        });

        holder.itemView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                // The position is read from the holder at press time, so it matches the item's
                // current index after removeItem.
                longClickListener.onItemLongPressed(video, holder.getAdapterPosition());
                return true;
            }
            // Returning false leaves the long press unconsumed when no listener is set.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return videoList != null ? videoList.size() : 0;
    }

    /**
     * Works the same as updateData: a null argument just empties the grid.
     */
    public void setData(List<Library> newVideoList) {
        videoList.clear();
        if (newVideoList != null) {
            videoList.addAll(newVideoList);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<Library> newVideoList) {
        if (newVideoList != null) {
            // The start index is read before addAll, so the notified range covers only the new
            // items.
            int startPosition = videoList.size();
            videoList.addAll(newVideoList);
            notifyItemRangeInserted(startPosition, newVideoList.size());
        }
    }

    public void updateData(List<Library> newVideoList) {
        videoList.clear();
        if (newVideoList != null) {
            videoList.addAll(newVideoList);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored, e.g. RecyclerView.NO_POSITION (-1) coming from a
        // stale holder is dropped.
        if (position >= 0 && position < videoList.size()) {
            videoList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView imagePoster;
        TextView textTitle, epetitle;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            imagePoster = itemView.findViewById(R.id.imagePoster);
            textTitle = itemView.findViewById(R.id.textTitle);
            epetitle = itemView.findViewById(R.id.epetitle);
        }
    }
}
