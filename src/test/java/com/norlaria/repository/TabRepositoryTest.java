/*
 * Stores four tabs through TabRepository, two of them titled "Movies", deletes by that title, and
 * reads the rest back to check their order and every stored field. freshStore runs first so the
 * repository's database belongs to this test's application. A single drain() at the end waits for
 * the queued inserts, the delete and the read's callback.
 */
package com.norlaria.repository;

import static com.norlaria.repository.LocalStoreTestSupport.drain;
import static org.junit.Assert.assertEquals;

import com.norlaria.testing.TestEnv;
import com.norlaria.models.Tab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabRepositoryTest {

    private static Tab tab(String title, String type) {
        Tab t = new Tab();
        t.setTitle(title);
        t.setImage("http://localhost/" + type + ".png");
        t.setType(type);
        t.setOptions("{\"media\":\"series\"}");
        return t;
    }

    @Test
    public void storedTabsComeBackInInsertionOrderAndDeleteByTitle() throws Exception {
        TestEnv.freshStore();
        TabRepository repo = new TabRepository(RuntimeEnvironment.getApplication());
        repo.insertTab(tab("Trending", "trending"));
        repo.insertTab(tab("Movies", "movies"));
        repo.insertTab(tab("Latest", "last_episodes"));
        repo.insertTab(tab("Movies", "movies"));
        repo.deleteTab("Movies"); // removes every tab with this title

        AtomicReference<List<Tab>> tabs = new AtomicReference<>();
        repo.getAllTabs(tabs::set);
        drain();

        List<String> titles = new ArrayList<>();
        for (Tab t : tabs.get()) titles.add(t.getTitle());
        // Only Trending and Latest remain, in the order they were inserted, so both Movies rows,
        // the second and the fourth, were removed.
        assertEquals(Arrays.asList("Trending", "Latest"), titles);
        // After the deletes Latest sits at index 1; its type, image and options show the fields
        // survive the round trip unchanged.
        Tab latest = tabs.get().get(1);
        assertEquals("last_episodes", latest.getType());
        assertEquals("http://localhost/last_episodes.png", latest.getImage());
        assertEquals("{\"media\":\"series\"}", latest.getOptions());
    }
}
