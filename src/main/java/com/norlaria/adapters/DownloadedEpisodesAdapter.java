/*
 * Shows a series' episodes with their download state. Every row uses the same series poster and
 * shows the episode number. The download status chooses the action icon, the download progress bar
 * and a status text, and the action button resumes or pauses the download through DownloadManage's
 * Fetch instance or opens a completed episode. For completed downloads, watch progress is read
 * asynchronously from ProgressRepository and shown in a second bar. Taps and long presses on a row
 * are forwarded to the listener.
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
import com.norlaria.models.EpisodeWithDownload;
import com.norlaria.repository.ProgressRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DownloadedEpisodesAdapter extends ListAdapter<EpisodeWithDownload, DownloadedEpisodesAdapter.EpisodeViewHolder> {

    public interface OnEpisodeClickListener {
        void onEpisodeClick(EpisodeWithDownload episodeWithDownload);
        void onEpisodeLongClick(EpisodeWithDownload episodeWithDownload);
    }

    /**
     * Called with no null check from every row's click handlers, so it must not be null.
     */
    private final OnEpisodeClickListener listener;
    /**
     * The same poster URL is loaded into every row, since episodes have no poster of their own
     * here.
     */
    private final String seriesPosterUrl;
    /**
     * Created once per adapter and shared by all bindings to look up episode watch progress.
     */
    private final ProgressRepository progressRepository;

    public DownloadedEpisodesAdapter(Context context, OnEpisodeClickListener listener, String seriesPosterUrl) {
        super(DIFF_CALLBACK);
        this.listener = listener;
        this.seriesPosterUrl = seriesPosterUrl;
        this.progressRepository = new ProgressRepository(context);
    }

    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_downloaded_movie, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeViewHolder holder, int position) {
        EpisodeWithDownload item = getItem(position);
        holder.title.setText("الحلقة " + item.episode.getEpisodeNumber());
        Glide.with(holder.itemView.getContext())
                .load(seriesPosterUrl)
                .transform(new CenterCrop(), new RoundedCorners(16))
                .into(holder.iv_poster);

        // A recycled holder keeps whatever the last binding showed, so the bars, status text and
        // icon tint are reset first. Each status branch then turns on only the views it needs.
        holder.progressBar.setVisibility(View.GONE);
        holder.watchProgressBar.setVisibility(View.GONE);
        // Tags the bar with this episode's id so that the asynchronous progress callback can tell
        // whether the holder still belongs to this row.
        holder.watchProgressBar.setTag(item.episode.getEpisodeId());
        holder.statusText.setVisibility(View.GONE);
        holder.actionIcon.setColorFilter(null);

        if (item.download != null) {
            // The status enum's name is lowercased and matched as text, both in the switch and in
            // the click handler.
            String status = item.download.getStatus().toString().toLowerCase();
            int progress = item.download.getProgress();
            File file = new File(item.download.getFile());
            // A missing file counts as size 0, so the size text is left empty rather than showing
            // "0 B".
            long fileSize = file.exists() ? file.length() : 0;

            holder.fileSize.setText(fileSize > 0 ? formatFileSize(fileSize) : "");

            // Any status not listed, such as one without a case here, only gets the download arrow
            // icon and no progress.
            switch (status) {
                case "completed":
                    holder.actionIcon.setImageResource(R.drawable.ic_check_circle);
                    // This callback may arrive after the holder is rebound to another row, so it
                    // only writes when the holder still shows this episode.
                    progressRepository.getEpisodeProgress(String.valueOf(item.episode.getEpisodeId()), (watched, total) -> {
                        if (!Objects.equals(holder.watchProgressBar.getTag(), item.episode.getEpisodeId())) return;
                        if (total > 0 && watched > 0) {
                            holder.watchProgressBar.setVisibility(View.VISIBLE);
                            // Watch percentage is truncated, for example 1,800,000 watched of
                            // 3,600,000 gives 50. The bar stays hidden when nothing has been
                            // watched or the total is unknown.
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
                default:
                    holder.actionIcon.setImageResource(R.drawable.ic_download_arrow);
                    break;
            }

            // The status is captured at bind time, so a tap acts on the state shown. A changed
            // download only takes effect when a new list is submitted and the diff reports
            // different contents. Other statuses do nothing on tap.
            holder.actionContainer.setOnClickListener(v -> {
                if ("paused".equals(status)) {
                    DownloadManage.getInstance(v.getContext()).getFetch().resume(item.download.getDownloadId());
                } else if ("downloading".equals(status) || "queued".equals(status)) {
                    DownloadManage.getInstance(v.getContext()).getFetch().pause(item.download.getDownloadId());
                } else if ("completed".equals(status)) {
                    listener.onEpisodeClick(item);
                }
            });
        } else {
            // Without a download record, the action button's listener is cleared so that a
            // recycled holder cannot control an earlier row's download.
            holder.actionIcon.setImageResource(R.drawable.ic_download_arrow);
            holder.actionContainer.setOnClickListener(null);
            holder.fileSize.setText("الحلقة " + item.episode.getEpisodeNumber());
        }

        holder.itemView.setOnClickListener(v -> listener.onEpisodeClick(item));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onEpisodeLongClick(item);
            return true;
        });
    }

    /**
     * Returns a mutable copy, so callers can edit it and submit it without changing the list the
     * adapter holds.
     */
    @Override
    public List<EpisodeWithDownload> getCurrentList() {
        return new ArrayList<>(super.getCurrentList());
    }

    /**
     * Rows match by episode id. Contents are compared only on the download record, so a change
     * that leaves the download equal, such as a new episode number, does not rebind the row.
     */
    private static final DiffUtil.ItemCallback<EpisodeWithDownload> DIFF_CALLBACK = new DiffUtil.ItemCallback<EpisodeWithDownload>() {
        @Override
        public boolean areItemsTheSame(@NonNull EpisodeWithDownload oldItem, @NonNull EpisodeWithDownload newItem) {
            return oldItem.episode.getEpisodeId() == newItem.episode.getEpisodeId();
        }

        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(@NonNull EpisodeWithDownload oldItem, @NonNull EpisodeWithDownload newItem) {
            return Objects.equals(oldItem.download, newItem.download);
        }
    };

    /**
     * Divides by 1024 up to three times and stops at GB, so very large sizes stay in GB. For
     * example, 1,572,864 bytes becomes 1536 KB, then 1.5, shown as "1.5 MB"; 1023 bytes stays
     * "1023.0 B".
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
     * Looks up the row views once; the layout is shared with the movie rows.
     */
    static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        TextView title, fileSize, statusText;
        ImageView actionIcon, iv_poster;
        View actionContainer;
        ProgressBar progressBar, watchProgressBar;

        public EpisodeViewHolder(@NonNull View itemView) {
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
}
