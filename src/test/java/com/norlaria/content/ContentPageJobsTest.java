package com.norlaria.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.testing.TestEnv;
import com.norlaria.ui.details.HolderActivity;
import com.norlaria.ui.details.fragments.DetailsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentPageJobsTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.servers();
        TestEnv.freshStore();
    }

    static HolderActivity open(int contentId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.openContentPage(contentId, from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(HolderActivity.class, intent).setup().get();
    }

    static <T extends Fragment> T page(HolderActivity activity, Class<T> type) {
        TestEnv.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError();
    }

    @Test
    public void contentPageShowsTheTitleAndTmdbScore() {
        HolderActivity activity = open(1);
        View details = page(activity, DetailsFragment.class).requireView();
        TextView title = details.findViewById(R.id.text_title);
        TextView tmdb = details.findViewById(R.id.text_tmdb_rate);
        TestEnv.waitFor(() -> "8.7".contentEquals(tmdb.getText()));
        assertEquals("الهجوم الأخير", title.getText().toString());
        assertEquals("6.2k", ((TextView) details.findViewById(R.id.text_vote_count)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.rating_container).getVisibility());
    }
}
