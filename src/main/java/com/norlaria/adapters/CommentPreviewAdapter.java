/*
 * Shows comment previews in a RecyclerView that loops. With two or more comments it reports
 * Integer.MAX_VALUE rows and maps each position back onto the list by remainder, so the rows
 * repeat in order. Each row shows the name, the body, the raw like count and the avatar, and any
 * tap calls the single no-argument listener.
 */
package com.norlaria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norlaria.R;
import com.norlaria.models.Comment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentPreviewAdapter extends RecyclerView.Adapter<CommentPreviewAdapter.ViewHolder> {
    private final Context context;
    /**
     * Kept by reference; the same list backs both counting and binding.
     */
    private List<Comment> comments;

    public interface OnCommentClickListener {
        void onClick();
    }

    private final OnCommentClickListener listener;

    public CommentPreviewAdapter(Context context, List<Comment> comments, OnCommentClickListener listener) {
        this.context = context;
        this.comments = comments;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_preview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With 3 comments, position 7 binds 7 % 3 = 1, the second comment; getItemCount returns 0
        // for an empty list, so the remainder never divides by zero.
        int realPosition = position % comments.size(); // scroll infini
        Comment comment = comments.get(realPosition);

        holder.userName.setText(comment.getUser().getName());
        holder.body.setText(comment.getBody());
        // Unlike the full comment list, this count is shown unshortened.
        holder.likes.setText(String.valueOf(comment.getLikes_count()));

        Glide.with(context)
                .load(comment.getUser().getAvatar())
                .placeholder(R.drawable.profileimg)
                .into(holder.avatar);

        holder.itemView.setOnClickListener(v -> listener.onClick());
    }

    @Override
    public int getItemCount() {
        if (comments == null || comments.isEmpty()) return 0;
        // A single comment is shown once rather than repeated without end.
        if (comments.size() == 1) return 1;
        return Integer.MAX_VALUE;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView userName, body, likes;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.img_user_avatar);
            userName = itemView.findViewById(R.id.text_user_name);
            body = itemView.findViewById(R.id.text_comment_body);
            likes = itemView.findViewById(R.id.text_likes);
        }
    }

}
