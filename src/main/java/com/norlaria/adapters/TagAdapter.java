/*
 * Shows strings as tag items through ListAdapter. Callers hand it lists with submitList, DiffUtil
 * compares the old and new lists off the main thread using DIFF_CALLBACK, and onBindViewHolder
 * puts getItem(position) into item_tag's text view.
 */
package com.norlaria.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.R;

/**
 * Row of a content's free-text tags; a tag is its own identity, so equal strings are one item.
 */
public class TagAdapter extends ListAdapter<String, TagAdapter.TagViewHolder> {

    public TagAdapter() {
        // DIFF_CALLBACK is declared below this constructor, but static initialisation finishes
        // before any instance is built, so it is already set here.
        super(DIFF_CALLBACK);
    }

    private static final DiffUtil.ItemCallback<String> DIFF_CALLBACK = new DiffUtil.ItemCallback<String>() {
        @Override
        public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            // Both checks use equals, so an edited tag, e.g. "drama" becoming "dramas", is handled
            // as a removal plus an insertion rather than an in-place change.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }
    };

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        holder.tagText.setText(getItem(position));
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        final TextView tagText;

        TagViewHolder(@NonNull View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.tag_text);
        }
    }
}
