/*
 * Lists content rating entries. Each shows one line of label, level and voter count beside a bar
 * tinted with the entry's own colour string. The list is replaced wholesale through submitList,
 * which redraws every row, and a tap on the row or its icon hands that entry to the vote listener.
 */
package com.norlaria.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.R;
import com.norlaria.models.ContentRatingItem;

import java.util.ArrayList;
import java.util.List;

public class ContentRatingAdapter extends RecyclerView.Adapter<ContentRatingAdapter.RatingViewHolder> {

    public interface OnItemClickListener {
        void onVoteClick(ContentRatingItem item);
    }
    private final Context context;
    /**
     * Starts empty so rows can be counted before the first submit.
     */
    private List<ContentRatingItem> items = new ArrayList<>();
    private final OnItemClickListener listener;

    public ContentRatingAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself, not a copy, and refreshes every row; passing null leaves
     * zero rows because getItemCount checks for it.
     */
    public void submitList(List<ContentRatingItem> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RatingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_content_rating, parent, false);
        return new RatingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RatingViewHolder holder, int position) {
        ContentRatingItem item = items.get(position);

        // النص بالشكل: (العنوان) (الحكم) (عدد الأصوات)
        String text = item.label + " " + item.levelLabel + " (" + item.votersCount + ")";
        // For the label "Violence", the level "Mild" and 12 voters, the row reads Violence Mild
        // (12).
        holder.ratingText.setText(text);

        // تلوين العمود بناءً على لون العنصر
        try {
            // parseColor throws on a string it cannot read, which sends the row to the grey
            // fallback below.
            int color = Color.parseColor(item.color);
            // mutate gives this row its own background state, so its tint does not carry over to
            // other rows sharing the same drawable; the background must be a GradientDrawable for
            // the cast to succeed.
            GradientDrawable drawable = (GradientDrawable) holder.indicatorBar.getBackground().mutate();
            drawable.setColor(color);
        } catch (Exception e) {
            // لون افتراضي في حال كان الكود غير صحيح
            ((GradientDrawable) holder.indicatorBar.getBackground().mutate()).setColor(Color.GRAY);
        }

        // الضغط على الأيقونة أو الصف يفتح التصويت
        holder.iconExpand.setOnClickListener(v -> listener.onVoteClick(item));
        holder.itemView.setOnClickListener(v -> listener.onVoteClick(item));
    }

    @Override
    public int getItemCount() {
        // Guards against a null list handed to submitList.
        return items != null ? items.size() : 0;
    }

    static class RatingViewHolder extends RecyclerView.ViewHolder {
        View indicatorBar;
        TextView ratingText;
        ImageView iconExpand;

        public RatingViewHolder(@NonNull View itemView) {
            super(itemView);
            indicatorBar = itemView.findViewById(R.id.indicator_bar);
            ratingText = itemView.findViewById(R.id.rating_text);
            iconExpand = itemView.findViewById(R.id.icon_expand);
        }
    }
}
