/*
 * A RecyclerView adapter for user reviews, showing author, date, title, rating, like count, body
 * and avatar. A spoiler review hides its body behind a warning until the body is tapped. The like
 * button is tinted by whether the current user liked the review. Like taps go to onLikeClick. Both
 * a long press on the row and the options button go to onDeleteClick. Each callback passes the
 * review and its bound position.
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
import com.norlaria.models.Review;

import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {
    private List<Review> items = new ArrayList<>();
    private final OnReviewActionListener listener;

    public interface OnReviewActionListener {
        void onLikeClick(Review review, int position);
        void onDeleteClick(Review review, int position);
    }

    public ReviewAdapter(OnReviewActionListener listener) {
        this.listener = listener;
    }

    public void submitList(List<Review> newItems) {
        // The list is kept as passed, without a copy. A null list makes getItemCount return zero.
        this.items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Review item = items.get(position);
        // item.user is dereferenced here and for the avatar below, so every review needs a
        // non-null user.
        holder.userName.setText(item.user.name);
        holder.date.setText(item.date);
        holder.title.setText(item.title);
        holder.rating.setText(String.valueOf(item.rating));
        holder.likesCount.setText(String.valueOf(item.likesCount));
        
        // The reveal only changes the view, not the Review. When the row is rebound, for example
        // after scrolling away and back, the warning shows again.
        if (item.isSpoiler) {
            holder.body.setText("⚠️ يحتوي هذا التعليق على حرق للأحداث. اضغط للإظهار.");
            holder.body.setTextColor(holder.itemView.getContext().getColor(R.color.brand_red));
            holder.body.setOnClickListener(v -> {
                holder.body.setText(item.body);
                holder.body.setTextColor(holder.itemView.getContext().getColor(R.color.white));
            });
        } else {
            holder.body.setText(item.body);
            holder.body.setTextColor(holder.itemView.getContext().getColor(R.color.white));
            // A recycled holder may still carry the reveal listener of an earlier spoiler review
            holder.body.setOnClickListener(null);
        }

        // Glide ties the request to the row view and shows the profile placeholder until the
        // avatar loads.
        Glide.with(holder.itemView)
                .load(item.user.avatar)
                .placeholder(R.drawable.profileimg)
                .into(holder.avatar);

        // Update Like UI
        holder.likeBtn.setColorFilter(item.isLikedByAuth ? 
                holder.itemView.getContext().getColor(R.color.brand_red) : 
                holder.itemView.getContext().getColor(R.color.netflix_light_gray_text));

        // Delete functionality
        holder.itemView.setOnLongClickListener(v -> {
            // The position is the index captured at bind time, and it is passed to the listener
            // with the review.
            listener.onDeleteClick(item, position);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
        
        // The options button is looked up on every bind because the holder does not cache it. It
        // triggers the same delete callback as the long press.
        holder.itemView.findViewById(R.id.btn_options).setOnClickListener(v -> {
            listener.onDeleteClick(item, position);
        });

        holder.likeBtn.setOnClickListener(v -> listener.onLikeClick(item, position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView userName, date, title, body, rating, likesCount;
        ImageView avatar, likeBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.text_user_name);
            date = itemView.findViewById(R.id.text_date);
            title = itemView.findViewById(R.id.text_review_title);
            body = itemView.findViewById(R.id.text_body);
            rating = itemView.findViewById(R.id.text_rating);
            likesCount = itemView.findViewById(R.id.text_likes_count);
            avatar = itemView.findViewById(R.id.img_avatar);
            likeBtn = itemView.findViewById(R.id.btn_like);
        }
    }
}
