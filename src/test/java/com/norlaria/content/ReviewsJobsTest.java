/*
 * Checks the reviews page of the content page: a guest is sent to login, review text is validated
 * in the add sheet, and a signed-in user can publish, like and delete a review but not delete
 * another account's review. Helpers open the page through ContentPageJobsTest, drive the add sheet
 * and wait for list rows to be laid out. Accounts are signed in with ContentPageJobsTest.signIn or
 * TestEnv.signIn before the page opens.
 */
package com.norlaria.content;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.R;
import com.norlaria.testing.TestEnv;
import com.norlaria.ui.auth.LoginActivity;
import com.norlaria.ui.details.HolderActivity;
import com.norlaria.ui.details.fragments.ReviewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The reviews page of the content page. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsJobsTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.servers();
        TestEnv.freshStore();
    }

    /**
     * Opens the content page for contentId, switches to the reviews tab and returns the fragment's
     * view.
     */
    static View reviewsPage(int contentId) {
        HolderActivity activity = ContentPageJobsTest.open(contentId);
        activity.findViewById(R.id.btn_review).performClick();
        return ContentPageJobsTest.page(activity, ReviewsFragment.class).requireView();
    }

    /** Opens the add sheet, fills it and presses publish; returns the sheet's error line. */
    static TextView publish(View page, String body) {
        page.findViewById(R.id.btn_add_review_container).performClick();
        // The add sheet is taken as the most recent dialog, so it must be the one just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((SeekBar) sheet.findViewById(R.id.seek_rating)).setProgress(8);
        ((EditText) sheet.findViewById(R.id.et_review_body)).setText(body);
        // Submitting checks the text first; the returned view lets the caller read that check's
        // message.
        sheet.findViewById(R.id.btn_submit).performClick();
        return sheet.findViewById(R.id.tv_error_message);
    }

    static View row(RecyclerView list, int position) {
        // Rows are bound after the list updates, so this waits until the holder exists.
        TestEnv.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void guestIsSentToLoginToWrite() {
        // No account is signed in, so the add button starts LoginActivity instead of the sheet.
        reviewsPage(1).findViewById(R.id.btn_add_review_container).performClick();
        assertEquals(LoginActivity.class.getName(), ContentPageJobsTest.startedActivity());
    }

    @Test
    public void reviewTextIsChecked() {
        ContentPageJobsTest.signIn();
        View page = reviewsPage(1);
        // Each call opens a fresh sheet: whitespace only counts as empty, 9 characters is too
        // short and 2001 too long, each with its own message.
        assertEquals("يرجى كتابة نص المراجعة", publish(page, "   ").getText().toString());
        assertEquals("نص المراجعة قصير جداً", publish(page, "Too short").getText().toString());
        assertEquals("نص المراجعة طويل جداً", publish(page, "x".repeat(2001)).getText().toString());
    }

    @Test
    public void writeLikeAndDeleteAReview() {
        ContentPageJobsTest.signIn();
        View page = reviewsPage(1);
        RecyclerView list = page.findViewById(R.id.reviewsRecyclerView);
        // Rating 8 from the seek bar shows as "8.0" on the row.
        TextView error = publish(page, "A strong first season with great music.");
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The sheet's error line stays hidden on success.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("تم النشر بنجاح", ContentPageJobsTest.toast());
        assertEquals("A strong first season with great music.",
                ((TextView) row(list, 0).findViewById(R.id.text_body)).getText().toString());
        assertEquals("8.0", ((TextView) row(list, 0).findViewById(R.id.text_rating)).getText().toString());

        // One like raises the count to 1.
        row(list, 0).findViewById(R.id.btn_like).performClick();
        TestEnv.waitFor(() -> "1".contentEquals(((TextView) row(list, 0).findViewById(R.id.text_likes_count)).getText()));

        // The options button opens a confirmation dialog; confirming deletes the review.
        row(list, 0).findViewById(R.id.btn_options).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("تم الحذف بنجاح", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherUsersReviewCannotBeDeleted() {
        ContentPageJobsTest.signIn();
        // Published by the first account on content 2.
        publish(reviewsPage(2), "Khaled will not be able to delete this.");
        TestEnv.waitFor(() -> "تم النشر بنجاح".equals(ContentPageJobsTest.toast()));
        // Switches to a second account before the page is reopened.
        TestEnv.signIn(RuntimeEnvironment.getApplication(), "Khaled", "khaled@reviews.example", "khaled-pass-1");
        RecyclerView list = reviewsPage(2).findViewById(R.id.reviewsRecyclerView);
        // A long press also opens the delete confirmation.
        row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // The server refuses, the refusal comes back as a toast and the review stays listed.
        TestEnv.waitFor(() -> "لا تملك صلاحية حذف هذه المراجعة".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
