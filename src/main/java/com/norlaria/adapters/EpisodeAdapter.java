/*
 * Shows a list of episodes as rows with a title, a shared poster thumbnail and a seen/unseen eye
 * toggle. Episodes arrive through setData, which hands a fresh copy to the ListAdapter diff.
 * setPoster stores one cover URL that every row loads, and the click listener is forwarded to each
 * holder on bind. Seen state lives in EpisodeSeenRepository: each bind asks it for the episode's
 * state through a callback, and the eye click writes the new state back. Neither setPoster nor
 * setOnEpisodeClickListener rebinds rows already on screen, so they reach only rows bound after
 * the call.
 */
package com.norlaria.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norlaria.R;
import com.norlaria.models.Episode;
import com.norlaria.repository.EpisodeSeenRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EpisodeAdapter extends ListAdapter<Episode, EpisodeAdapter.EpisodeViewHolder> {

    private static final String TAG = "EpisodeAdapter";

    public interface OnEpisodeClickListener {
        void onEpisodeClick(Episode episode);
    }

    /**
     * Items match by id, but contents match only on title and episode number. A change in any
     * other field of an Episode with the same id does not rebind its row.
     */
    private static final DiffUtil.ItemCallback<Episode> DIFF_CALLBACK = new DiffUtil.ItemCallback<Episode>() {
        @Override
        public boolean areItemsTheSame(@NonNull Episode oldItem, @NonNull Episode newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Episode oldItem, @NonNull Episode newItem) {
            return oldItem.getTitle().equals(newItem.getTitle()) &&
                    oldItem.getEpisodeNumber() == newItem.getEpisodeNumber();
        }
    };

    /**
     * One poster URL shared by every row; a new value shows only in rows bound after setPoster.
     */
    private String cover;
    private OnEpisodeClickListener listener;
    private EpisodeSeenRepository seenRepository;

    public EpisodeAdapter(Context context) {
        super(DIFF_CALLBACK);
        // Created once and passed to every holder on bind, so all rows read and write seen state
        // through the same instance.
        this.seenRepository = new EpisodeSeenRepository(context);
    }

    public void setOnEpisodeClickListener(OnEpisodeClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_epe, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeViewHolder holder, int position) {
        holder.bind(getItem(position), cover, listener, seenRepository);
    }

    public void setData(List<Episode> episodes) {
        // A null list clears the adapter instead of being passed on, so the view shows zero rows.
        if (episodes == null) {
            Log.w(TAG, "setData called with null list");
            submitList(Collections.emptyList());
            return;
        }
        
        Log.i(TAG, "setData called with " + episodes.size() + " items");
        
        // Use a new list to ensure DiffUtil sees a change
        submitList(new ArrayList<>(episodes));
    }

    public void setPoster(String cover) {
        this.cover = cover;
        Log.i(TAG, "Cover set: " + (cover != null ? "not null" : "null"));
    }

    static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView thumbnail;
        ImageView eyeIcon;
        FrameLayout playButton;
        
        /**
         * Cached seen flag for the bound episode. The repository callback sets it and the eye
         * click flips it, so the click knows which way to toggle without asking the repository
         * again.
         */
        private boolean isSeen = false;

        EpisodeViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.episode_title);
            thumbnail = itemView.findViewById(R.id.thumbnail_image);
            eyeIcon = itemView.findViewById(R.id.eyeno_icon);
            playButton = itemView.findViewById(R.id.play_button);
            
            // Check if views are properly initialized
            if (title == null) {
                Log.e(TAG, "episode_title not found in layout");
            }
            if (thumbnail == null) {
                Log.e(TAG, "thumbnail_image not found in layout");
            }
        }

        void bind(Episode episode, String poster, OnEpisodeClickListener listener, EpisodeSeenRepository seenRepository) {
            if (episode == null) return;
            
            // Set title - check if it's a movie or TV series
            if ("الفيلم".equals(episode.getTitle())) {
                title.setText("الفيلم");
            } else {
                title.setText("الحلقة " + episode.getEpisodeNumber());
            }
            
            // Load thumbnail
            Glide.with(thumbnail.getContext())
                    .load(poster)
                    .placeholder(R.drawable.placeholder_thumbnail)
                    .error(R.drawable.placeholder_thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(thumbnail);
                    
            // Check if episode is seen and set initial state
            seenRepository.isEpisodeSeen(episode.getId(), seen -> {
                isSeen = seen;
                if (seen) {
                    eyeIcon.setImageResource(R.drawable.eye);
                    eyeIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.brand_red));
                } else {
                    eyeIcon.setImageResource(R.drawable.eyeno);
                }
            });

            // Set click listeners
            thumbnail.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEpisodeClick(episode);
                }
            });

            playButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEpisodeClick(episode);
                }
            });
            
            // Set up eye icon click listener
            eyeIcon.setOnClickListener(v -> {
                if (listener != null) {
                    if (isSeen) {
                        // Mark as unseen
                        seenRepository.markEpisodeAsUnseen(episode.getId());
                        eyeIcon.setImageResource(R.drawable.eyeno);
                        isSeen = false;
                    } else {
                        // Mark as seen
                        seenRepository.markEpisodeAsSeen(episode.getId());
                        eyeIcon.setImageResource(R.drawable.eye);
                        eyeIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.brand_red));
                        isSeen = true;
                    }
                }
            });
        }
    }
}
