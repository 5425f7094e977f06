/*
 * Exercises search through MainActivity's discover tab and through SearchActivity against the
 * outside servers. openSearch selects the discover item, waits until the nav host's current
 * fragment is a SearchFragment with a view, then waits for the default query's results, so each
 * test starts with six titles. search types into the bar and fires the keyboard's search action,
 * which is how the screen runs a query. The tests check filtering, sorting, the skipping of blank
 * or repeated queries, the empty view, and a query passed in from code or by intent extra.
 */
package com.norlaria.home;

import static com.norlaria.home.HomeJobsTest.current;
import static com.norlaria.home.HomeJobsTest.titles;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.ChipGroup;
import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.testing.TestEnv;
import com.norlaria.ui.dashboard.SearchActivity;
import com.norlaria.ui.dashboard.SearchFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Searching the catalogue from the bottom navigation, with filters, sort and a passed query. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    private MainActivity main;
    private View screen;
    private RecyclerView grid;

    @Before
    public void openSearch() throws Exception {
        TestEnv.servers();
        TestEnv.freshStore();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navi)).setSelectedItemId(R.id.discover);
        // The tab switch happens after a fragment transaction, so both the fragment's type and its
        // view are awaited.
        TestEnv.waitFor(() -> current(main) instanceof SearchFragment && current(main).getView() != null);
        screen = current(main).requireView();
        grid = screen.findViewById(R.id.search_recycler_view);
        TestEnv.waitFor(() -> grid.getAdapter().getItemCount() > 0);
    }

    private void search(String text) {
        EditText bar = screen.findViewById(R.id.search_bar);
        bar.setText(text);
        // Calls the bar's editor-action handling as the keyboard's search key would.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchesFiltersAndSorts() {
        // the default query "أ" matches every title holding an alef, newest first
        assertEquals(List.of("رحلة الساحر", "ضحكات المدرسة", "أكاديمية الأبطال", "الهجوم الأخير", "قلعة الرياح",
                "الفتاة والزمن"), titles(grid));

        search("الساحر");
        TestEnv.waitFor(() -> titles(grid).equals(List.of("رحلة الساحر")));

        screen.findViewById(R.id.clear_button).performClick(); // back to "أ"
        TestEnv.waitFor(() -> titles(grid).size() == 6);
        screen.findViewById(R.id.filter_button).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((ChipGroup) filter.findViewById(R.id.filter_media_chips)).check(R.id.chip_media_movies);
        ((ChipGroup) filter.findViewById(R.id.filter_language_chips)).check(R.id.chip_lang_sub);
        filter.findViewById(R.id.apply_filters_button).performClick();
        TestEnv.waitFor(() -> titles(grid).equals(List.of("ضحكات المدرسة", "الفتاة والزمن")));

        screen.findViewById(R.id.sort_button).performClick();
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 of the sort list is by name; the same 2 is passed as the item id.
        sort.getListView().performItemClick(null, 2, 2); // by name
        TestEnv.waitFor(() -> titles(grid).equals(List.of("الفتاة والزمن", "ضحكات المدرسة")));
    }

    @Test
    public void anEmptyOrUnchangedQuerySearchesNothingAndAnEmptyResultShowsTheEmptyView() {
        View spinner = screen.findViewById(R.id.progress_top);
        // A blank query starts no request, so the spinner stays hidden.
        search("   ");
        assertEquals(View.GONE, spinner.getVisibility());
        search("الساحر");
        // Checked at once, before any answer arrives, to show a new query starts a request.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        TestEnv.waitFor(() -> spinner.getVisibility() == View.GONE);
        // The same query again starts nothing.
        search("الساحر");
        assertEquals(View.GONE, spinner.getVisibility());

        search("لا يوجد");
        // An empty answer shows the empty layout and hides the grid.
        TestEnv.waitFor(() -> screen.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void aPassedQueryIsSearchedOnTheScreenAndInSearchActivity() {
        main.openSearchFragmentWithQuery("قلعة");
        // A view other than screen shows the query opened a new fragment.
        TestEnv.waitFor(() -> current(main).getView() != null && current(main).getView() != screen);
        // The screen also starts its default "أ" search first; whichever answer comes last is shown
        // (SearchFragment.onViewCreated), so only the bar is checked here.
        assertEquals("قلعة", ((EditText) current(main).requireView().findViewById(R.id.search_bar)).getText().toString());

        // SearchActivity takes its query from the search_query extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_query", "الزمن");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView found = activity.findViewById(R.id.search_recycler_view);
        TestEnv.waitFor(() -> titles(found).equals(List.of("الفتاة والزمن")));
    }
}
