/*
 * Shows a bottom sheet that lists video servers and, when one is tapped, launches an external
 * player activity with the chosen stream and its playback context. show stores the title, episode
 * and series data in fields, sorts the servers by the number in their label, and hands them to the
 * adapter. The row callback then routes each tap. "uqload" and "Mixdrop" servers go through the
 * extractor view model, whose results arrive later in playVideo; "backup" servers are wrapped into
 * a single link and played directly; all others go to playEmbed. Both launch paths read the same
 * stored fields, so show must run before any tap.
 */
package com.norlaria.ui.details;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norlaria.R;
import com.norlaria.SplashScreen;
import com.norlaria.adapters.ServersAdapter;
import com.norlaria.extractor.model.ExtractorLink;
import com.norlaria.extractor.viewmodel.ExtractorViewModel;
import com.norlaria.models.Server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServersManager {

    private final Context context;
    /**
     * Replaced on each show call and sorted in place by setupViews; playVideo also serializes it,
     * in that sorted order, as the player's server list.
     */
    private final List<Server> serversList = new ArrayList<>();
    private ServersAdapter adapter;
    private BottomSheetDialog bottomSheetDialog;
    private ExtractorViewModel extractorViewModel;

    /**
     * Holds the title passed to show and is sent as the "video_title" extra, while seriesId is
     * what goes out as "video_id".
     */
    private String videoId;
    private String videoType;
    private String episodeId;
    private String seriesId;
    private int seasonId;
    private String episodesJson;
    private int episodePosition;

    private boolean downloadMode = false;

    public ServersManager(Context context) {
        this.context = context;

        // The casts require the context to be an owner of both view models and lifecycles, such as
        // an activity; any other Context throws ClassCastException here.
        extractorViewModel = new ViewModelProvider((ViewModelStoreOwner) context)
                .get(ExtractorViewModel.class);

        // Extractor results come through these observers rather than as return values, so
        // playVideo runs later, once extraction publishes links, bound to the lifecycle of the
        // context.
        extractorViewModel.getExtractorLinks().observe((LifecycleOwner) context, this::playVideo);
        extractorViewModel.getErrorMessage().observe((LifecycleOwner) context, this::showError);
        extractorViewModel.getIsLoading().observe((LifecycleOwner) context, this::showLoading);
    }

    /**
     * Builds a new dialog on each call; the fields set here stay after the sheet closes, so
     * extractor results that arrive late still carry this video's data.
     */
    public void show(List<Server> servers,
                     String videoTitle,
                     String videoType,
                     String episodeId,
                     String seriesId,
                     int seasonId,
                     String episodesJson,
                     int episodePosition,
                     boolean downloadMode) {

        // Copies into the owned list, so sorting later does not reorder the caller's list.
        serversList.clear();
        serversList.addAll(servers);

        this.videoId = videoTitle;
        this.videoType = videoType;
        this.episodeId = episodeId;
        this.seriesId = seriesId;
        this.seasonId = seasonId;
        this.episodesJson = episodesJson;
        this.episodePosition = episodePosition;
        this.downloadMode = downloadMode;

        // The view is inflated with a null parent because the dialog supplies its own container in
        // setContentView.
        bottomSheetDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_servers_content, null);
        bottomSheetDialog.setContentView(view);

        setupViews(view);
        bottomSheetDialog.show();
    }

    private void setupViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.servers_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The callback dismisses the sheet first, so it closes even while extraction is still
        // running.
        adapter = new ServersAdapter((server, action) -> {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
            }

            // 0 = play, 1 = download
            switch (action) {
                case 0:
                    // Labels are compared ignoring case; for these two the server URL is resolved
                    // by the view model, and the links reach playVideo through the observer
                    // registered in the constructor, not here.
                    if ("uqload".equalsIgnoreCase(server.getLabel()) || "Mixdrop".equalsIgnoreCase(server.getLabel())) {
                        extractorViewModel.extractVideoLinks(server.getUrl());
                    } else if ("backup".equalsIgnoreCase(server.getLabel())) {

                        // Wraps the raw URL in a one-element list with empty headers, so playVideo
                        // treats it like an extracted link; its source "buckup" is not
                        // "goodstream", so it opens in the native player activity.
                        List<ExtractorLink> list = new ArrayList<>();
                        ExtractorLink link = new ExtractorLink(
                                "buckup",
                                "buckup",
                                server.getUrl(),
                                "normal",
                                new HashMap<>()
                        );
                        list.add(link);
                        playVideo(list);

                    } else {
                        // Any other label is treated as an embed page and always opened in the
                        // web-view player.
                        playEmbed(server.getUrl());
                    }


                    break;

                case 1:
                    // Action 1 comes here; any action value other than 0 or 1 does nothing.
                    startDownload(server);
                    break;
            }
        });
        recyclerView.setAdapter(adapter);

        // Sorts descending by the digits in each label, e.g. "1080p" (1080) before "720p" (720),
        // with digitless labels (0) last; done before setData so the adapter shows this order.
        serversList.sort((a, b) ->
                Integer.compare(extractQuality(b.getLabel()), extractQuality(a.getLabel()))
        );

        adapter.setData(serversList);
    }

    /**
     * Shows a toast naming the server and dismisses the sheet.
     */
    private void startDownload(Server server) {
        Toast.makeText(context, "Download started for: " + server.getLabel(), Toast.LENGTH_SHORT).show();
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Keeps every digit of the label and joins them: "HD 1080p" gives 1080, but "S2 720p" gives
     * 2720.
     */
    private int extractQuality(String label) {
        try {
            // A label with no digits leaves an empty string, a null label throws, and a digit run
            // past int range overflows the parse; all are caught and rank as 0.
            return Integer.parseInt(label.replaceAll("\\D", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A null or empty list does nothing and shows no message.
     */
    private void playVideo(List<ExtractorLink> links) {
        if (links != null && !links.isEmpty()) {
            // Only the first link is played; any further links from the extractor are ignored.
            ExtractorLink link = links.get(0);
            Log.d("ServersManager", "Video URL: " + link.getUrl());

            try {
                // Obtener IDs de anuncios del SharedPreferences
                SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
                // Missing keys give null, which is still put into the intent as a null extra.
                String admobBannerId = prefs.getString("admob_banner_id", null);
                String admobInterstitialId = prefs.getString("admob_interstitial_id", null);
                String admobRewardedId = prefs.getString("admob_rewarded_id", null);

                JSONArray serversArray = new JSONArray();

                // Passes every server, not only the chosen one, as a JSON string of name and url
                // pairs, e.g. [{"name":"720p","url":"..."}].
                for (Server s : serversList) {
                    JSONObject obj = new JSONObject();
                    obj.put("name", s.getLabel());
                    obj.put("url", s.getUrl());
                    serversArray.put(obj);
                }
                String packageName = "com.anass.jplayer";
                String playerClassToOpen;
                // Links whose source is "goodstream" open in the web-view player; every other
                // source, the backup wrapper included, uses the native video activity.
                if ("goodstream".equalsIgnoreCase(link.getSource())){
                    playerClassToOpen = "com.anass.jplayer.activities.WebviewPlayer";
                }else {
                    playerClassToOpen = "com.anass.jplayer.activities.VideoPlayerActivity";

                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link.getUrl()));
                intent.setComponent(new ComponentName(packageName, playerClassToOpen));
                // Headers are copied one by one into a Bundle sent as "video_headers"; with null
                // headers that extra is left out.
                if (link.getHeaders() != null) {
                    Bundle headersBundle = new Bundle();
                    for (Map.Entry<String, String> entry : link.getHeaders().entrySet()) {
                        headersBundle.putString(entry.getKey(), entry.getValue());
                        Log.d("VIDEO_URL", "Video Headers: " + entry.getKey() + " - " + entry.getValue());
                    }
                    intent.putExtra("video_headers", headersBundle);
                }


                intent.putExtra("video_title", videoId);
                intent.putExtra("video_url", link.getUrl());
                intent.putExtra("video_type", videoType);
                intent.putExtra("episode_id", episodeId);
                intent.putExtra("video_id", seriesId);
                intent.putExtra("season_id", seasonId);
                intent.putExtra("servers_list", serversArray.toString());
                intent.putExtra("episodes_list", episodesJson);
                intent.putExtra("episode_position", episodePosition);

                // Pasar IDs de anuncios al reproductor
                intent.putExtra("admob_banner_id", admobBannerId);
                intent.putExtra("admob_interstitial_id", admobInterstitialId);
                intent.putExtra("admob_rewarded_id", admobRewardedId);

                // Pasar información de suscripción
                boolean hasActiveSubscription = SplashScreen.isUserSubscribed(context);
                intent.putExtra("hasActiveSubscription", hasActiveSubscription);

                // resolveActivity returns null when no installed activity matches the explicit
                // component, so the system chooser is used instead of letting startActivity throw.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    Log.d("ServersManager", "Starting player activity...");
                    context.startActivity(intent);

                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.dismiss();
                    }

                } else {
                    Log.w("ServersManager", "Player app not found, using system chooser...");
                    Intent chooserIntent = new Intent(Intent.ACTION_VIEW);
                    chooserIntent.setDataAndType(Uri.parse(link.getUrl()), "video/*");
                    Intent chooser = Intent.createChooser(chooserIntent, "Choose video player");
                    context.startActivity(chooser);

                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.dismiss();
                    }

                }

            } catch (Exception e) {
                // Any exception above, from building the JSON or from a startActivity call, lands
                // here; one more plain ACTION_VIEW attempt is made, and only if that also throws
                // does the user get a toast.
                Log.e("ServersManager", "Error opening player", e);
                try {
                    Intent fallback = new Intent(Intent.ACTION_VIEW);
                    fallback.setDataAndType(Uri.parse(link.getUrl()), "video/*");
                    context.startActivity(fallback);
                } catch (Exception ex) {
                    Log.e("ServersManager", "No video player available", ex);
                    Toast.makeText(context, "No video player available", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Same launch flow as playVideo, but it always targets the web-view player and sends neither
     * headers nor a servers_list extra.
     */
    private void playEmbed(String embedUrl) {
        if (embedUrl == null || embedUrl.isEmpty()) {
            Toast.makeText(context, "رابط الفيديو غير متوفر", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Obtener IDs de anuncios del SharedPreferences
            SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
            String admobBannerId = prefs.getString("admob_banner_id", null);
            String admobInterstitialId = prefs.getString("admob_interstitial_id", null);
            String admobRewardedId = prefs.getString("admob_rewarded_id", null);

            String packageName = "com.anass.jplayer";
            String playerClassToOpen = "com.anass.jplayer.activities.WebviewPlayer";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(embedUrl));
            intent.setComponent(new ComponentName(packageName, playerClassToOpen));
            intent.putExtra("video_title", videoId);
            intent.putExtra("video_url", embedUrl);
            intent.putExtra("video_type", videoType);
            intent.putExtra("episode_id", episodeId);
            intent.putExtra("video_id", seriesId);
            intent.putExtra("season_id", seasonId);
            intent.putExtra("episodes_list", episodesJson);
            intent.putExtra("episode_position", episodePosition);

            // Pasar IDs de anuncios al reproductor
            intent.putExtra("admob_banner_id", admobBannerId);
            intent.putExtra("admob_interstitial_id", admobInterstitialId);
            intent.putExtra("admob_rewarded_id", admobRewardedId);

            // Pasar información de suscripción
            boolean hasActiveSubscription = SplashScreen.isUserSubscribed(context);
            intent.putExtra("hasActiveSubscription", hasActiveSubscription);

            Log.e("ServersManager", "video_url  " + embedUrl);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
            } else {
                Intent chooserIntent = new Intent(Intent.ACTION_VIEW);
                chooserIntent.setDataAndType(Uri.parse(embedUrl), "video/*");
                Intent chooser = Intent.createChooser(chooserIntent, "اختر مشغل فيديو");
                context.startActivity(chooser);
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
            }
        } catch (Exception e) {
            Log.e("ServersManager", "Error opening player", e);
            // Last attempt, without a chooser; if no app handles it, the inner catch shows a
            // toast.
            try {
                Intent fallback = new Intent(Intent.ACTION_VIEW);
                fallback.setDataAndType(Uri.parse(embedUrl), "video/*");
                context.startActivity(fallback);
            } catch (Exception ex) {
                Log.e("ServersManager", "No video player available", ex);
                Toast.makeText(context, "لا يوجد مشغل فيديو متاح", Toast.LENGTH_SHORT).show();
            }
        }



    }


    /**
     * Offers to open the store listing for the given package, trying the https link first.
     */
    private void showDownloadDialog(String packageName) {
        new AlertDialog.Builder(context)
                .setTitle("المشغل غير موجود")
                .setMessage("يجب تنزيل مشغل الفيديو لمتابعة العرض.\nهل تريد الانتقال إلى متجر التطبيقات؟")
                .setPositiveButton("تنزيل", (dialog, which) -> {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Retried with the market scheme only when no app handled the https link;
                        // a failure here is not caught.
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + packageName));
                        context.startActivity(marketIntent);
                    }
                })
                .setNegativeButton("إلغاء", (dialog, which) -> dialog.dismiss())
                .show();
    }


    /**
     * Extractor errors are only logged, so the user sees no message for a failed extraction.
     */
    private void showError(String error) {
        Log.e("VIDEO_URL", "Error message: " + error);
    }

    private void showLoading(Boolean isLoading) {
    }

    /**
     * A HashMap of strings marked Serializable; as a non-static inner class, each instance also
     * holds a reference to its ServersManager.
     */
    public class SerializableHashMap extends HashMap<String, String> implements Serializable {
        public SerializableHashMap() {
            super();
        }

        public SerializableHashMap(Map<? extends String, ? extends String> m) {
            super(m);
        }
    }

}
