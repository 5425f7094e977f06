/*
 * Tests the library screen's rows (favorites, watch later, history, continue watching) and
 * resuming playback from continue watching. Library state is seeded through the same Retrofit
 * ApiService the app uses, authorized with the signed-in user's bearer token, then LibraryFragment
 * is added to a bare FragmentActivity and its RecyclerViews are read. Deletes are confirmed
 * through dialogs and then checked against the server, including when the fragment is removed
 * before the answers come back. The last test builds MainActivity signed out to check that the
 * library tab is hidden.
 */
package com.norlaria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.models.Episode;
import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.request.WatchProgressRequest;
import com.norlaria.testing.TestEnv;
import com.norlaria.ui.details.Episodes.SingleEpisodeActivity;
import com.norlaria.ui.details.HolderActivity;
import com.norlaria.ui.more.library.LibraryFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * My library and resuming from continue watching. Signed in, MainActivity cannot be built: its
 * AuthViewModel's second status refresh builds a URL from a hidden settings key (decrypt("") gives "",
 * which by then holds "free"), as committed; so the library screen is hosted in a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

    /**
     * Set in setUp; api and bearer are set only by signIn, so every seeding call needs signIn
     * first.
     */
    private Application app;
    private ApiService api;
    private String bearer;

    @Before
    public void setUp() throws Exception {
        TestEnv.servers();
        TestEnv.freshStore();
        app = RuntimeEnvironment.getApplication();
    }

    private void signIn() {
        TestEnv.signIn(app, "Lina", "lina@site.example", "lina-pass-1");
        api = ApiClient.getRetrofit(app).create(ApiService.class);
        // Every api call below passes this header, the "Bearer " prefix followed by the signed-in
        // user's token.
        bearer = "Bearer " + FirebaseAuthManager.getUserToken(app);
    }

    private View openLibrary() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LibraryFragment library = new LibraryFragment();
        // commitNow adds the fragment synchronously, so requireView works on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, library).commitNow();
        return library.requireView();
    }

    /** The library once it lists a favorite (title 4) and a title to resume (5). */
    private View openWithAFavoriteAndOneToResume() throws Exception {
        // Puts title 4 in favorites; the call is a toggle, so making it twice for the same title
        // would leave the list without it.
        api.toggleLibrary(bearer, "favorites", "4").execute();
        // Saves progress for title 5, which then appears both in continue watching and in history.
        api.syncWatchProgress(bearer, List.of(new WatchProgressRequest(5, 0, 600_000, 6_000_000, false))).execute();
        View screen = openLibrary();
        // Both rows load separately, so it waits until each holds its single item.
        TestEnv.waitFor(() -> ((RecyclerView) screen.findViewById(R.id.favoritesRecyclerView)).getAdapter().getItemCount() == 1
                && ((RecyclerView) screen.findViewById(R.id.continueWatchingRecyclerView)).getAdapter().getItemCount() == 1);
        return screen;
    }

    private static List<String> rowTitles(RecyclerView row) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < row.getAdapter().getItemCount(); i++) {
            // HomeJobsTest.row gives the item view at position i; its textTitle is read in adapter
            // order.
            out.add(((TextView) HomeJobsTest.row(row, i).findViewById(R.id.textTitle)).getText().toString());
        }
        return out;
    }

    @Test
    public void showsEachListOpensAndDeletesItsItems() throws Exception {
        signIn();
        // Title 2 goes to watch later before the screen opens, so that row also has one item.
        api.toggleLibrary(bearer, "watch_later", "2").execute();
        View screen = openWithAFavoriteAndOneToResume();
        RecyclerView favorites = screen.findViewById(R.id.favoritesRecyclerView);
        RecyclerView resume = screen.findViewById(R.id.continueWatchingRecyclerView);
        assertEquals(List.of("الفتاة والزمن"), rowTitles(favorites));
        assertEquals(List.of("أكاديمية الأبطال"), rowTitles(screen.findViewById(R.id.watchLaterRecyclerView)));
        assertEquals(List.of("قلعة الرياح"), rowTitles(screen.findViewById(R.id.historyRecyclerView)));
        // The watchingNowSection stays hidden with this seed.
        assertEquals(View.GONE, screen.findViewById(R.id.watchingNowSection).getVisibility());

        HomeJobsTest.row(favorites, 0).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HolderActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping a favorite opens HolderActivity with that title's id, 4, as content_id.
        assertEquals(4, opened.getIntExtra("content_id", 0));

        // A long click is consumed (returns true) and asks for confirmation before deleting.
        assertTrue(HomeJobsTest.row(favorites, 0).performLongClick());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        TestEnv.waitFor(() -> favorites.getAdapter().getItemCount() == 0);
        // The delete is checked on the server: page 1 of favorites comes back empty.
        assertTrue(api.getLibraryByType(bearer, "favorites", 1).execute().body().getData().isEmpty());

        // Continue-watching items are deleted through their own close button, again behind a
        // confirm dialog.
        HomeJobsTest.row(resume, 0).findViewById(R.id.closedeletevideo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        TestEnv.waitFor(() -> resume.getAdapter().getItemCount() == 0);
        assertTrue(api.getCountinuwatching(bearer, 1, 30).execute().body().getData().isEmpty());
    }

    @Test
    public void deletesAnsweredAfterLeavingTheScreenStillGoThrough() throws Exception {
        signIn();
        View screen = openWithAFavoriteAndOneToResume();
        RecyclerView favorites = screen.findViewById(R.id.favoritesRecyclerView);
        RecyclerView resume = screen.findViewById(R.id.continueWatchingRecyclerView);

        assertTrue(HomeJobsTest.row(favorites, 0).performLongClick());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        HomeJobsTest.row(resume, 0).findViewById(R.id.closedeletevideo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        LibraryFragment library = FragmentManager.findFragment(screen);
        // The fragment is removed right after both confirms, before their answers arrive; the
        // server checks below show neither delete was dropped with the view.
        library.getParentFragmentManager().beginTransaction().remove(library).commitNow();
        TestEnv.settle();
        assertTrue(api.getLibraryByType(bearer, "favorites", 1).execute().body().getData().isEmpty());
        assertTrue(api.getCountinuwatching(bearer, 1, 30).execute().body().getData().isEmpty());
    }

    @Test
    public void resumesAnEpisodeWithItsWholeSeason() throws Exception {
        signIn();
        // Progress is saved for episode 1113 of series 1.
        api.syncWatchProgress(bearer, List.of(new WatchProgressRequest(1, 1113, 300_000, 1_400_000, false))).execute();
        View screen = openLibrary();
        RecyclerView resume = screen.findViewById(R.id.continueWatchingRecyclerView);
        TestEnv.waitFor(() -> resume.getAdapter().getItemCount() == 1);
        HomeJobsTest.row(resume, 0).findViewById(R.id.play_button).performClick();
        // The player starts only after the season is loaded, so it waits with
        // peekNextStartedActivity, which leaves the intent queued for the next line.
        TestEnv.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleEpisodeActivity.class.getName(), player.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<Episode> season = (List<Episode>) player.getSerializableExtra("episodes_list");
        assertEquals(14, season.size()); // both pages of season 1
        // initial_position 12 is the index of episode 1113 in the 14-episode list, as the next
        // line checks.
        assertEquals(12, player.getIntExtra("initial_position", -1));
        assertEquals(1113, season.get(12).getId());
        assertEquals(1, player.getIntExtra("series_id", 0));
    }

    @Test
    public void signedOutTheLibraryTabIsHidden() {
        // Signed out, MainActivity can be built; the menu item with id reviews ends up hidden in
        // the bottom navigation.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.waitFor(() -> !((BottomNavigationView) main.findViewById(R.id.navi)).getMenu().findItem(R.id.reviews).isVisible());
    }
}
