/*
 * Exercises the title details page and its actions. The static helpers follow the app's own path:
 * MainActivity.openContentPage starts HolderActivity from a bare activity, the test builds that
 * activity from the queued intent, waits for its DetailsFragment and then for the title text to
 * fill. signIn, details, toast and startedActivity are static so CommentJobsTest can reuse them.
 * Tests cover scores, advisory votes, recommendations, lists, reports, sharing, guest redirects,
 * missing ids, the older ContentActivtiy screen and a second title delivered by onNewIntent. Each
 * test starts from fresh servers and an empty store and acts as a guest unless it calls signIn.
 */
package com.norlaria.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.testing.TestEnv;
import com.norlaria.ui.auth.LoginActivity;
import com.norlaria.ui.details.ContentActivtiy;
import com.norlaria.ui.details.HolderActivity;
import com.norlaria.ui.details.fragments.DetailsFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The details page of the content page, reached through MainActivity.openContentPage. */
@RunWith(RobolectricTestRunner.class)
public class ContentPageJobsTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.servers();
        TestEnv.freshStore();
    }

    /**
     * openContentPage only needs an activity to start from; the plain Activity's shadow then hands
     * back the intent it started.
     */
    static HolderActivity open(int contentId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.openContentPage(contentId, from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(HolderActivity.class, intent).setup().get();
    }

    static <T extends Fragment> T page(HolderActivity activity, Class<T> type) {
        // The fragment may be added after setup, so it waits until one of the requested type
        // exists and then returns the first match; the AssertionError is reached only if none is
        // found after the wait.
        TestEnv.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError();
    }

    /** The details page once the title is shown. */
    static View details(int contentId) {
        View view = page(open(contentId), DetailsFragment.class).requireView();
        TextView title = view.findViewById(R.id.text_title);
        // The view exists before data arrives; a non-empty title marks the details as loaded.
        TestEnv.waitFor(() -> title.length() > 0);
        return view;
    }

    static void signIn() {
        TestEnv.signIn(RuntimeEnvironment.getApplication(), "Mona", "mona@site.example", "mona-pass-1");
    }

    /** The text of the latest toast, plain or MyApp's custom one. */
    static String toast() {
        // Null when no toast has been shown in this test.
        if (ShadowToast.getLatestToast() == null) return null;
        View custom = ShadowToast.getLatestToast().getView();
        // A toast carrying its own view is the custom layout, read from its toast_text; otherwise
        // the plain toast text is returned.
        return custom != null ? ((TextView) custom.findViewById(R.id.toast_text)).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static String startedActivity() {
        // getNextStartedActivity removes the intent from the queue, so each call sees a different
        // start and returns null once none is left.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static int icon(Dialog dialog, int id) {
        // Returns the resource id the ImageView's drawable was created from, so tests compare
        // icons by R.drawable id.
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void contentPageShowsTheTitleAndTmdbScore() {
        View details = details(1);
        assertEquals("الهجوم الأخير", ((TextView) details.findViewById(R.id.text_title)).getText().toString());
        TextView tmdb = details.findViewById(R.id.text_tmdb_rate);
        // The score is awaited separately from the title; the vote count is expected in
        // abbreviated form, 6.2k.
        TestEnv.waitFor(() -> "8.7".contentEquals(tmdb.getText()));
        assertEquals("6.2k", ((TextView) details.findViewById(R.id.text_vote_count)).getText().toString());
    }

    @Test
    public void titleWithoutTmdbIdHidesTheScore() {
        View details = details(6); // tmdbid 0
        // With no tmdb id the whole rating container is GONE, not just emptied.
        assertEquals(View.GONE, details.findViewById(R.id.rating_container).getVisibility());
    }

    @Test
    public void olderContentPageOpensFromItsIntent() {
        signIn();
        // ContentActivtiy takes the id straight from the "content_id" extra, without
        // openContentPage.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivtiy.class).putExtra("content_id", 4);
        ContentActivtiy activity = Robolectric.buildActivity(ContentActivtiy.class, intent).setup().get();
        TextView tmdb = activity.findViewById(R.id.text_tmdb_rate);
        TestEnv.waitFor(() -> "7.7".contentEquals(tmdb.getText()));
        assertEquals("الفتاة والزمن", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void aTitleOpenedFromThePageNeverShowsTheOldTitlesDetails() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.openContentPage(1, from);
        // Keeps the ActivityController, not only the activity, so a new intent can later be
        // delivered to the same instance.
        ActivityController<HolderActivity> page = Robolectric.buildActivity(HolderActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        TextView oldTitle = page(page.get(), DetailsFragment.class).requireView().findViewById(R.id.text_title);
        TestEnv.waitFor(() -> oldTitle.length() > 0);

        List<String> titlesOnStart = new ArrayList<>();
        FragmentManager fragments = page.get().getSupportFragmentManager();
        // Records the title text each time a DetailsFragment starts from now on; false limits the
        // callback to this manager's own fragments, not nested ones.
        fragments.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof DetailsFragment) titlesOnStart.add(((TextView) f.requireView().findViewById(R.id.text_title)).getText().toString());
            }
        }, false);
        MainActivity.openContentPage(4, from);
        // Delivers title 4's intent to the running page, which must then show title 4.
        page.newIntent(shadowOf(from).getNextStartedActivity());
        TestEnv.waitFor(() -> fragments.getFragments().stream().anyMatch(f -> f instanceof DetailsFragment && f.getView() != null
                && "الفتاة والزمن".contentEquals(((TextView) f.requireView().findViewById(R.id.text_title)).getText())));
        assertFalse(titlesOnStart.isEmpty());
        // A start was recorded and none showed title 1's name, so no DetailsFragment started with
        // the old title's details; the list is the failure message.
        assertFalse(titlesOnStart.toString(), titlesOnStart.contains("الهجوم الأخير"));
    }

    @Test
    public void contentPagesWithoutIdCloseWithAToast() {
        // Both page activities must finish during setup and show the same English toast when built
        // without an id.
        for (Class<? extends Activity> page : List.of(HolderActivity.class, ContentActivtiy.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
            assertTrue(Robolectric.buildActivity(page, intent).setup().get().isFinishing());
            assertEquals("Content ID is missing.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void guestActionsOpenLoginInstead() {
        View details = details(1);
        // For a guest the library button is hidden entirely rather than redirecting.
        assertEquals(View.GONE, details.findViewById(R.id.button_library).getVisibility());
        // Recommend, rate and comment each start LoginActivity; startedActivity pops that intent,
        // so each pass checks a fresh start.
        for (int id : new int[]{R.id.buttontawsia, R.id.btn_rate_now, R.id.commentbtn}) {
            details.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), startedActivity());
        }
        RecyclerView ratings = details.findViewById(R.id.rv_content_ratings);
        TestEnv.waitFor(() -> ratings.findViewHolderForAdapterPosition(0) != null);
        // Tapping an advisory category row is gated the same way.
        ratings.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), startedActivity());
    }

    @Test
    public void voteOnAnAdvisoryCategoryUpdatesTheList() {
        signIn();
        View details = details(1);
        RecyclerView ratings = details.findViewById(R.id.rv_content_ratings);
        TestEnv.waitFor(() -> ratings.findViewHolderForAdapterPosition(0) != null);
        ratings.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Votes severe in the sheet that the row tap opened; once the confirming toast appears the
        // list is reloaded, so the first row is looked up again instead of reusing the old holder.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_vote_severe).performClick();
        TestEnv.waitFor(() -> "تم تسجيل تصويتك".equals(toast()));
        TestEnv.waitFor(() -> ratings.findViewHolderForAdapterPosition(0) != null);
        TextView first = ratings.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rating_text);
        // The first row now carries the category, its level and the vote count in parentheses,
        // here 1.
        assertEquals("العنف شديد (1)", first.getText().toString());
    }

    @Test
    public void recommendTogglesTheCount() {
        signIn();
        View details = details(2);
        TextView count = details.findViewById(R.id.tawsiatext);
        // Title 2 starts with no recommendations; the first click adds one and the second removes
        // it, each with its own toast.
        assertEquals("لا توصيات", count.getText().toString());
        details.findViewById(R.id.buttontawsia).performClick();
        TestEnv.waitFor(() -> "1 توصية".contentEquals(count.getText()));
        assertEquals("تم التوصية", toast());
        details.findViewById(R.id.buttontawsia).performClick();
        TestEnv.waitFor(() -> "لا توصيات".contentEquals(count.getText()));
        assertEquals("تم إزالة التوصية", toast());
    }

    @Test
    public void addToAndRemoveFromMyLists() {
        signIn();
        View details = details(4);
        details.findViewById(R.id.button_library).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Watch later is added and then removed, and favorites added, so only favorites still
        // holds title 4.
        sheet.findViewById(R.id.option_watch_later).performClick();
        TestEnv.waitFor(() -> "تمت الإضافة إلى القائمة".equals(toast()));
        sheet.findViewById(R.id.option_watch_later).performClick();
        TestEnv.waitFor(() -> "تمت الإزالة من القائمة".equals(toast()));
        sheet.findViewById(R.id.option_favorites).performClick();
        TestEnv.waitFor(() -> "تمت الإضافة إلى القائمة".equals(toast()));
        // A second opening ticks only the list still holding the title.
        details.findViewById(R.id.button_library).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // A freshly opened sheet loads membership on its own: the favorites toggle shows
        // ic_success once loaded, while watch later stays ic_add.
        TestEnv.waitFor(() -> icon(again, R.id.toggle_favorites) == R.drawable.ic_success);
        assertEquals(R.drawable.ic_add, icon(again, R.id.toggle_watch_later));
    }

    @Test
    public void reportChecksItsTextAndNeedsTheServerSettings() {
        signIn();
        View details = details(1);
        details.findViewById(R.id.buttonAlert).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText text = sheet.findViewById(R.id.editTextReport);
        View send = sheet.findViewById(R.id.buttonSendReport);
        // Empty text and text under 10 characters are rejected before anything is sent, each with
        // its own toast, and the sheet stays open.
        send.performClick();
        assertEquals("الرجاء كتابة تقرير أو وصف للمشكلة", ShadowToast.getTextOfLatestToast());
        text.setText("  short  ");
        send.performClick();
        assertEquals("الرسالة قصيرة جدا، يجب أن تكون 10 أحرف على الأقل", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        // Nothing in the app writes app_prefs' server_url and api_key, so a valid report stops here.
        text.setText("The episode has no sound at all");
        send.performClick();
        assertEquals("سجل الدخول اولا.", ShadowToast.getTextOfLatestToast());
        // The valid report closes the sheet even though it stops at the sign-in toast.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void shareSendsTheSiteAddress() {
        details(1).findViewById(R.id.sharwbtn).performClick();
        // Share starts a chooser whose EXTRA_INTENT holds the intent carrying the site address as
        // EXTRA_TEXT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://main-site.example", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateEachAspectUpdatesTheCommunityScore() {
        signIn();
        View details = details(3);
        details.findViewById(R.id.btn_rate_now).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((Slider) sheet.findViewById(R.id.seek_story)).setValue(9);
        ((Slider) sheet.findViewById(R.id.seek_chars)).setValue(7);
        ((Slider) sheet.findViewById(R.id.seek_art)).setValue(10);
        ((Slider) sheet.findViewById(R.id.seek_sound)).setValue(6);
        // Moving a slider updates its value label, shown as a whole number.
        assertEquals("9", ((TextView) sheet.findViewById(R.id.val_story)).getText().toString());
        sheet.findViewById(R.id.btn_submit_rating).performClick();
        TextView average = details.findViewById(R.id.text_final_avg);
        // The community score is the mean of the four aspects: (9 + 7 + 10 + 6) / 4 = 32 / 4 =
        // 8.0, shown with one decimal, from one voter.
        TestEnv.waitFor(() -> "8.0".contentEquals(average.getText()));
        assertEquals("1 مقيّم", ((TextView) details.findViewById(R.id.text_total_voters)).getText().toString());
        assertFalse(sheet.isShowing());
    }
}
