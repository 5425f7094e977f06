/*
 * Shows each category's name as one RecyclerView item: onCreateViewHolder inflates an
 * ItemCatigorBinding per holder, and onBindViewHolder writes the name into its tagText view.
 * Nothing shows until setCategories supplies a list.
 */
package com.norlaria.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.databinding.ItemCatigorBinding;
import com.norlaria.models.category;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of category names on the content page, one pill per category.
 */
public class CategoryTagAdapter extends RecyclerView.Adapter<CategoryTagAdapter.TagViewHolder> {

    private List<category> categories = new ArrayList<>();

    /**
     * Keeps the caller's list object rather than a copy, then redraws every item. The list must
     * not be null, because getItemCount calls size on it.
     */
    public void setCategories(List<category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(ItemCatigorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        holder.binding.tagText.setText(categories.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        final ItemCatigorBinding binding;

        TagViewHolder(@NonNull ItemCatigorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
