/*
 * Shows the downloaded movies, pairing each stored movie record with its download record, and
 * keeps each row's status and progress current by listening to the download engine. onViewCreated
 * builds the repository and adapter, then observeDownloads loads the movies, waits until every
 * per-movie download lookup has answered, submits the list and only then registers a FetchListener
 * in place of any earlier one. A tap hands a completed file to an external player activity through
 * a FileProvider URI and a set of extras. A long press deletes the download with its data, or only
 * the record when there is no download, and then reloads.
 */
package com.norlaria.ui.more.downlaod;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.SplashScreen;
import com.norlaria.adapters.DownloadedMoviesAdapter;
import com.norlaria.adapters.VideoWithDownload;
import com.norlaria.db.Entity.VideoEntity;
import com.norlaria.managers.DownloadManage;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.managers.SecureSettingsManager;
import com.norlaria.repository.MediaRepository;
import com.norlaria.ui.tools.CryptoManager;
import com.norlaria.ui.tools.IOSDialog;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.FetchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen fragment for the movie downloads tab, built fresh through newInstance with no arguments.
 */
public class MoviesDownlaodsfragment extends Fragment {

    private MediaRepository repository;
    private DownloadedMoviesAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyStateLayout;
    private FetchListener fetchListener;
    /**
     * Holds "app_prefs", which openVideo reads for server_url and api_key; it is set in
     * onViewCreated, so openVideo depends on the view having been created.
     */
    SharedPreferences prefs;

    public static MoviesDownlaodsfragment newInstance() {
        return new MoviesDownlaodsfragment();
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
        // prefs and repository are set before setupRecyclerView and observeDownloads because the
        // click handlers and the loader both use them.
        prefs = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        repository = new MediaRepository(requireContext());
        setupRecyclerView();
        observeDownloads();
    }

    private void setupRecyclerView() {
        adapter = new DownloadedMoviesAdapter(requireContext(), new DownloadedMoviesAdapter.OnMovieClickListener() {
            @Override
            public void onMovieClick(VideoWithDownload item) {
                openVideo(item);
            }

            @Override
            public void onMovieLongClick(VideoWithDownload item) {
                handleLongClick(item);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);

        // dy is the pixel distance since the last callback: above 15 hides the bottom navigation
        // and below -15 shows it, while anything in between, such as dy = 10, leaves it as it is
        // so small jitters do not toggle it; this only happens when the host is MainActivity.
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

    private void handleLongClick(VideoWithDownload item) {
        // Without a video there is nothing to name in the dialog or delete, so the long press is
        // ignored.
        if (item.video == null) return;

        if (item.download != null) {
            new IOSDialog.Builder(requireContext())
                    .setTitle("حذف الفيديو")
                    .setMessage("هل أنت متأكد أنك تريد حذف '" + item.video.getVideoName() + "'؟...")
                    .setPositiveButton("حذف", (dialog, which) -> {
                        // The download is first removed from Fetch, then the repository deletes
                        // the download row, the video row and the file by its path, and the list
                        // is reloaded.
                        DownloadManage.getInstance(requireContext()).getFetch().remove(item.download.getDownloadId());
                        repository.deleteMovieAndAssociatedData(
                                item.download.getDownloadId(),
                                item.video.getVideoId(),
                                item.download.getFile()
                        );
                        refreshDownloadsList();
                        dialog.dismiss();
                    })
                    .setNegativeButton("إلغاء", (dialog, which) -> dialog.dismiss())
                    .show();
        } else {
            // A movie record with no download only needs its video row removed; no file or Fetch
            // entry is touched.
            new IOSDialog.Builder(requireContext())
                    .setTitle("تنظيف السجل")
                    .setPositiveButton("إزالة", (dialog, which) -> {
                        repository.deleteOrphanedVideo(item.video.getVideoId());
                        refreshDownloadsList();
                        dialog.dismiss();
                    })
                    .setNegativeButton("إلغاء", (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    /**
     * Reloading reruns the whole load, which also re-registers the Fetch listener once the new
     * list is submitted.
     */
    private void refreshDownloadsList() {
        observeDownloads();
    }

    private void openVideo(VideoWithDownload item) {
        // The player's package name is read from secure settings under a key decrypted at runtime,
        // falling back to the default package when nothing is stored.
        String playerPackage = SecureSettingsManager
                .getInstance(requireContext())
                .getString(
                        CryptoManager.decrypt("Lg7cClvMwgA+FrgU3Yq3Hg=="),
                        "com.example.jplayer"
                );        String status = item.download != null ?
                item.download.getStatus() : null;

        // Only a download whose status equals "completed", ignoring case, can be played; a missing
        // download or any other status shows the not-finished toast.
        if (status != null && "completed".equalsIgnoreCase(status)) {

            String filePath = item.download.getFile();
            File file = new File(filePath);

            // The record can still say completed after the file has been removed from storage, so
            // the file is checked before building a URI.
            if (!file.exists()) {
                Toast.makeText(requireContext(),
                        "الملف غير موجود",
                        Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                // The authority is the app's package name plus ".provider"; FileProvider throws
                // for a file outside its configured paths, which the catch below turns into a
                // toast.
                Uri fileUri = FileProvider.getUriForFile(
                        requireContext(),
                        requireContext().getPackageName() + ".provider",
                        file
                );

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(fileUri, "video/*");
                // The read-grant flag lets the player app open this content URI, and NEW_TASK
                // starts it in its own task.
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                );

                intent.putExtra("video_title", item.video.getVideoName());

                // These extras describe a single movie: no episode id, season -1, an empty
                // episodes list and position -1.
                intent.putExtra("video_type", "movie");
                intent.putExtra("video_id", String.valueOf(item.video.getVideoId()));
                intent.putExtra("episode_id", (String) null);
                intent.putExtra("season_id", -1);
                intent.putExtra("episodes_list", "[]");
                intent.putExtra("episode_position", -1);

                boolean hasSubscription =
                        SplashScreen.isUserSubscribed(requireContext());

                intent.putExtra("hasActiveSubscription", hasSubscription);
                intent.putExtra("userid", FirebaseAuthManager.getUserToken(requireContext()));

                String savedBaseUrl = prefs.getString("server_url", "");
                String savedApiKey = prefs.getString("api_key", "");

                intent.putExtra("server_url", savedBaseUrl);
                intent.putExtra("api_key", savedApiKey);

                // servers_list is a JSON array holding one entry named "normal" whose url is the
                // local content URI; server_position 0 selects that entry.
                JSONArray serversArray = new JSONArray();
                JSONObject serverObj = new JSONObject();
                serverObj.put("name", "normal");
                serverObj.put(
                        "url",
                        fileUri.toString()
                );
                serversArray.put(serverObj);

                intent.putExtra("servers_list", serversArray.toString());
                intent.putExtra("server_position", 0);

                // The component is explicit, with the class name built as the package plus
                // ".ui.player.PlayerActivity", so resolveActivity returns null when that app is
                // not installed and the download dialog is shown instead.
                String playerClass = playerPackage + ".ui.player.PlayerActivity";

                intent.setComponent(new ComponentName(playerPackage, playerClass));

                if (intent.resolveActivity(
                        requireContext().getPackageManager()) != null) {

                    startActivity(intent);
                } else {
                    showDownloadPlayerDialog(playerPackage);
                }

            } catch (Exception e) {
                // Any exception from the FileProvider call, the JSON building or the launch ends
                // here with a cannot-open toast.
                Toast.makeText(requireContext(),
                        "لا يمكن فتح الملف",
                        Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(requireContext(),
                    "الفيديو لم يكتمل بعد",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers the player download: the first link is tried, and if no activity can open it the
     * store listing for the player package is opened instead.
     */
    private void showDownloadPlayerDialog(String playerPackage) {
        new android.app.AlertDialog.Builder(requireContext())
                .setTitle("المشغل غير موجود")
                .setMessage("يجب تنزيل مشغل الفيديو المخصص.")
                .setPositiveButton("تنزيل", (dialog, which) -> {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://player.example")));
                    } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + playerPackage)));
                    }
                })
                .setNegativeButton("إلغاء", null)
                .show();
    }

    private void observeDownloads() {
        repository.getAllMovies(movies -> {
            // The repository answers asynchronously; when the fragment is no longer attached the
            // result is dropped so detached views are not touched.
            if (getContext() == null) return;
            // With no movies the empty state is shown, the list is cleared and no Fetch listener
            // is registered.
            if (movies == null || movies.isEmpty()) {
                emptyStateLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                adapter.submitList(Collections.emptyList());
                return;
            }
            List<VideoWithDownload> result = new ArrayList<>();
            // The list is shown once every movie's download lookup has answered
            int[] completed = {0};
            // completed is a one-element array so the lambdas can increment it; rows are added in
            // the order the lookups answer, not the movie order, and with 3 movies the third
            // answer submits the list, while a lookup that never answers keeps the list from being
            // shown.
            for (VideoEntity video : movies) {
                repository.getDownloadForVideo(video.getVideoId(), null, download -> {
                    result.add(new VideoWithDownload(video, download));
                    completed[0]++;
                    if (completed[0] == movies.size()) {
                        emptyStateLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.submitList(result);
                        // The listener is registered only after the list is submitted, so
                        // updateMovie has rows to match against.
                        setupFetchListener();
                    }
                });
            }
        });
    }

    private void setupFetchListener() {
        // The previous listener is removed first so repeated reloads do not stack several
        // listeners on the same Fetch instance.
        if (fetchListener != null) {
            DownloadManage.getInstance(requireContext()).getFetch().removeListener(fetchListener);
        }
        // Every status-changing event goes to updateMovie; onAdded, onStarted and
        // onDownloadBlockUpdated are ignored.
        fetchListener = new FetchListener() {
            @Override public void onQueued(@NonNull Download d, boolean b) { updateMovie(d); }
            @Override public void onProgress(@NonNull Download d, long e, long s) { updateMovie(d); }
            @Override public void onCompleted(@NonNull Download d) { updateMovie(d); }
            @Override public void onError(@NonNull Download d, @NonNull com.tonyodev.fetch2.Error e, @Nullable Throwable t) { updateMovie(d); }
            @Override public void onPaused(@NonNull Download d) { updateMovie(d); }
            @Override public void onResumed(@NonNull Download d) { updateMovie(d); }
            @Override public void onCancelled(@NonNull Download d) { updateMovie(d); }
            @Override public void onRemoved(@NonNull Download d) { updateMovie(d); }
            @Override public void onDeleted(@NonNull Download d) { updateMovie(d); }
            @Override public void onAdded(@NonNull Download d) { }
            @Override public void onDownloadBlockUpdated(@NonNull Download d, @NonNull com.tonyodev.fetch2core.DownloadBlock b, int i) {}
            @Override public void onStarted(@NonNull Download d, @NonNull List<? extends com.tonyodev.fetch2core.DownloadBlock> l, int i) {}
            @Override public void onWaitingNetwork(@NonNull Download d) {  updateMovie(d); }
            // Scans the adapter's current list for the row whose download id equals the Fetch id,
            // writes the enum name of the status and the progress into that item in place, and
            // posts notifyItemChanged for that index to the UI thread; it stops at the first
            // match, and a download not in the list changes nothing.
            private void updateMovie(@NonNull Download download) {
                if (getActivity() == null || adapter == null) return;
                List<VideoWithDownload> currentList = adapter.getCurrentList();
                for (int i = 0; i < currentList.size(); i++) {
                    VideoWithDownload item = currentList.get(i);
                    if (item.download != null && item.download.getDownloadId() == download.getId()) {
                        item.download.setStatus(download.getStatus().name());
                        item.download.setProgress(download.getProgress());
                        final int index = i;
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> adapter.notifyItemChanged(index));
                        }
                        return;
                    }
                }
            }
        };
        DownloadManage.getInstance(requireContext()).getFetch().addListener(fetchListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops Fetch callbacks from reaching the adapter after the view is
        // gone.
        if (fetchListener != null) {
            DownloadManage.getInstance(requireContext()).getFetch().removeListener(fetchListener);
        }
    }
}
