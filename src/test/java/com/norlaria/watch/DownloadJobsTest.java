/*
 * Drives the app's download features end to end under Robolectric: picking a server and
 * downloader, the daily quota, VIP gating, the Wi-Fi-only setting, season batches, and browsing,
 * playing and deleting finished files from the downloads tab. Each test starts from a reset
 * backend and dropped singletons, with public folders moved inside external storage so
 * FileProvider can serve the files. Files are checked on disk through downloaded and readBack, and
 * database state through status, which polls DownloadManage's repository. Server rows, episode
 * intents and layout come from WatchJobsTest's helpers. current and pageList walk MainActivity's
 * nav host and pager to reach the downloads lists.
 */
package com.norlaria.watch;

import static com.norlaria.watch.WatchJobsTest.row;
import static com.norlaria.watch.WatchJobsTest.servers;
import static com.norlaria.watch.WatchJobsTest.tapEpisode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.managers.DownloadManage;
import com.norlaria.models.Episode;
import com.norlaria.response.VideoDetailResponse;
import com.norlaria.testing.TestEnv;
import com.norlaria.ui.details.ContentViewModel;
import com.norlaria.ui.details.Episodes.MultiEpisodesDownloaderActivity;
import com.norlaria.ui.details.Episodes.SeasonBatchLoader;
import com.norlaria.ui.details.Episodes.SingleEpisodeActivity;
import com.norlaria.ui.more.DownloadFragment;
import com.norlaria.ui.more.downlaod.DownloadSettingsActivity;
import com.norlaria.ui.more.downlaod.DownloadedSeriesActivity;
import com.norlaria.ui.subscription.SubscriptionActivity;
import com.norlaria.ui.tools.IOSDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test gets its own application, so anything cached against an earlier one must be dropped in
 * setUp.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    /**
     * This test's application, taken after freshStore, is the context handed to DownloadManage and
     * signIn.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        // The backend is reset before the singletons are dropped and remade, so nothing made for
        // this test can see the previous test's data.
        TestEnv.servers();
        TestEnv.freshStore();
        app = RuntimeEnvironment.getApplication();
        // Held up front so code that checks the notification permission finds it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // As on a device, public folders inside external storage (Robolectric keeps them apart), where FileProvider's root is.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear(); // a previous test's roots
    }

    /**
     * Builds the expected path of a finished download. For example, downloaded("movie_4.mp4")
     * gives the Downloads folder plus stardima_Videos/movie_4.mp4, which setUp's redirect places
     * inside external storage.
     */
    static File downloaded(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "stardima_Videos/" + name);
    }

    /** Waits for the file to be complete (the stand-in's mp4 ends with the title) and returns its text. */
    static String readBack(File file, String title) throws Exception {
        // A file can exist while it is still being written, so the wait also needs the title,
        // which only the file's end carries; a failed read yields no bytes and just retries.
        TestEnv.waitFor(() -> file.exists() && new String(readQuietly(file), StandardCharsets.UTF_8).contains(title));
        byte[] bytes = Files.readAllBytes(file.toPath());
        // In an MP4, bytes 4 to 7 hold the first box's type, "ftyp", which shows the file starts
        // as a real MP4 and not as an error page.
        assertEquals("ftyp", new String(bytes, 4, 4, StandardCharsets.US_ASCII));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Swallows read errors, since the file may be mid-write or briefly locked while the wait loop
     * polls it.
     */
    private static byte[] readQuietly(File f) {
        try { return Files.readAllBytes(f.toPath()); } catch (Exception e) { return new byte[0]; }
    }

    /**
     * The isShowing check matters after a dismiss: the latest dialog is then the old, dismissed
     * one, and the wait holds until a new one appears.
     */
    static IOSDialog shownIosDialog() {
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof IOSDialog && ShadowDialog.getLatestDialog().isShowing());
        return (IOSDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Fails with a cast or null error, not an assertion, if the id is absent or is not a TextView.
     */
    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadAMovieWithTheAppsDownloaderAndReadTheFileBack() throws Exception {
        // The second server row's download button opens the method dialog; its confirm picks the
        // in-app downloader.
        SingleEpisodeActivity page = Robolectric.buildActivity(SingleEpisodeActivity.class, tapEpisode(4, 0)).setup().get();
        row(servers(page), 1).findViewById(R.id.btn_download).performClick(); // VidTube
        IOSDialog method = shownIosDialog();
        assertEquals("تحميل داخلي", text(method, R.id.confirm_btn));
        method.findViewById(R.id.confirm_btn).performClick();
        // The quality list appears only after the method choice, so it is awaited rather than read
        // at once; item 0 is its first height.
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog qualities = (AlertDialog) ShadowDialog.getLatestDialog();
        qualities.getListView().performItemClick(null, 0, 0);
        // Movie files are named movie_<video id>.mp4, here id 4.
        String content = readBack(downloaded("movie_4.mp4"), "الفتاة والزمن");
        assertTrue(content, content.contains("p")); // one of the host's heights
    }

    @Test
    public void theServersDailyDownloadQuotaEndsInTheUpgradeDialog() {
        // Signed in, so downloads go through the backend's per-day count and not just the local
        // one.
        TestEnv.signIn(app, "Dana", "dana@example.com", "secret123");
        SingleEpisodeActivity page = Robolectric.buildActivity(SingleEpisodeActivity.class, tapEpisode(5, 0)).setup().get();
        RecyclerView list = servers(page);
        int allowed = 0;
        // Each allowed click shows a non-Alert dialog, which is dismissed so the next wait sees a
        // fresh one. In a run where clicks one to four pass and the fifth shows "Alert", allowed
        // ends at 4. The bound of 10 stops a runaway loop.
        while (true) {
            row(list, 1).findViewById(R.id.btn_download).performClick();
            IOSDialog shown = shownIosDialog();
            if ("Alert".equals(text(shown, R.id.title))) {
                shown.findViewById(R.id.confirm_btn).performClick(); // "Upgrade"
                break;
            }
            allowed++;
            shown.dismiss();
            assertTrue(allowed < 10);
        }
        // the first one passes the local guest quota, then the backend's limit of 3 a day
        assertEquals(4, allowed);
        // Confirming the Alert dialog is what starts SubscriptionActivity, and it is the page's
        // next started activity.
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumServersAskUnsubscribedUsersForVip() {
        // Not signed in, so no subscription can pass the VIP check.
        SingleEpisodeActivity page = Robolectric.buildActivity(SingleEpisodeActivity.class, tapEpisode(4, 0)).setup().get();
        RecyclerView list = servers(page);
        // Row 0 is the premium server. Download asks for VIP outright, while watch offers to spend
        // a trial instead.
        assertEquals("VIP سيرفر", ((TextView) row(list, 0).findViewById(R.id.server_name)).getText().toString());
        row(list, 0).findViewById(R.id.btn_download).performClick();
        IOSDialog vip = shownIosDialog();
        assertEquals("VIP", text(vip, R.id.title));
        vip.dismiss();
        row(list, 0).findViewById(R.id.btn_watch).performClick();
        IOSDialog trial = shownIosDialog();
        assertEquals("استخدام المحاولة", text(trial, R.id.confirm_btn));
    }

    @Test
    public void wifiOnlySettingHoldsDownloadsOffWifi() throws Exception {
        // A non-default location is set first, to show that saving the Wi-Fi switch leaves it as
        // it was.
        DownloadManage.getInstance(app).setStorageLocation(DownloadManage.LOCATION_SD_CARD);
        DownloadSettingsActivity settings = Robolectric.buildActivity(DownloadSettingsActivity.class).setup().get();
        SwitchCompat wifiOnly = settings.findViewById(R.id.wifi_only_switch);
        assertFalse(wifiOnly.isChecked());
        wifiOnly.setChecked(true);
        // Saving finishes the settings screen.
        settings.findViewById(R.id.save_button).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(DownloadManage.LOCATION_SD_CARD, DownloadManage.getInstance(app).getStorageLocation());

        ContentViewModel details = new ContentViewModel(RuntimeEnvironment.getApplication());
        details.fetchVideoDetails(6, null);
        TestEnv.waitFor(() -> details.getVideoData().getValue() != null);
        // Started directly on DownloadManage with movie 6's details, without any screen.
        DownloadManage.getInstance(app).startMovieDownload("https://vidtube.one/files/m6.mp4", null, details.getVideoData().getValue());
        AtomicReference<String> status = new AtomicReference<>();
        TestEnv.waitFor(() -> {
            // Re-queried on every poll, because the repository answers through a callback and the
            // row may not exist yet; a null answer leaves status unset.
            DownloadManage.getInstance(app).getRepository().getDownloadForVideo(6, null, d -> { if (d != null) status.set(d.getStatus()); });
            return status.get() != null;
        });
        // TestEnv.onWifi is never called here, so the download is held.
        assertEquals("QUEUED", status.get()); // the test's network is not Wi-Fi
        assertFalse(downloaded("movie_6.mp4").exists());
    }

    /**
     * A season button shows the VIP dialog to everyone: SplashScreen.isUserSubscribed reads the flag and
     * the end date under one hidden key (decrypt("") gives ""), so no stored status passes it. The batch
     * screen is therefore started as the servers page would, with SeasonBatchLoader's episodes.
     */
    @Test
    public void downloadTwoEpisodesOfASeasonInOneBatch() throws Exception {
        Intent toEpisode = tapEpisode(1, 0);
        SingleEpisodeActivity page = Robolectric.buildActivity(SingleEpisodeActivity.class, toEpisode).setup().get();
        page.findViewById(R.id.btn_download_season).performClick();
        assertEquals("VIP", text(shownIosDialog(), R.id.title));

        // Copied so that subList works on the test's own list; the first three episodes are sent
        // to the loader.
        List<Episode> season = new ArrayList<>((List<Episode>) toEpisode.getSerializableExtra("episodes_list"));
        AtomicReference<List<Episode>> loaded = new AtomicReference<>();
        // The loader fills in each episode's servers. Errors are ignored, so a failure shows up as
        // the wait timing out.
        new SeasonBatchLoader(new ContentViewModel(RuntimeEnvironment.getApplication())).loadServersForEpisodes(season.subList(0, 3),
                new SeasonBatchLoader.BatchLoadCallback() {
                    @Override public void onProgress(int current, int total) { }
                    @Override public void onComplete(List<Episode> episodes) { loaded.set(episodes); }
                    @Override public void onError(String message) { }
                });
        TestEnv.waitFor(() -> loaded.get() != null);
        Intent batch = new Intent(app, MultiEpisodesDownloaderActivity.class)
                .putExtra("episodes_list", new ArrayList<>(loaded.get()))
                .putExtra("series_name", toEpisode.getStringExtra("series_title"))
                .putExtra("video_id", 1)
                .putExtra("video_detail_response", toEpisode.getSerializableExtra("video_detail_response"));
        // The screen needs its rows laid out before their checkboxes can be clicked.
        MultiEpisodesDownloaderActivity screen = Robolectric.buildActivity(MultiEpisodesDownloaderActivity.class, batch).setup().get();
        RecyclerView rows = screen.findViewById(R.id.serversRecyclerView);
        WatchJobsTest.layout(rows);
        for (int i = 0; i < 3; i++) row(rows, i).findViewById(R.id.checkbox_select).performClick(); // all start ticked
        screen.findViewById(R.id.btn_download_season).performClick();
        // With nothing ticked, the batch button only shows this toast.
        assertEquals("اختر حلقة واحدة على الأقل", ShadowToast.getTextOfLatestToast());
        // Ticking the first and third leaves the second out, so episodes 1101 and 1103 are fetched
        // and 1102 is not.
        row(rows, 0).findViewById(R.id.checkbox_select).performClick();
        row(rows, 2).findViewById(R.id.checkbox_select).performClick();
        screen.findViewById(R.id.btn_download_season).performClick();
        String title = ((VideoDetailResponse) batch.getSerializableExtra("video_detail_response")).getTitle();
        // Episode files are named series_<video id>_ep_<episode id>.mp4, and each ends with the
        // series title and the episode's label.
        readBack(downloaded("series_1_ep_1101.mp4"), title + " - الحلقة 1");
        readBack(downloaded("series_1_ep_1103.mp4"), title + " - الحلقة 3");
        assertFalse(downloaded("series_1_ep_1102.mp4").exists());
    }

    /** Signed out: signed in, MainActivity's subscription refresh builds its URL from a hidden key (as committed). */
    private MainActivity downloadsTab(int page) {
        // Registers the player component so the package manager knows the component the downloads
        // list's play intent names.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.example.jplayer", "com.example.jplayer.ui.player.PlayerActivity"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navi)).setSelectedItemId(R.id.downlaods);
        // The tab change goes through navigation, so the fragment is awaited instead of read at
        // once.
        TestEnv.waitFor(() -> current(main) instanceof DownloadFragment);
        // Page 0 taps the series tab and any other value taps the movies tab.
        current(main).requireView().findViewById(page == 0 ? R.id.tab_series : R.id.tab_movies).performClick();
        return main;
    }

    @Test
    public void browsePlayAndDeleteADownloadedMovie() throws Exception {
        ContentViewModel details = new ContentViewModel(RuntimeEnvironment.getApplication());
        details.fetchVideoDetails(6, null);
        TestEnv.waitFor(() -> details.getVideoData().getValue() != null);
        VideoDetailResponse movie = details.getVideoData().getValue();
        // Downloads movie 6 directly so that the downloads tab has exactly one movie to list.
        DownloadManage.getInstance(app).startMovieDownload("https://vidtube.one/files/m6.mp4", null, movie);
        File file = downloaded("movie_6.mp4");
        readBack(file, movie.getTitle());
        TestEnv.waitFor(() -> "COMPLETED".equals(status(6, null))); // what the list reads

        MainActivity main = downloadsTab(1);
        RecyclerView list = pageList(main, 1);
        row(list, 0).performClick();
        // The list hands the file to the external player as a content URI from FileProvider, with
        // the id passed as a string.
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals("com.example.jplayer.ui.player.PlayerActivity", play.getComponent().getClassName());
        assertEquals("content", play.getData().getScheme());
        assertEquals("6", play.getStringExtra("video_id"));
        assertEquals("movie", play.getStringExtra("video_type"));

        // A long press asks for confirmation, and confirming deletes both the file and the list
        // row.
        row(list, 0).performLongClick();
        shownIosDialog().findViewById(R.id.confirm_btn).performClick();
        TestEnv.waitFor(() -> !file.exists() && list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void browsePlayAndDeleteADownloadedEpisode() throws Exception {
        Intent toEpisode = tapEpisode(1, 0);
        // The episode whose id is 1101, the first in the list the servers page would get.
        Episode first = ((List<Episode>) toEpisode.getSerializableExtra("episodes_list")).get(0);
        DownloadManage.getInstance(app).startSeriesEpisodeDownload("https://vidtube.one/files/e1101.mp4", null,
                (VideoDetailResponse) toEpisode.getSerializableExtra("video_detail_response"), first);
        File file = downloaded("series_1_ep_1101.mp4");
        readBack(file, "الحلقة 1");
        TestEnv.waitFor(() -> "COMPLETED".equals(status(1, 1101)));

        MainActivity main = downloadsTab(0);
        // A series row does not play anything. It opens DownloadedSeriesActivity with the series
        // id, which the test builds itself from the started intent.
        row(pageList(main, 0), 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("SERIES_ID", 0));
        DownloadedSeriesActivity series = Robolectric.buildActivity(DownloadedSeriesActivity.class, open).setup().get();
        RecyclerView episodes = series.findViewById(R.id.epeandmorerv);
        TestEnv.waitFor(() -> episodes.getAdapter().getItemCount() == 1);
        WatchJobsTest.layout(episodes);
        row(episodes, 0).performClick();
        Intent play = shadowOf(series).getNextStartedActivity();
        assertEquals("com.example.jplayer.ui.player.PlayerActivity", play.getComponent().getClassName());
        assertEquals("series", play.getStringExtra("video_type"));
        assertEquals("1101", play.getStringExtra("episode_id"));
        // The episodes_list extra is text in which slashes are written as \/, so the play URI is
        // escaped the same way before the containment check.
        assertTrue(play.getStringExtra("episodes_list").contains(play.getData().toString().replace("/", "\\/")));

        row(episodes, 0).performLongClick();
        shownIosDialog().findViewById(R.id.confirm_btn).performClick();
        TestEnv.waitFor(() -> !file.exists() && episodes.getAdapter().getItemCount() == 0);
        AtomicReference<List<?>> left = new AtomicReference<>();
        DownloadManage.getInstance(app).getRepository().getAllSeries(l -> left.set(l));
        TestEnv.waitFor(() -> left.get() != null && left.get().isEmpty()); // the empty season and series go too
    }

    /**
     * Returns "" when no row matches, so a missing download ends the wait too. Null only means the
     * callback has not answered yet. For example, status(6, null) reads movie 6.
     */
    static String status(int videoId, Integer episodeId) {
        AtomicReference<String> status = new AtomicReference<>();
        DownloadManage.getInstance(RuntimeEnvironment.getApplication()).getRepository()
                .getDownloadForVideo(videoId, episodeId, d -> status.set(d != null ? d.getStatus() : ""));
        TestEnv.waitFor(() -> status.get() != null);
        return status.get();
    }

    /**
     * The fragment shown in the main nav host, taken from its child manager's primary navigation
     * fragment.
     */
    static Fragment current(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The downloads pager's page (0 series, 1 movies; its adapter keeps pages in the activity's manager), once listed. */
    static RecyclerView pageList(MainActivity main, int page) {
        // Laid out on each poll so the pager creates its pages; ViewPager2's FragmentStateAdapter
        // tags them "f" plus the page's id, which here is its position.
        TestEnv.waitFor(() -> {
            WatchJobsTest.layout(current(main).requireView());
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("f" + page);
            return f != null && f.getView() != null;
        });
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("f" + page).requireView().findViewById(R.id.recycler_view_downloads);
        // Each browse test downloads one item, so the list counts as loaded once it shows exactly
        // one row.
        TestEnv.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        WatchJobsTest.layout(list);
        return list;
    }
}
