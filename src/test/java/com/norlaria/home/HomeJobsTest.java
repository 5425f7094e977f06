/*
 * Drives MainActivity's home fragment against the outside servers with a fresh store: listing a
 * tab's titles, opening a title, adding, deleting, hiding and moving tabs through the bottom
 * sheet, and the signed-out bell. openHome builds the activity before each test, finds the home
 * fragment through the nav host and waits until the grid has items, so every test starts from
 * loaded data. The static helpers current, titles and row are shared with the other tests in this
 * package; row forces a measure and layout pass so list items are bound and can be clicked.
 */
package com.norlaria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.adapters.GridAdapter;
import com.norlaria.models.video;
import com.norlaria.testing.TestEnv;
import com.norlaria.ui.auth.LoginActivity;
import com.norlaria.ui.details.HolderActivity;
import com.norlaria.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Browsing the home tabs, customising them, and the notifications bell as the home screen offers it. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private MainActivity activity;
    private HomeFragment home;
    private RecyclerView tabs, grid;

    @Before
    public void openHome() throws Exception {
        TestEnv.servers();
        TestEnv.freshStore();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) current(activity);
        tabs = home.requireView().findViewById(R.id.tabsRecyclerView);
        grid = home.requireView().findViewById(R.id.recyclerView);
        // Waiting here means the first tab's titles are loaded, so tests can read them without
        // waiting again.
        TestEnv.waitFor(() -> grid.getAdapter().getItemCount() > 0);
    }

    static Fragment current(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main);
        // The primary navigation fragment is the destination currently shown, so this returns
        // whichever bottom-nav tab is open and callers cast it.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's submitted list rather than views, so it needs no layout and sees
        // items off screen; any adapter other than GridAdapter fails the cast.
        for (video v : ((GridAdapter) list.getAdapter()).getCurrentList()) out.add(v.getVideoName());
        return out;
    }

    static View row(RecyclerView list, int position) {
        // An explicit measure and layout at exactly 1080x1920 px binds view holders; a position
        // that was not laid out yields a null holder and a NullPointerException here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private SharedPreferences prefs() {
        // The home screen's tab settings are read back from this file.
        return activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    private DialogFragment openTabSheet() {
        home.requireView().findViewById(R.id.addnewtabsbtn).performClick();
        // DialogFragment.show commits its transaction later, so the tag is polled on the home's
        // parent fragment manager.
        TestEnv.waitFor(() -> home.getParentFragmentManager().findFragmentByTag("AddTabBottomSheet") != null);
        DialogFragment sheet = (DialogFragment) home.getParentFragmentManager().findFragmentByTag("AddTabBottomSheet");
        RecyclerView all = sheet.requireView().findViewById(R.id.tabsRecyclerView);
        // Seven tabs in all against the four on home, so three can still be added.
        TestEnv.waitFor(() -> all.getAdapter().getItemCount() == 7); // every tab the server offers
        return sheet;
    }

    @Test
    public void browsesTheServerTabsAndOpensATitle() {
        // Four default tabs, and tabs_initialized records that they were stored.
        assertEquals(4, tabs.getAdapter().getItemCount()); // the server's default tabs, stored locally
        assertTrue(prefs().getBoolean("tabs_initialized", false));
        // first tab "trending": every title, most viewed first
        List<String> trending = titles(grid);
        assertEquals(6, trending.size());
        assertEquals("الهجوم الأخير", trending.get(0));

        // Position 3 is the fourth tab.
        row(tabs, 3).performClick(); // "الأفلام"
        TestEnv.waitFor(() -> titles(grid).size() == 3);
        assertEquals("ضحكات المدرسة", titles(grid).get(0)); // the newest movie first

        // Opens the first movie, and its id must arrive as the content_id extra.
        row(grid, 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HolderActivity.class.getName(), opened.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check.
        assertEquals(6, opened.getIntExtra("content_id", 0));
    }

    @Test
    public void addsAChosenTabAndRefusesNoneOrOnesAlreadyThere() {
        DialogFragment sheet = openTabSheet();
        RecyclerView all = sheet.requireView().findViewById(R.id.tabsRecyclerView);
        // With nothing chosen, a toast is shown and the sheet stays open.
        sheet.requireView().findViewById(R.id.btn_addtabs).performClick();
        assertEquals("لم يتم اختيار أي تبويب", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isAdded());

        // Choosing a tab home already has gives another toast and closes the sheet.
        row(all, 0).performClick(); // a tab home already has
        sheet.requireView().findViewById(R.id.btn_addtabs).performClick();
        assertEquals("التبويبات موجودة بالفعل", ShadowToast.getTextOfLatestToast());
        TestEnv.waitFor(() -> !sheet.isAdded());

        DialogFragment again = openTabSheet();
        RecyclerView list = again.requireView().findViewById(R.id.tabsRecyclerView);
        // Position 4 of the sheet's list.
        row(list, 4).performClick(); // "المدبلج"
        again.requireView().findViewById(R.id.btn_addtabs).performClick();
        // The added tab becomes home's fifth, at index 4, and shows two titles.
        TestEnv.waitFor(() -> tabs.getAdapter().getItemCount() == 5);
        row(tabs, 4).performClick();
        TestEnv.waitFor(() -> titles(grid).size() == 2);
        assertEquals(List.of("رحلة الساحر", "قلعة الرياح"), titles(grid)); // the dubbed titles, newest first
    }

    @Test
    public void deletesHidesAndMovesTheTabs() {
        // performLongClick returns true only when the long click was handled; it opens a confirm
        // dialog whose button deletes tab 1, leaving three.
        assertTrue(row(tabs, 1).performLongClick());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        TestEnv.waitFor(() -> tabs.getAdapter().getItemCount() == 3);

        DialogFragment sheet = openTabSheet();
        ((android.widget.CompoundButton) sheet.requireView().findViewById(R.id.switch_show_tabs)).setChecked(false);
        TestEnv.waitFor(() -> tabs.getVisibility() == View.GONE);
        assertFalse(prefs().getBoolean("pref_show_tabs", true));
        // getRule returns 0 when the rule is not set, so a non-zero value means the bar is aligned
        // to the bottom.
        sheet.requireView().findViewById(R.id.option_pos_bottom).performClick();
        TestEnv.waitFor(() -> ((RelativeLayout.LayoutParams) tabs.getLayoutParams())
                .getRule(RelativeLayout.ALIGN_PARENT_BOTTOM) != 0);
        assertEquals("BOTTOM", prefs().getString("pref_tabs_pos", null));

        // a new home screen reads the stored tabs and settings without asking the server again
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) current(activity);
        RecyclerView stored = home.requireView().findViewById(R.id.tabsRecyclerView);
        TestEnv.waitFor(() -> stored.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, stored.getVisibility());
    }

    // From home, signed out, the bell opens the login screen and the unread badge stays hidden.
    @Test
    public void bellOpensLogin() {
        // No sign-in in this class, so the user is signed out after freshStore.
        home.requireView().findViewById(R.id.btn_notifications).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, home.requireView().findViewById(R.id.txt_badge_count).getVisibility());
    }
}
