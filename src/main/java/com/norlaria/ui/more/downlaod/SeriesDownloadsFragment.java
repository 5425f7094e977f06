/*
 * Shows the downloaded series, each alongside a count of its downloaded episodes.
 * refreshSeriesList loads all series, asks for each series' episode count, and submits the list
 * together with the count map once every count has answered; an empty result shows the empty state
 * instead. A tap opens DownloadedSeriesActivity for that series; a long press reads the count back
 * from the adapter to choose between deleting the series with all its data and removing an empty
 * record. Both delete paths reload the list afterwards.
 */
package com.norlaria.ui.more.downlaod;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.adapters.SeriesAdapter;
import com.norlaria.db.Entity.VideoEntity;
import com.norlaria.repository.MediaRepository;
import com.norlaria.ui.tools.IOSDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SeriesDownloadsFragment extends Fragment {
    private SeriesAdapter adapter;
    private MediaRepository repository;
    private View emptyStateLayout;
    private RecyclerView recyclerView;

    public static SeriesDownloadsFragment newInstance() {
        return new SeriesDownloadsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view_downloads);
        emptyStateLayout = view.findViewById(R.id.layout_empty_state);
        repository = new MediaRepository(requireContext());
        setupRecyclerView();
        refreshSeriesList();
    }

    private void setupRecyclerView() {
        adapter = new SeriesAdapter(new SeriesAdapter.OnSeriesClickListener() {
            @Override
            public void onSeriesClick(VideoEntity series) {
                // Opens the episode screen for one series, passing its id, name and poster under
                // the upper-case keys.
                Intent intent = new Intent(requireContext(), DownloadedSeriesActivity.class);
                intent.putExtra("SERIES_ID", series.getVideoId());
                intent.putExtra("SERIES_NAME", series.getVideoName());
                intent.putExtra("SERIES_POSTER", series.getVideoPoster());
                startActivity(intent);
            }

            @Override
            public void onSeriesLongClick(VideoEntity series) {
                handleSeriesLongClick(series);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Same thresholds as the movie list: a scroll step above 15 pixels hides the bottom
        // navigation, below -15 shows it, smaller steps change nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getActivity();
                    if (dy > 15) {
                        activity.hideBottomNav();
                    } else if (dy < -15) {
                        activity.showBottomNav();
                    }
                }
            }
        });

    }

    private void handleSeriesLongClick(VideoEntity series) {
        // The count comes from the map submitted with the list; a series missing from that map
        // counts as 0 and is treated as having no episodes.
        int episodeCount = adapter.getEpisodeCountMap().getOrDefault(series.getVideoId(), 0);
        if (episodeCount > 0) {
            new IOSDialog.Builder(requireContext())
                    .setTitle("حذف المسلسل")
                    .setMessage("هل أنت متأكد أنك تريد حذف '" + series.getVideoName() + "'؟ " +
                            "سيتم حذف جميع الحلقات والملفات المرتبطة به نهائيًا.")
                    .setPositiveButton("حذف الكل", (dialog, which) -> {
                        // The series and every related episode and file are deleted, then the
                        // toast, dismiss and reload follow right after the call returns.
                        repository.deleteSeriesAndAllData(series.getVideoId(),requireContext());
                        Toast.makeText(requireContext(), "تم حذف المسلسل بنجاح", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        refreshSeriesList();
                    })
                    .setNegativeButton("إلغاء", (dialog, which) -> dialog.dismiss())
                    .show();
        } else {
            new IOSDialog.Builder(requireContext())
                    .setTitle("تنظيف السجل")
                    .setMessage("هذا المسلسل لا يحتوي على أي حلقات محملة. هل تريد إزالته من القائمة؟")
                    .setPositiveButton("إزالة", (dialog, which) -> {
                        // A series with no downloaded episodes only has its own record removed.
                        repository.deleteOrphanedVideo(series.getVideoId());
                        Toast.makeText(requireContext(), "تمت إزالة السجل", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        refreshSeriesList();
                    })
                    .setNegativeButton("إلغاء", (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    private void refreshSeriesList() {
        repository.getAllSeries(series -> {
            // The answer is dropped when the fragment is no longer attached, so no detached view
            // is touched.
            if (getContext() == null) return;

            if (series == null || series.isEmpty()) {
                emptyStateLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                // An empty list is submitted with a null count map, so nothing stays on screen
                // from before.
                adapter.submitSeriesList(Collections.emptyList(), null);
                return;
            }

            final Map<Integer, Integer> counts = new HashMap<>();
            // The list is shown once every series' episode count has answered
            final int[] completed = {0};
            // With 4 series, the fourth count to answer submits the list; counts are keyed by
            // video id, so a repeated id would overwrite its entry while still counting toward
            // total.
            final int total = series.size();

            for (VideoEntity s : series) {
                repository.getEpisodeCountForSeries(s.getVideoId(), count -> {
                    counts.put(s.getVideoId(), count);
                    completed[0]++;

                    if (completed[0] == total) {
                        emptyStateLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.submitSeriesList(series, counts);
                    }
                });
            }
        });
    }
}
