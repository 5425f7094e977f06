/*
 * Checks the seen-episode store against a real local database. One season (series 2, season 20,
 * episodes 30 and 31) is stored through MediaRepository, then episodes are marked and unmarked,
 * and every query is read back once drain() has run the queued disk work and the results posted to
 * the main thread.
 */
package com.norlaria.repository;

import static com.norlaria.repository.LocalStoreTestSupport.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norlaria.testing.TestEnv;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EpisodeSeenRepositoryTest {

    @Test
    public void seenEpisodesAreReadBackOverallAndPerSeasonAndSeries() throws Exception {
        TestEnv.freshStore();
        Context app = RuntimeEnvironment.getApplication();
        // Episodes 30 and 31 are what the per-season and per-series queries can join against; 99
        // is never stored, so it can reach only the overall list and the count.
        MediaRepositoryTest.storeSeason(new MediaRepository(app), 2, 20, 30, 31);

        EpisodeSeenRepository seen = new EpisodeSeenRepository(app);
        seen.markEpisodeAsSeen(30);
        seen.markEpisodeAsSeen(30); // marking again replaces the row
        seen.markEpisodeAsSeen(31);
        seen.markEpisodeAsSeen(99); // an episode not stored locally
        seen.markEpisodeAsUnseen(31);
        // The marks are queued disk work, so they are waited out here before the synchronous
        // checks read them.
        drain();

        assertTrue(seen.isEpisodeSeenSync(30));
        assertFalse(seen.isEpisodeSeenSync(31));

        AtomicReference<List<Integer>> all = new AtomicReference<>();
        AtomicReference<Integer> count = new AtomicReference<>();
        AtomicReference<List<Integer>> forSeason = new AtomicReference<>();
        AtomicReference<List<Integer>> forSeries = new AtomicReference<>();
        seen.getAllSeenEpisodes(all::set);
        seen.getSeenEpisodesCount(count::set);
        seen.getSeenEpisodesForSeason(20, forSeason::set);
        seen.getSeenEpisodesForSeries(2, forSeries::set);
        // The four getters answer through callbacks on the main thread, so the references stay
        // empty until this second drain.
        drain();

        // Compared as sets, so the list's order is not checked. The count 2 is 30 plus 99: the
        // repeated mark of 30 counts once and 31 was unmarked.
        assertEquals(new HashSet<>(Arrays.asList(30, 99)), new HashSet<>(all.get()));
        assertEquals(Integer.valueOf(2), count.get());
        // Season 20 and series 2 see only 30, because 99 belongs to no stored season and 31 was
        // unmarked.
        assertEquals(Collections.singletonList(30), forSeason.get());
        assertEquals(Collections.singletonList(30), forSeries.get());
    }
}
