/*
 * Round-trips movies, seasons, episodes and downloads through MediaRepository on a fresh local
 * store. setUp clears the process-wide singletons before each test so the repository opens a
 * database for this test's application. The static helpers download and storeSeason build rows
 * that EpisodeSeenRepositoryTest also reuses. Writes are queued, a drain() lets them land before
 * the callback queries run, and a second drain() lets those callbacks deliver.
 */
package com.norlaria.repository;

import static com.norlaria.repository.LocalStoreTestSupport.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.norlaria.testing.TestEnv;
import com.norlaria.db.Entity.DownloadEntity;
import com.norlaria.db.Entity.EpisodeEntity;
import com.norlaria.db.Entity.SeasonEntity;
import com.norlaria.db.Entity.VideoEntity;
import com.norlaria.models.EpisodeWithDownload;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaRepositoryTest {

    private MediaRepository repo;

    @Before
    public void setUp() {
        TestEnv.freshStore();
        Context app = RuntimeEnvironment.getApplication();
        repo = new MediaRepository(app);
    }

    static DownloadEntity download(int downloadId, int videoId, Integer episodeId, String file) {
        DownloadEntity d = new DownloadEntity();
        d.setDownloadId(downloadId);
        d.setVideoId(videoId);
        d.setEpisodeId(episodeId);
        d.setFile(file);
        d.setUrl("http://localhost/" + file);
        d.setProgress(100);
        d.setStatus("COMPLETED");
        return d;
    }

    /**
     * Stores one season with its episodes numbered from 1 in argument order. storeSeason(repo, 2,
     * 20, 30, 31) makes episode 30 number 1 ("Episode 1") and episode 31 number 2. Every season
     * gets season number 1.
     */
    static void storeSeason(MediaRepository repo, int seriesId, int seasonId, int... episodeIds) {
        SeasonEntity season = new SeasonEntity();
        season.setSeasonId(seasonId);
        season.setSeriesId(seriesId);
        season.setSeasonNumber(1);
        repo.insertSeason(season);
        for (int i = 0; i < episodeIds.length; i++) {
            EpisodeEntity e = new EpisodeEntity();
            e.setEpisodeId(episodeIds[i]);
            e.setSeasonId(seasonId);
            e.setEpisodeNumber(i + 1);
            e.setEpisodeName("Episode " + (i + 1));
            repo.insertEpisode(e);
        }
    }

    @Test
    public void movieAndEpisodeDownloadsAreReadBack() throws Exception {
        VideoEntity movie = new VideoEntity();
        movie.setVideoId(1);
        movie.setVideoName("A Movie");
        movie.setVideoType("movie");
        repo.insertVideo(movie);
        // The movie's row goes in through insertDownload and the episode's through saveDownload,
        // and both are read back by the same queries below.
        repo.insertDownload(download(100, 1, null, "movie.mp4"));

        storeSeason(repo, 2, 20, 30, 31);
        repo.saveDownload(download(101, 2, 30, "ep1.mp4"));
        drain();

        AtomicReference<DownloadEntity> movieRow = new AtomicReference<>();
        AtomicReference<List<VideoEntity>> movies = new AtomicReference<>();
        AtomicReference<List<EpisodeWithDownload>> season = new AtomicReference<>();
        // With no episode id given, the lookup returns the movie's row 100, whose episode id is
        // checked to be null.
        repo.getDownloadForVideo(1, null, movieRow::set);
        repo.getAllMovies(movies::set);
        repo.getEpisodesWithDownloadsForSeason(20, season::set);
        drain();

        assertEquals(100, movieRow.get().getDownloadId());
        assertNull(movieRow.get().getEpisodeId());
        assertEquals("movie.mp4", movieRow.get().getFile());
        assertEquals(1, movies.get().size());
        assertEquals("A Movie", movies.get().get(0).getVideoName());

        // Both stored episodes come back although only episode 30 has a download, so episodes
        // without one are kept with a null download.
        assertEquals(2, season.get().size());
        for (EpisodeWithDownload row : season.get()) {
            // Rows are told apart by episode number rather than by list position, so the order of
            // the season's rows is not relied on.
            if (row.episode.getEpisodeNumber() == 1) {
                assertEquals(101, row.download.getDownloadId());
                assertEquals(Integer.valueOf(30), row.download.getEpisodeId());
            } else {
                assertEquals(31, row.episode.getEpisodeId());
                assertNull(row.download);
            }
        }
        // getDownloadById returns its row directly instead of through a callback, so it needs no
        // drain of its own.
        assertEquals(101, repo.getDownloadById(101).getDownloadId());
    }
}
