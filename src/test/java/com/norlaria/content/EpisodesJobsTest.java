/*
 * Checks the episodes page of the content page: listing, sorting, number search and season
 * switching for a series, opening an episode and toggling its seen mark, and the single row shown
 * for a movie. Helpers open the page through ContentPageJobsTest and read rows from the
 * RecyclerView's EpisodeAdapter. Each check polls with TestEnv.waitFor because the list fills and
 * changes asynchronously.
 */
package com.norlaria.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.norlaria.R;
import com.norlaria.adapters.EpisodeAdapter;
import com.norlaria.models.Episode;
import com.norlaria.repository.EpisodeSeenRepository;
import com.norlaria.testing.TestEnv;
import com.norlaria.ui.details.Episodes.SingleEpisodeActivity;
import com.norlaria.ui.details.HolderActivity;
import com.norlaria.ui.details.fragments.EpisodesFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The episodes page of the content page. */
@RunWith(RobolectricTestRunner.class)
public class EpisodesJobsTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.servers();
        TestEnv.freshStore();
    }

    /**
     * Opens the content page for contentId, switches to the episodes tab and returns the
     * fragment's view.
     */
    static View episodesPage(int contentId) {
        HolderActivity activity = ContentPageJobsTest.open(contentId);
        activity.findViewById(R.id.btn_epe).performClick();
        return ContentPageJobsTest.page(activity, EpisodesFragment.class).requireView();
    }

    /**
     * Reads the adapter's current list, so it reflects the order and filter on screen, not only
     * the rows laid out.
     */
    static List<Integer> numbers(RecyclerView list) {
        List<Integer> out = new ArrayList<>();
        for (Episode e : ((EpisodeAdapter) list.getAdapter()).getCurrentList()) out.add(e.getEpisodeNumber());
        return out;
    }

    static ImageView eye(RecyclerView list, int position) {
        // Null before the row is laid out, so callers wait for a holder first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.eyeno_icon);
    }

    @Test
    public void seasonEpisodesSearchSortAndSeasonSwitch() {
        View page = episodesPage(1);
        RecyclerView list = page.findViewById(R.id.episodesRecyclerView);
        // Content 1's first season has 14 episodes, listed from 1 upward.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 14);
        assertEquals(1, (int) numbers(list).get(0));

        // Each press flips the order: first 14 down to 1, then back.
        page.findViewById(R.id.button_sort_order).performClick();
        TestEnv.waitFor(() -> numbers(list).get(0) == 14);
        page.findViewById(R.id.button_sort_order).performClick();
        TestEnv.waitFor(() -> numbers(list).get(0) == 1);

        ((EditText) page.findViewById(R.id.search_bar)).setText("3");
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of(3, 13), numbers(list));
        page.findViewById(R.id.clear_button).performClick();
        // Clearing the search restores all 14 rows of the season.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 14);

        ChipGroup seasons = page.findViewById(R.id.seasonChipGroup);
        // One chip per season; the second chip loads a season of 3 episodes.
        assertEquals(2, seasons.getChildCount());
        seasons.getChildAt(1).performClick();
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void openingAnEpisodeStartsItsServersPageAndMarksItSeen() {
        View page = episodesPage(2);
        RecyclerView list = page.findViewById(R.id.episodesRecyclerView);
        // Waits for both the four rows and a laid-out holder at position 1 before clicking.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.play_button).performClick();

        // The activity is started from the application, so the intent is read from its shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleEpisodeActivity.class.getName(), started.getComponent().getClassName());
        // Extras carry the clicked position, the series id and the whole list of 4 episodes.
        assertEquals(1, started.getIntExtra("initial_position", -1));
        assertEquals(2, started.getIntExtra("series_id", -1));
        assertEquals(4, ((List<?>) started.getSerializableExtra("episodes_list")).size());
        EpisodeSeenRepository seen = EpisodeSeenRepository.getInstance(RuntimeEnvironment.getApplication());
        // Marking as seen is asynchronous; 2102 is the id of the clicked episode.
        TestEnv.waitFor(() -> seen.isEpisodeSeenSync(2102));

        // The row shows the mark; its eye icon takes it off again.
        TestEnv.waitFor(() -> eye(list, 1).getDrawable() != null
                && shadowOf(eye(list, 1).getDrawable()).getCreatedFromResId() == R.drawable.eye);
        // Clicking the eye again removes the mark.
        eye(list, 1).performClick();
        TestEnv.waitFor(() -> !seen.isEpisodeSeenSync(2102));
    }

    @Test
    public void movieShowsOneRowWithItsServers() {
        View page = episodesPage(4);
        RecyclerView list = page.findViewById(R.id.episodesRecyclerView);
        // Content 4 is a movie, shown as a single row.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Episode movie = ((EpisodeAdapter) list.getAdapter()).getCurrentList().get(0);
        assertEquals("الفيلم", movie.getTitle());
        assertEquals(4, movie.getServers().size());
        // Search is hidden for a movie, and the empty state stays off with its one row.
        assertEquals(View.GONE, page.findViewById(R.id.search_bar).getVisibility());
        assertTrue(page.findViewById(R.id.empty_state).getVisibility() != View.VISIBLE);
    }
}
