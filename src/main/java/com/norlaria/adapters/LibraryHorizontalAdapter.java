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
import com.norlaria.models.Library;

import java.util.ArrayList;
import java.util.List;

/**
 * One horizontal row of the library screen (watching now, watch later, favourites, history):
 * poster cards that report taps and long presses to the listener.
 */
public class LibraryHorizontalAdapter extends RecyclerView.Adapter<LibraryHorizontalAdapter.ViewHolder> {

    /**
     * The long press also passes the card's current position, which removeItem accepts as it
     * stands.
     */
    public interface OnItemClickListener {
        void onItemClick(Library item);

        void onItemLongClick(Library item, int position);
    }

    private final Context context;
    /**
     * Owned by the adapter: setData and addData copy the caller's items in, so later changes to
     * the caller's list do not reach the row.
     */
    private final List<Library> items = new ArrayList<>();
    private OnItemClickListener listener;

    public LibraryHorizontalAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the row's items (first page). */
    public void setData(List<Library> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /** Appends a later page after the current items. */
    public void addData(List<Library> newItems) {
        // New items start after the last current one. With 20 items, a page of 10 lands at
        // positions 20 to 29.
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    /** Removes the item at position; a position no longer in the row is ignored. */
    public void removeItem(int position) {
        // This check also drops NO_POSITION (-1), which a long press can report for a card already
        // leaving the row.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Library item = items.get(position);
        holder.textTitle.setText(item.getTitle());

        Glide.with(context)
                .load(item.getPosterUrl())
                .placeholder(R.color.shimmer_background)
                .error(R.color.brand_red)
                .into(holder.imagePoster);

        // Set again on every bind so the handlers carry this row's item, not the item a recycled
        // holder showed before.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(item);
        });
        // Returning true consumes the long press so no click follows it.
        holder.itemView.setOnLongClickListener(v -> {
            if (listener == null) return false;
            // The adapter position is current even after earlier removals in this row.
            listener.onItemLongClick(item, holder.getBindingAdapterPosition());
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imagePoster;
        TextView textTitle;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imagePoster = itemView.findViewById(R.id.imagePoster);
            textTitle = itemView.findViewById(R.id.textTitle);
        }
    }
}
