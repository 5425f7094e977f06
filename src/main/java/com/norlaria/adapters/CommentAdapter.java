/*
 * Binds a list of comments into RecyclerView rows, each showing the author's name, the body, a
 * shortened like count, the time, the avatar and a like heart, and passes taps to listeners the
 * caller supplies. In the top-level adapter, a comment's replies can be opened into a nested
 * CommentAdapter built in reply mode. Reply mode uses the reply row layout and never nests again,
 * and its likes go straight to the view model and update the reply locally on success. Reply and
 * edit/delete listeners are set after construction and passed down to each nested adapter when it
 * is opened. Stored settings supply the signed-in user's id, which decides whether the options
 * button shows, and the token sent with reply likes.
 */
package com.norlaria.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norlaria.R;
import com.norlaria.managers.SecureSettingsManager;
import com.norlaria.models.Comment;
import com.norlaria.response.ToggleResponse;
import com.norlaria.ui.details.comment.CommentViewModel;
import com.norlaria.ui.tools.IOSDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {
    private final Context context;
    private final List<Comment> comments;
    private OnReplyClickListener replyListener;
    private OnCommentEditDeleteListener editDeleteListener;
    private OnCommentAction likeListener;
    /**
     * Chosen at construction: true swaps in the reply row layout and skips the expandable replies
     * block during binding, so reply lists stop at one level.
     */
    private boolean isReplyAdapter;
    /**
     * Shared with the nested reply adapters, whose like handler calls it directly.
     */
    private CommentViewModel viewModel;

    public interface OnReplyClickListener {
        void onReplyClicked(Comment comment);
    }

    public interface OnCommentEditDeleteListener {
        void onEdit(Comment comment, int position);

        void onDelete(Comment comment, int position);
    }

    public interface OnCommentAction {
        void onLike(Comment comment, int position);
    }




    /**
     * Builds a top-level adapter; the list is kept by reference, not copied.
     */
    public CommentAdapter(Context context, List<Comment> comments, CommentViewModel viewModel,OnCommentAction listener) {
        this.context = context;
        this.viewModel = viewModel;
        this.comments = comments;
        this.likeListener =listener;
        this.isReplyAdapter = false;
    }

    /**
     * Same as the four-argument form but lets the caller pick reply mode; the nested adapters
     * created when replies are opened pass true.
     */
    public CommentAdapter(Context context, List<Comment> comments, CommentViewModel viewModel,
                          OnCommentAction listener, boolean isReplyAdapter) {
        this.context = context;
        this.viewModel = viewModel;
        this.comments = comments;
        this.likeListener = listener;
        this.isReplyAdapter = isReplyAdapter;

    }
    /**
     * Listeners are read at click time, so they may be set after rows are bound; a nested adapter
     * copies whatever value is present when its replies are opened.
     */
    public void setOnReplyClickListener(OnReplyClickListener listener) {
        this.replyListener = listener;
    }

    public void setOnEditDeleteListener(OnCommentEditDeleteListener listener) {
        this.editDeleteListener = listener;
    }
    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = isReplyAdapter ? R.layout.item_reply_tiktok : R.layout.comment_item_tiktok;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new CommentHolder(view);
    }


    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        // The holder's current adapter position, not the parameter, indexes the list and is
        // captured by the like and options listeners below.
        int pos = holder.getAdapterPosition();
        TextView txt;
        Comment comment = comments.get(pos);

        // The account type match ignores case, so "ADMIN" and "admin" both get the red name colour
        // and the appended role tag.
        boolean isAdmin = "admin".equalsIgnoreCase(comment.getUser().getTypeAcc());

        String username = comment.getUser().getName();
        if (isAdmin) {
            holder.username.setTextColor(Color.parseColor("#FF3B30"));
            holder.username.setText(username + " (مسؤول) ");
        } else {
            holder.username.setTextColor(Color.parseColor("#CCCCCC"));
            holder.username.setText(username);
        }

        holder.commentText.setText(comment.getBody());
        // Counts are shortened by formatNumber, so 1500 shows as 1.5k.
        holder.likeCount.setText(formatNumber(comment.getLikes_count()));
        holder.commentTime.setText(comment.getCreated_at());

        // While the avatar loads the row shows the shimmer colour; a failed load shows the brand
        // colour instead.
        Glide.with(context)
                .load(comment.getUser().getAvatar())
                .placeholder(R.color.shimmer_background)
                .error(R.color.brand_red)
                .into(holder.userImage);

        // The heart only reflects the flag at bind time; tapping it calls the listener, and this
        // row changes only when it is bound again.
        if (comment.isIs_liked_by_auth()) {
            holder.like.setImageResource(R.drawable.heart_filled);
            holder.like.setColorFilter(Color.RED);
        } else {
            holder.like.setImageResource(R.drawable.heart_outline);
            holder.like.setColorFilter(Color.parseColor("#888888"));
        }

        holder.like.setOnClickListener(v -> likeListener.onLike(comment, pos));

        if (!isReplyAdapter) {
            // Only top-level comments with at least one reply get the toggle; a null or empty
            // reply list hides both the toggle and the nested list.
            if (comment.getReplies() != null && !comment.getReplies().isEmpty()) {
                holder.toggleReplies.setVisibility(View.VISIBLE);
                // A row rebound to another comment starts with its replies collapsed, so the
                // toggle label follows that state and replies are built again when opened.
                if (holder.repliesRecycler.getTag() != comment) holder.repliesRecycler.setVisibility(View.GONE);
                holder.repliesRecycler.setTag(comment);
                // When the same comment is rebound, its open or closed state is kept and the label
                // is chosen from that state.
                boolean isVisible = holder.repliesRecycler.getVisibility() == View.VISIBLE;
                // The label may be absent from the layout, so each use is guarded by a null check.
                txt = holder.toggleReplies.findViewById(R.id.toggleRepliesText);
                if (txt != null) {
                    txt.setText(isVisible ? "إخفاء الردود" : "عرض الردود (" + comment.getReplies().size() + ")");
                }

                holder.toggleReplies.setOnClickListener(v -> {
                    if (holder.repliesRecycler.getVisibility() == View.GONE) {
                        holder.repliesRecycler.setVisibility(View.VISIBLE);
                        if (txt != null) txt.setText("إخفاء الردود");

                        // A fresh reply adapter is built every time the list is opened, in reply
                        // mode, with a like handler that calls the view model itself instead of
                        // this adapter's like listener.
                        CommentAdapter replyAdapter = new CommentAdapter(context, comment.getReplies(), viewModel, (reply, replyPos) ->
                                viewModel.toggleLikeComment(getUserToken(), reply.getId(), new Callback<ToggleResponse>() {
                                    @Override
                                    public void onResponse(Call<ToggleResponse> call, Response<ToggleResponse> resp) {
                                        // Only a successful response flips the local state. An
                                        // unliked reply with 3 likes becomes liked with 4, and an
                                        // unliked result at 0 stays at 0 because of the max. A
                                        // failed call changes nothing.
                                        if (resp.isSuccessful()) {
                                            reply.setIs_liked_by_auth(!reply.isIs_liked_by_auth());
                                            reply.setLikes_count(reply.isIs_liked_by_auth() ?
                                                    reply.getLikes_count() + 1 : Math.max(0, reply.getLikes_count() - 1));
                                            // The nested list's adapter is looked up when the
                                            // response arrives, since closing and reopening the
                                            // list may have replaced it.
                                            RecyclerView.Adapter<?> adapter = holder.repliesRecycler.getAdapter();
                                            if (adapter != null) adapter.notifyItemChanged(replyPos);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ToggleResponse> call, Throwable t) {
                                    }
                                }), true);

                        replyAdapter.setOnReplyClickListener(replyListener);
                        replyAdapter.setOnEditDeleteListener(editDeleteListener);
                        // Each new adapter gets its own new layout manager.
                        holder.repliesRecycler.setLayoutManager(new LinearLayoutManager(context));
                        holder.repliesRecycler.setAdapter(replyAdapter);
                    } else {
                        // Closing only hides the nested list; its adapter stays attached until the
                        // next open replaces it.
                        holder.repliesRecycler.setVisibility(View.GONE);
                        if (txt != null)
                            txt.setText("عرض الردود (" + comment.getReplies().size() + ")");
                    }
                });

            } else {
                holder.toggleReplies.setVisibility(View.GONE);
                holder.repliesRecycler.setVisibility(View.GONE);
            }
        }

        // A reply tap passes the whole comment to the listener, whether it is top-level or a
        // reply.
        holder.commentReply.setOnClickListener(v -> {
            if (replyListener != null) {
                replyListener.onReplyClicked(comment);
            }
        });

        // Options show only on the signed-in user's own comments, matched by id against the stored
        // user id, which is 0 when none is stored.
        if (comment.getUser().getId() == getUserID(context)) {
            holder.commentOptions.setVisibility(View.VISIBLE);
            holder.commentOptions.setOnClickListener(v -> {
                if (editDeleteListener != null) {
                    // Tapping options goes straight to onEdit with the bound position.
                    editDeleteListener.onEdit(comment, pos);
                }
            });
        } else {
            holder.commentOptions.setVisibility(View.GONE);
        }

    }

    /**
     * Two-step menu: the first dialog offers edit or delete. Delete opens a confirmation dialog
     * and closes the first one, and onDelete runs only on confirm. Both paths skip the callback
     * when no listener is set.
     */
    private void showOptionsDialog(Comment comment, int position) {
        new IOSDialog.Builder(context)
                .setTitle("خيارات التعليق")
                .setMessage("اختر ما تريد فعله")
                .setPositiveButton("تعديل", (dialog, which) -> {
                    if (editDeleteListener != null) {
                        editDeleteListener.onEdit(comment, position);
                    }
                    dialog.dismiss();
                })
                .setNegativeButton("حذف", (dialog, which) -> {
                    new IOSDialog.Builder(context)
                            .setTitle("حذف التعليق")
                            .setMessage("هل أنت متأكد أنك تريد حذف هذا التعليق؟")
                            .setPositiveButton("نعم", (d, w) -> {
                                if (editDeleteListener != null) {
                                    editDeleteListener.onDelete(comment, position);
                                }
                                d.dismiss();
                            })
                            .setNegativeButton("إلغاء", (d, w) -> d.dismiss())
                            .show();
                    dialog.dismiss();
                })
                .show();
    }


    @Override
    public int getItemCount() {
        // One row per comment; replies are counted by their own nested adapters.
        return comments.size();
    }

    /**
     * Caches row views by id; any id missing from the inflated layout leaves its field null, and
     * binding touches the toggle and nested list only outside reply mode.
     */
    public static class CommentHolder extends RecyclerView.ViewHolder {
        ImageView userImage, like, commentOptions;
        TextView username, commentText, likeCount, commentTime, commentReply;
        View toggleReplies;
        RecyclerView repliesRecycler;

        public CommentHolder(View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.commentUserImage);
            like = itemView.findViewById(R.id.commentLike);
            commentOptions = itemView.findViewById(R.id.commentOptions);
            username = itemView.findViewById(R.id.commentUsername);
            commentText = itemView.findViewById(R.id.commentText);
            likeCount = itemView.findViewById(R.id.commentLikeCount);
            commentTime = itemView.findViewById(R.id.commentTime);
            commentReply = itemView.findViewById(R.id.commentReply);
            toggleReplies = itemView.findViewById(R.id.toggleReplies);
            repliesRecycler = itemView.findViewById(R.id.repliesRecycler);
        }
    }

    /**
     * Reads the stored user id, or 0 when none is stored.
     */
    public int getUserID(Context context) {
        SecureSettingsManager userInfo = SecureSettingsManager.getInstance(this.context);
        return userInfo.getInt("user_id", 0);
    }

    /**
     * Returns null when no token is stored; the value is passed as is to reply like requests.
     */
    public String getUserToken() {
        return SecureSettingsManager.getInstance(context).getString("server_token", null);
    }

    /**
     * Thresholds are checked from the largest down, with one decimal place: 2500000 gives 2.5M,
     * 1500 gives 1.5k, and 999 stays 999.
     */
    public static String formatNumber(int num) {
        if (num >= 1_000_000) {
            return String.format("%.1fM", num / 1_000_000f);
        } else if (num >= 1_000) {
            return String.format("%.1fk", num / 1_000f);
        } else {
            return String.valueOf(num);
        }
    }
}
