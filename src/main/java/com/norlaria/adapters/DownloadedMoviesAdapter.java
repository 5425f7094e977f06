/*
 * Lists downloaded movies with their title, poster, download status, file size and, once complete,
 * watch progress. The status chooses the action icon and whether a download progress bar and
 * status text are shown. The action button resumes or pauses the download through DownloadManage's
 * Fetch instance, or opens a completed movie through the listener. A row with no download record
 * shows an error status. Row taps and long presses are always forwarded to the listener.
 */
package com.norlaria.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.norlaria.R;
import com.norlaria.managers.DownloadManage;
import com.norlaria.repository.ProgressRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DownloadedMoviesAdapter extends ListAdapter<VideoWithDownload, DownloadedMoviesAdapter.MovieViewHolder> {

    public interface OnMovieClickListener {
        void onMovieClick(VideoWithDownload videoWithDownload);
        void onMovieLongClick(VideoWithDownload videoWithDownload);
    }

    /**
     * Called without a null check from row click handlers, so a non-null listener is required.
     */
    private final OnMovieClickListener listener;
    /**
     * One repository per adapter, created from the constructor's context and used for every
     * completed row's progress lookup.
     */
    private final ProgressRepository progressRepository;

    public DownloadedMoviesAdapter(Context context, OnMovieClickListener listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
        this.progressRepository = new ProgressRepository(context);
    }

    @NonNull
    @Override
    public MovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_downloaded_movie, parent, false);
        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MovieViewHolder holder, int position) {
        VideoWithDownload item = getItem(position);

        holder.title.setText(item.video.getVideoName());
        Glide.with(holder.itemView.getContext())
                .load(item.video.getVideoPoster())
                .transform(new CenterCrop(), new RoundedCorners(16))
                .into(holder.iv_poster);

        // Reset before the status branches because holders are reused: without it, a bar or status
        // text made visible for one movie would remain on a row that should hide it.
        holder.progressBar.setVisibility(View.GONE);
        holder.watchProgressBar.setVisibility(View.GONE);
        // Tagging with the video id lets the asynchronous progress callback below detect that the
        // holder now shows another movie.
        holder.watchProgressBar.setTag(item.video.getVideoId());
        holder.statusText.setVisibility(View.GONE);
        holder.actionIcon.setColorFilter(null);

        if (item.download != null) {
            // Matching uses the lowercased enum name, the same strings the click handler compares
            // against.
            String status = item.download.getStatus().toString().toLowerCase();
            int progress = item.download.getProgress();
            File file = new File(item.download.getFile());
            long fileSize = file.exists() ? file.length() : 0;
            // When the file is missing or empty, a fixed "unknown" text is shown in place of a
            // size.
            holder.fileSize.setText(fileSize > 0 ? formatFileSize(fileSize) : "غير معروف");

            switch (status) {
                case "completed":
                    holder.actionIcon.setImageResource(R.drawable.ic_check_circle);

                    // Progress is stored under the video id. The callback may arrive after the
                    // holder is rebound to another row, so it only writes when the holder still
                    // shows this movie.
                    progressRepository.getVideoProgress(String.valueOf(item.video.getVideoId()), (watched, total) -> {
                        if (!Objects.equals(holder.watchProgressBar.getTag(), item.video.getVideoId())) return;
                        if (total > 0 && watched > 0) {
                            holder.watchProgressBar.setVisibility(View.VISIBLE);
                            // Truncated integer percentage, for example 2,700,000 watched of
                            // 5,400,000 gives 50. A zero total or nothing watched leaves the bar
                            // hidden.
                            int watchProgress = (int) ((watched * 100) / total);
                            holder.watchProgressBar.setProgress(watchProgress);
                        }
                    });
                    break;

                case "paused":
                    holder.actionIcon.setImageResource(R.drawable.ic_play_circle_outline);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(progress);
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText(progress + "% متوقف");
                    break;

                case "downloading":
                case "queued":
                    holder.actionIcon.setImageResource(R.drawable.ic_pause_circle);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(progress);
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText(progress + "% جار التحميل");
                    break;

                // Statuses other than the three handled ones show only the download arrow, with no
                // progress or status text.
                default:
                    holder.actionIcon.setImageResource(R.drawable.ic_download_arrow);
                    break;
            }

            // Acts on the status captured when the row was bound: paused resumes, downloading or
            // queued pauses, and completed opens the movie. Any other status ignores the tap.
            holder.actionContainer.setOnClickListener(v -> {
                if ("paused".equals(status)) {
                    DownloadManage.getInstance(v.getContext())
                            .getFetch()
                            .resume(item.download.getDownloadId());
                } else if ("downloading".equals(status) || "queued".equals(status)) {
                    DownloadManage.getInstance(v.getContext())
                            .getFetch()
                            .pause(item.download.getDownloadId());
                } else if ("completed".equals(status)) {
                    listener.onMovieClick(item);
                }
            });
        } else {
            // With no download record, the action button is disconnected and an error status is
            // shown, so a recycled holder keeps no earlier movie's action.
            holder.actionIcon.setImageResource(R.drawable.ic_download_arrow);
            holder.actionContainer.setOnClickListener(null);
            holder.statusText.setText("خطأ");
            holder.statusText.setVisibility(View.VISIBLE);
        }

        // The whole row opens the movie whatever its download status; only the action button
        // depends on status.
        holder.itemView.setOnClickListener(v -> listener.onMovieClick(item));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onMovieLongClick(item);
            return true;
        });
    }

    /**
     * Hands out a mutable copy, so edits by callers never reach the adapter's own list until
     * submitted.
     */
    @Override
    public List<VideoWithDownload> getCurrentList() {
        return new ArrayList<>(super.getCurrentList());
    }

    /**
     * Repeated division by 1024, capped at GB. For example, 3,221,225,472 bytes becomes 3,145,728
     * KB, then 3072 MB, then 3.0, shown as "3.0 GB".
     */
    private String formatFileSize(long sizeInBytes) {
        if (sizeInBytes <= 0) return "0 B";

        double size = sizeInBytes;
        String unit = "B";
        if (size >= 1024) {
            size /= 1024;
            unit = "KB";
        }
        if (size >= 1024) {
            size /= 1024;
            unit = "MB";
        }
        if (size >= 1024) {
            size /= 1024;
            unit = "GB";
        }

        return String.format("%.1f %s", size, unit);
    }

    /**
     * Caches the row views from the shared downloaded-item layout when the holder is created.
     */
    static class MovieViewHolder extends RecyclerView.ViewHolder {
        TextView title, fileSize, statusText;
        ImageView actionIcon, iv_poster;
        View actionContainer;
        ProgressBar progressBar, watchProgressBar;

        public MovieViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            fileSize = itemView.findViewById(R.id.tv_file_size);
            statusText = itemView.findViewById(R.id.tv_status_text);
            iv_poster = itemView.findViewById(R.id.iv_poster);
            actionIcon = itemView.findViewById(R.id.iv_action_icon);
            progressBar = itemView.findViewById(R.id.progress_bar);
            watchProgressBar = itemView.findViewById(R.id.watch_progress_bar);
            actionContainer = itemView.findViewById(R.id.action_container);
        }
    }

    /**
     * Movies match by video id. Only the download record decides whether a row is rebound, so a
     * changed title or poster with an equal download keeps the old display.
     */
    private static final DiffUtil.ItemCallback<VideoWithDownload> DIFF_CALLBACK = new DiffUtil.ItemCallback<VideoWithDownload>() {
        @Override
        public boolean areItemsTheSame(@NonNull VideoWithDownload oldItem, @NonNull VideoWithDownload newItem) {
            return oldItem.video.getVideoId() == newItem.video.getVideoId();
        }

        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(@NonNull VideoWithDownload oldItem, @NonNull VideoWithDownload newItem) {
            return Objects.equals(oldItem.download, newItem.download);
        }
    };
}
