/*
 * A ListAdapter for downloaded series that diffs incoming lists on a background thread through
 * DIFF_CALLBACK. submitSeriesList first stores a per-series map of downloaded-episode counts and
 * then submits the list, so rows bound by that update read the new counts. Each row shows the
 * series name, its episode count and its poster. Tap and long press are forwarded to
 * OnSeriesClickListener.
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

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.norlaria.R;
import com.norlaria.db.Entity.VideoEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeriesAdapter extends ListAdapter<VideoEntity, SeriesAdapter.SeriesViewHolder> {

    /**
     * Rows are matched by video id, compared with ==. A matched row is redrawn only when its name
     * or its poster differs.
     */
    private static final DiffUtil.ItemCallback<VideoEntity> DIFF_CALLBACK = new DiffUtil.ItemCallback<VideoEntity>() {
        @Override
        public boolean areItemsTheSame(@NonNull VideoEntity oldItem, @NonNull VideoEntity newItem) {
            return oldItem.getVideoId() == newItem.getVideoId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull VideoEntity oldItem, @NonNull VideoEntity newItem) {
            // The episode count is not part of this comparison, so a change that affects only
            // counts does not rebind rows whose name and poster are unchanged. equals is called on
            // the old item's values, so those values must be non-null.
            return oldItem.getVideoName().equals(newItem.getVideoName()) &&
                   oldItem.getVideoPoster().equals(newItem.getVideoPoster());
        }
    };

    private final OnSeriesClickListener listener;
    /**
     * Maps a series video id to the number of its downloaded episodes.
     */
    private Map<Integer, Integer> episodeCountMap = new HashMap<>();

    public interface OnSeriesClickListener {
        void onSeriesClick(VideoEntity video);
        void onSeriesLongClick(VideoEntity video);
    }

    public SeriesAdapter(OnSeriesClickListener listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    public void submitSeriesList(List<VideoEntity> list, Map<Integer, Integer> countMap) {
        // A null map becomes an empty one, so every lookup falls back to 0. The map is assigned
        // before submitList so that rows bound by this update see it.
        this.episodeCountMap = countMap != null ? countMap : new HashMap<>();
        submitList(list);
    }

    @NonNull
    @Override
    public SeriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloaded_series, parent, false);
        return new SeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesViewHolder holder, int position) {
        VideoEntity item = getItem(position);

        // اسم المسلسل الرئيسي
        holder.title.setText(item.getVideoName());

        // عدد الحلقات المحملة
        int count = episodeCountMap.getOrDefault(item.getVideoId(), 0);
        // A series that is missing from the map shows 0.
        holder.subTitle.setText("عدد الحلقات المحملة: " + count);

        // تحميل الـ Poster باستخدام Glide
        Glide.with(holder.itemView.getContext())
                .load(item.getVideoPoster())
                .into(holder.imagePoster);

        // معالجة الضغط العادي (فتح الحلقات)
        holder.itemView.setOnClickListener(v -> listener.onSeriesClick(item));

        // معالجة الضغط الطويل
        holder.itemView.setOnLongClickListener(v -> {
            listener.onSeriesLongClick(item);
            // Returning true consumes the long press, so the tap callback does not also fire.
            return true;
        });
    }

    static class SeriesViewHolder extends RecyclerView.ViewHolder {
        TextView title, subTitle;
        ShapeableImageView imagePoster;

        public SeriesViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_series_title);
            subTitle = itemView.findViewById(R.id.series_subtitle);
            imagePoster = itemView.findViewById(R.id.iv_series_poster);
        }
    }

    /**
     * Returns the live map held by the adapter, not a copy.
     */
    public Map<Integer, Integer> getEpisodeCountMap() {
        return episodeCountMap;
    }
}
