/*
 * Binds "continue watching" entries to rows that show a title, a subtitle, a thumbnail and either
 * a watch progress bar with elapsed and total time or a watched label. An entry counts as watched
 * once it reaches 95% of its total duration. Taps on the play button or the thumbnail go to the
 * item-click listener, while the delete icon and a long press go to the long-press listener.
 * autoDeleteWatchedItem deletes an entry on the server through HomeViewModel. When that succeeds,
 * it removes the row on the main thread, clears local progress through ProgressRepository and
 * fetches the list again.
 */
package com.norlaria.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norlaria.R;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.repository.ProgressRepository;
import com.norlaria.response.ContinueWatchingResponse;
import com.norlaria.ui.home.HomeViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContinueWatchingAdapter extends ListAdapter<ContinueWatchingResponse.Item, ContinueWatchingAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ContinueWatchingResponse.Item item);
    }

    public interface OnLibraryItemLongClickListener {
        void onItemLongPressed(ContinueWatchingResponse.Item item, int position);
    }

    /**
     * Optional, and may stay null: both the delete icon and the long press check it before
     * calling, so until it is set neither does anything.
     */
    private OnLibraryItemLongClickListener longClickListener;
    public void setOnLibraryItemLongClickListener(OnLibraryItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * May be null; the tap handler checks it, so taps are ignored until a listener is set.
     */
    private OnItemClickListener listener;
    private final Context context;
    private final HomeViewModel homeViewModel;
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Two entries are the same row when their video ids match with ==, and the row is rebound only
     * when equals reports a difference, so what counts as a content change depends on the item
     * class's equals.
     */
    private static final DiffUtil.ItemCallback<ContinueWatchingResponse.Item> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<ContinueWatchingResponse.Item>() {
                @Override
                public boolean areItemsTheSame(@NonNull ContinueWatchingResponse.Item oldItem,
                                               @NonNull ContinueWatchingResponse.Item newItem) {
                    return oldItem.getVideo().getVideoId() ==
                            newItem.getVideo().getVideoId();
                }

                @Override
                public boolean areContentsTheSame(@NonNull ContinueWatchingResponse.Item oldItem,
                                                  @NonNull ContinueWatchingResponse.Item newItem) {
                    return oldItem.equals(newItem);
                }
            };

    /**
     * The context is kept for the token lookup, the toast and the ProgressRepository used by
     * autoDeleteWatchedItem; the view model performs the delete and the refetch.
     */
    public ContinueWatchingAdapter(HomeViewModel homeViewModel, Context context) {
        super(DIFF_CALLBACK);
        this.homeViewModel = homeViewModel;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_continue_watching, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position is the bind-time index; the click lambdas below read the holder's current
        // position instead.
        ContinueWatchingResponse.Item item = getItem(position);

        holder.titleText.setText(item.getVideo().getVideoName());
        // Series rows build the subtitle from the season and episode titles; every other row gets
        // one fixed prompt text.
        if(item.getVideo().isSeries()){
            holder.subtitleText.setText("الموسم " + (item.getSeasonTitle()) +
                    " • " + "الحلقة " + (item.getEpisodeTitle()));
        } else {
            holder.subtitleText.setText("اكمل المشاهدة");
        }

        boolean isCompleted = false;
        int progress = 0;

        // A total of zero or less would divide by zero, so such entries keep progress 0 and are
        // never marked watched. Integer division truncates: 5,700,000 of 6,000,000 gives 95 and
        // counts as watched, while 5,690,000 gives 94 and does not.
        if (item.getTotalDuration() > 0 && item.getLastDuration() >= 0) {
            progress = (int) ((item.getLastDuration() * 100) / item.getTotalDuration());
            isCompleted = progress >= 95;
        }

        // Holders are reused, so each branch sets visibility, text and colour. Without that, a row
        // could inherit a hidden bar or red text from an earlier binding.
        if (isCompleted) {
            holder.progressBar.setVisibility(View.GONE);
            holder.durationText.setText("تمت المشاهدة");
            holder.durationText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.brand_red));
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(progress);
            holder.durationText.setText(formatDuration(item.getLastDuration()) + " / " + formatDuration(item.getTotalDuration()));
            holder.durationText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
        }
        // The placeholder stays in the thumbnail until Glide finishes loading the cover.
        Glide.with(holder.thumbnailImage.getContext())
                .load(item.getVideo().getVideoCover())
                .placeholder(R.drawable.placeholder_thumbnail)
                .into(holder.thumbnailImage);

        // Captures the item from this binding. Each bind installs fresh lambdas, so a recycled
        // holder never reports an item it showed earlier.
        View.OnClickListener clickListener = v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        };

        holder.playButton.setOnClickListener(clickListener);
        holder.thumbnailContainer.setOnClickListener(clickListener);

        // The delete icon and the long press both go to the same long-press callback with the
        // holder's current position.
        holder.closedeletevideo.setOnClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            if (longClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                longClickListener.onItemLongPressed(item, currentPosition);
            }
        });

        holder.itemView.setOnLongClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            if (longClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                longClickListener.onItemLongPressed(item, currentPosition);
                return true;
            }
            return false;
        });

    }

    /**
     * Without a stored user token this returns before any request is made.
     */
    private void autoDeleteWatchedItem(ContinueWatchingResponse.Item item, int position) {
        String token = FirebaseAuthManager.getUserToken(context);
        if (token == null || token.isEmpty()) return;

        homeViewModel.deleteContinueWatchingItem(item.getId(), token, new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.isSuccessful()) {
                    // Removing the row and showing the toast are posted to the main looper because
                    // both touch UI. removeItem ignores the position if it is no longer inside the
                    // current list.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        removeItem(position);
                        Toast.makeText(context, "تم حذف الفيديو المكتمل تلقائيًا", Toast.LENGTH_SHORT).show();
                    });

                    // Local progress is cleared under the video id for non-series entries and
                    // under the episode id for series entries, with no completion callback.
                    ProgressRepository progressRepository = new ProgressRepository(context);
                    if (!item.getVideo().isSeries()) {
                        progressRepository.deleteVideoProgress(String.valueOf(item.getVideo().getVideoId()), null);
                    } else {
                        progressRepository.deleteEpisodeProgress(String.valueOf(item.getEpisodeId()), null);
                    }

                    // After the local removal, the list is requested again with arguments 1 and 20
                    // so that it follows the server's state.
                    homeViewModel.fetchContinueWatching(1, 20, token);
                }
            }
            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
            }
        });
    }


    /**
     * The current list is read-only, so the removal is made on a copy and submitted, and
     * ListAdapter diffs it. A negative position or one past the end does nothing.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < getCurrentList().size()) {
            List<ContinueWatchingResponse.Item> newList = new ArrayList<>(getCurrentList());
            newList.remove(position);
            submitList(newList);
        }
    }

    /**
     * Looks up each row view once, when the holder is created, so binding only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView closedeletevideo;
        ImageView thumbnailImage;
        View thumbnailContainer;
        FrameLayout playButton;
        ProgressBar progressBar;
        TextView durationText;
        TextView titleText;
        TextView subtitleText;

        ViewHolder(View itemView) {
            super(itemView);
            closedeletevideo = itemView.findViewById(R.id.closedeletevideo);
            thumbnailContainer = itemView.findViewById(R.id.thumbnail_container);
            thumbnailImage = itemView.findViewById(R.id.thumbnail_image);
            playButton = itemView.findViewById(R.id.play_button);
            progressBar = itemView.findViewById(R.id.progress_bar);
            durationText = itemView.findViewById(R.id.duration_text);
            titleText = itemView.findViewById(R.id.title_text);
            subtitleText = itemView.findViewById(R.id.subtitle_text);
        }
    }

    /**
     * Turns milliseconds into h:mm:ss when there is at least one hour, and m:ss otherwise; zero or
     * negative input gives "0:00". For example, 3,725,000 ms is 3725 s, which gives 1 h, 2 min and
     * 5 s, shown as "1:02:05"; 125,000 ms gives "2:05".
     */
    private String formatDuration(long durationInMillis) {
        if (durationInMillis <= 0) {
            return "0:00";
        }

        long seconds = durationInMillis / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;

        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%d:%02d", minutes, seconds);
        }
    }
}
