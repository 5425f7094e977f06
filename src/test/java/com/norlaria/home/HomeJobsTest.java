package com.norlaria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.adapters.GridAdapter;
import com.norlaria.models.video;
import com.norlaria.testing.TestEnv;
import com.norlaria.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.servers();
        TestEnv.freshStore();
    }

    static Fragment current(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static List<String> titles(GridAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (video v : adapter.getCurrentList()) out.add(v.getVideoName());
        return out;
    }

    @Test
    public void homeSeedsTheServerTabsAndShowsTheFirstTabsTitles() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = current(activity);
        assertTrue(home instanceof HomeFragment);
        RecyclerView tabs = home.requireView().findViewById(R.id.tabsRecyclerView);
        RecyclerView grid = home.requireView().findViewById(R.id.recyclerView);
        TestEnv.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        assertEquals(4, tabs.getAdapter().getItemCount()); // the server's default tabs
        // first tab "trending": most viewed first
        List<String> shown = titles((GridAdapter) grid.getAdapter());
        assertEquals("الهجوم الأخير", shown.get(0));
        assertEquals(6, shown.size());
    }
}
