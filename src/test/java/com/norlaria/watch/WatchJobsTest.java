/*
 * End-to-end Robolectric tests of watching: choosing an episode from a content page, picking a
 * server, handing the stream to the external or in-app player, and uploading the player app's
 * saved progress when the splash runs. Before each test, setUp calls TestEnv.servers() and
 * TestEnv.freshStore(). The static helpers drive real activities by clicking views, and use
 * TestEnv.waitFor until later work lands. tapEpisode returns the intent that a row's play button
 * starts, and tests build SingleEpisodeActivity from it. servers and row lay a list out so its
 * view holders exist to be clicked. PlayerProgress is the content provider the sync test reads
 * from, and its static rows persist across calls within that test.
 */
package com.norlaria.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.response.ContinueWatchingResponse;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import android.content.ComponentName;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.norlaria.models.Episode;
import com.norlaria.models.Server;
import com.norlaria.player.VideoPlayerActivity;
import com.norlaria.ui.details.ServersManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.MainActivity;
import com.norlaria.SplashScreen;
import com.norlaria.R;
import com.norlaria.testing.TestEnv;
import com.norlaria.ui.details.Episodes.SingleEpisodeActivity;
import com.norlaria.ui.details.HolderActivity;
import com.norlaria.ui.details.fragments.EpisodesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WatchJobsTest {

    /**
     * Package name of the player app the tests install; the intents that start playback must
     * target it.
     */
    static final String PLAYER = "com.example.videoplayer";

    @Before
    public void setUp() throws Exception {
        TestEnv.servers();
        TestEnv.freshStore();
    }

    /** The content page's episodes tab, and a tap on the row: the intent it starts. */
    static Intent tapEpisode(int contentId, int row) {
        // A bare Activity only launches the page: openContentPage starts HolderActivity from it,
        // and its shadow captures that intent.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.openContentPage(contentId, from);
        HolderActivity holder = Robolectric.buildActivity(HolderActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // btn_epe opens the episodes tab. The EpisodesFragment is not found during the click
        // itself, hence the wait before looking it up.
        holder.findViewById(R.id.btn_epe).performClick();
        TestEnv.waitFor(() -> holder.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof EpisodesFragment));
        EpisodesFragment page = (EpisodesFragment) holder.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EpisodesFragment).findFirst().get();
        RecyclerView list = page.requireView().findViewById(R.id.episodesRecyclerView);
        // findViewHolderForAdapterPosition(row) needs more than row items, so this waits until the
        // episodes have loaded that far; for row 0 at least one item.
        TestEnv.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > row);
        // RecyclerView only creates and binds view holders during layout, so without this the
        // lookup below gives null.
        layout(list);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.play_button).performClick();
        // The fragment starts the activity through its host, so the intent is taken from the
        // holder's shadow.
        return shadowOf(holder).getNextStartedActivity();
    }

    static void layout(View v) {
        // The width is exactly 1080 px and the height at most 4000 px. A list whose rows total 900
        // px therefore measures 900 high and is laid out over 0..1080 by 0..900, and every row
        // within the cap gets a view holder.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The servers page's rows once loaded. */
    static RecyclerView servers(SingleEpisodeActivity page) {
        RecyclerView list = page.findViewById(R.id.serversRecyclerView);
        // Waits until at least one server row exists, so row(list, 0) has something to find once
        // laid out.
        TestEnv.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);
        return list;
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Puts a package with this versionName into Robolectric's package manager, so the app's
     * installed-package lookup finds the player.
     */
    static void installPlayer(String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = PLAYER;
        info.versionName = version;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void watchAMovieFromItsServersPageInTheExternalPlayer() {
        installPlayer("1.0.0");
        // tapEpisode(4, 0) gives the intent for the first row of content 4, and the servers page
        // is built from it.
        SingleEpisodeActivity page = Robolectric.buildActivity(SingleEpisodeActivity.class, tapEpisode(4, 0)).setup().get();
        RecyclerView list = servers(page);
        assertEquals(4, list.getAdapter().getItemCount());
        View vidtube = row(list, 1); // BACKUP first, then VI/GO labels
        assertEquals("سيرفر متعدد", ((TextView) vidtube.findViewById(R.id.server_name)).getText().toString());
        vidtube.findViewById(R.id.btn_watch).performClick();
        // Watch shows its AlertDialog after the click rather than during it, so the test polls for
        // it.
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first choice's label must end in (MP4), and clicking it must start the player with
        // that stream.
        assertTrue(chooser.getListView().getAdapter().getItem(0).toString().endsWith("(MP4)"));
        chooser.getListView().performItemClick(null, 0, 0);
        Intent play = shadowOf(page).getNextStartedActivity();
        assertNotNull(play);
        assertEquals(PLAYER, play.getComponent().getPackageName());
        // The player gets a file address under /files/, not the embed page, along with content id
        // 4 and episode id 0 as strings.
        assertTrue(play.getDataString().startsWith("https://vidtube.one/files/m4_"));
        assertEquals("4", play.getStringExtra("video_id"));
        assertEquals("0", play.getStringExtra("episode_id"));
    }

    @Test
    public void aHostThatLostTheFileShowsTheFailureAndStartsNoPlayer() {
        installPlayer("1.0.0");
        Intent movie = tapEpisode(4, 0);
        // Edits the extra's list so the first episode has a single server with a different embed
        // address than before.
        List<Episode> list = (List<Episode>) movie.getSerializableExtra("episodes_list");
        list.get(0).setServers(new ArrayList<>(Collections.singletonList(
                new Gson().fromJson("{label:'VidTube',url:'https://vidtube.one/embed-gone.html',type:'mp4'}", Server.class))));
        // Putting the list back makes the intent carry the edited servers, whether or not
        // getSerializableExtra returned the same object.
        movie.putExtra("episodes_list", new ArrayList<>(list));
        SingleEpisodeActivity page = Robolectric.buildActivity(SingleEpisodeActivity.class, movie).setup().get();
        // With the servers replaced, row 0 is the only server.
        row(servers(page), 0).findViewById(R.id.btn_watch).performClick();
        // The failure appears as a showing dialog whose error_image was created from
        // R.drawable.sad. The wait polls until such a dialog is up.
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.error_image) != null
                && shadowOf(((android.widget.ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.error_image)).getDrawable())
                        .getCreatedFromResId() == R.drawable.sad);
        // Nothing may have been started by then, so the failed host hands nothing to the player.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void anEmptyEpisodeListClosesTheServersPage() {
        // An empty list with a series type: the page must be finishing as soon as setup returns,
        // instead of showing an empty servers list.
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), SingleEpisodeActivity.class)
                .putExtra("episodes_list", new ArrayList<Episode>()).putExtra("video_type", "series");
        assertTrue(Robolectric.buildActivity(SingleEpisodeActivity.class, empty).setup().get().isFinishing());
    }

    @Test
    public void serversSheetExtractsMixdropForThePlayerApp() {
        // Registers the player app's activity under that component name, so the sheet finds a
        // target to start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.anass.jplayer", "com.anass.jplayer.activities.VideoPlayerActivity"));
        // ServersManager is given a bare FragmentActivity host; the sheet it shows is read back
        // through ShadowDialog.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        List<Server> list = new ArrayList<>();
        for (String s : new String[]{"{label:'BACKUP',url:'https://vidtube.one/files/e1103.mp4',type:'backup'}",
                "{label:'Mixdrop',url:'https://mixdrop.co/e/e1103',type:'mp4'}"}) list.add(new Gson().fromJson(s, Server.class));
        // Opens the sheet straight from ServersManager with a BACKUP and a Mixdrop server,
        // skipping the content pages.
        new ServersManager(host).show(list, "S1 E3", "series", "1103", "1", 11, "[]", 2, false);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.servers_recycler);
        layout(rows);
        row(rows, 1).findViewById(R.id.btn_watch).performClick(); // Mixdrop after BACKUP
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
        // still returns it.
        TestEnv.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals("com.anass.jplayer.activities.VideoPlayerActivity", play.getComponent().getClassName());
        // The embed address /e/e1103 must reach the player as a /v/e1103.mp4 file address, not the
        // embed page itself.
        assertTrue(play.getStringExtra("video_url").startsWith("https://mixdrop.co/v/e1103.mp4"));
        assertEquals("1103", play.getStringExtra("episode_id"));
    }

    @Test
    public void theInAppPlayerOpensTheStreamWithItsHeaders() {
        // The headers go in as a HashMap, which is Serializable, so they fit an intent extra.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Referer", "https://vidtube.one/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("video_url", "https://vidtube.one/files/m4_720p.mp4").putExtra("video_headers", headers)
                .putExtra("video_title", "الفتاة والزمن");
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        androidx.media3.ui.PlayerView view = player.findViewById(R.id.player_view);
        // After setup, the view's player already has the given URL as its current media item.
        assertEquals("https://vidtube.one/files/m4_720p.mp4", view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("الفتاة والزمن", player.getTitle().toString());
    }

    /** The player app's progress store, which ProgressSyncService reads (rows changed after the selection's time). */
    public static class PlayerProgress extends ContentProvider {
        /**
         * Static, so the test fills and changes the rows without holding the provider instance.
         * Each row follows the cursor's column order: video id, episode id, position, total
         * duration, update time.
         */
        static final List<Object[]> rows = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"video_id", "episode_id", "position", "total_duration", "updated_at"});
            // With selection args, only rows whose updated_at sorts strictly after args[0] are
            // returned. A row stamped one hour after args[0] passes; one stamped at the same
            // moment does not, since compareTo must be above 0. Without args every row is
            // returned. The selection text is never read.
            for (Object[] r : rows) if (args == null || ((String) r[4]).compareTo(args[0]) > 0) c.addRow(r);
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void theSplashUploadsThePlayersProgressChangedSinceTheLastSync() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Signs in the account whose token is later used to read the server's stored list.
        TestEnv.signIn(app, "Lina", "lina@example.com", "secret123");
        PlayerProgress.rows.clear();
        // Video 1, episode 1103, is at 600,000 of 1,000,000 (60 %) and must come back unfinished.
        // The 96 % movie row below must come back finished.
        PlayerProgress.rows.add(new Object[]{"1", "1103", 600_000L, 1_000_000L, "2000-01-01 10:00:00"});
        PlayerProgress.rows.add(new Object[]{"5", "0", 960_000L, 1_000_000L, "2000-01-01 11:00:00"}); // a movie, 96 %
        // Creates the provider under the authority the sync reads from.
        Robolectric.buildContentProvider(PlayerProgress.class).create("com.anass.jplayer.progressprovider");
        // The last_sync_timestamp_string key appearing in sync_prefs is the sign that an upload
        // has finished.
        SharedPreferences sync = app.getSharedPreferences("sync_prefs", 0);

        // The network state is set before the splash runs.
        TestEnv.onWifi(app);
        Robolectric.buildActivity(SplashScreen.class).setup();
        TestEnv.waitFor(() -> sync.contains("last_sync_timestamp_string"));
        ApiService api = ApiClient.getRetrofit(app).create(ApiService.class);
        String bearer = "Bearer " + FirebaseAuthManager.getUserToken(app);
        // Reads back the continue-watching list the server now holds for this account.
        List<ContinueWatchingResponse.Item> stored = api.getCountinuwatching(bearer, 1, 30).execute().body().getData();
        assertEquals(2, stored.size());
        for (ContinueWatchingResponse.Item item : stored) {
            // Video 1 is the episode row; the other is the movie, stored with episode id 0, its
            // 960,000 position, and marked finished.
            boolean episode = item.getVideo().getVideoId() == 1;
            assertEquals(episode ? 1103 : 0, item.getEpisodeId());
            assertEquals(episode ? 600_000L : 960_000L, item.getLastDuration());
            assertEquals(episode ? 0 : 1, item.getIsFinished());
        }

        // Next time only rows changed after the last sync go up.
        PlayerProgress.rows.set(0, new Object[]{"1", "1103", 900_000L, 1_000_000L, "2000-01-02 10:00:00"});
        // This row is stamped far after the recorded sync time, so it goes up and makes a third
        // entry. The changed first row is stamped before that time, so it is skipped and video 1
        // keeps 600,000.
        PlayerProgress.rows.add(new Object[]{"4", "0", 100_000L, 1_000_000L, "2099-01-01 10:00:00"});
        Robolectric.buildActivity(SplashScreen.class).setup();
        List<ContinueWatchingResponse.Item> after = new ArrayList<>();
        // Polls the server until three entries are listed. A failed request throws AssertionError
        // at once instead of being retried.
        TestEnv.waitFor(() -> {
            after.clear();
            try { after.addAll(api.getCountinuwatching(bearer, 1, 30).execute().body().getData()); } catch (Exception e) { throw new AssertionError(e); }
            return after.size() == 3;
        });
        for (ContinueWatchingResponse.Item item : after) if (item.getVideo().getVideoId() == 1) assertEquals(600_000L, item.getLastDuration());
    }
}
