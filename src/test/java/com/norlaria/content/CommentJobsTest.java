/*
 * Drives the comment screen end to end under Robolectric. Each test signs in, opens a title's
 * details page, clicks its comment button and builds CommentActivity from the intent that click
 * queued. The helpers then type into the one shared input box, press send, and read rows of the
 * comment RecyclerView once their view holders are bound. The fields activity and list are set
 * only by openFromDetails, so every helper needs it to have run first. setUp resets the servers
 * and the store before each test, so the item counts waited on are exact.
 */
package com.norlaria.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.R;
import com.norlaria.testing.TestEnv;
import com.norlaria.ui.details.comment.CommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Comments of a title: CommentActivity, opened from the details page. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {

    /**
     * Set by openFromDetails together with list; both stay null in a test that never calls it.
     */
    private CommentActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // A fresh server and store for every test means each title starts with no comments, so
        // counts such as 1, 2 and 0 below are absolute and not relative to earlier tests.
        TestEnv.servers();
        TestEnv.freshStore();
    }

    private void openFromDetails(int contentId) {
        // Guests who press the comment button are sent to LoginActivity instead (see
        // ContentPageJobsTest.guestActionsOpenLoginInstead), so signing in first is what makes
        // this click start CommentActivity.
        ContentPageJobsTest.signIn();
        ContentPageJobsTest.details(contentId).findViewById(R.id.commentbtn).performClick();
        // Takes the intent the click queued on the application without launching it, so
        // CommentActivity is built with exactly the extras the details page put in it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.commentRecycler);
    }

    /**
     * The same box and send button serve new comments, replies and edits; which one a send becomes
     * depends on what was clicked before it.
     */
    private void send(String text) {
        ((EditText) activity.findViewById(R.id.comment_edit_text)).setText(text);
        activity.findViewById(R.id.send_button).performClick();
    }

    private View row(int position) {
        // Rows are bound asynchronously after the adapter changes, and
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so it
        // waits before reading itemView.
        TestEnv.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position) {
        return ((TextView) row(position).findViewById(R.id.commentText)).getText().toString();
    }

    @Test
    public void postReplyLikeEditCopyAndDelete() {
        openFromDetails(1);
        send("First comment here");
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("First comment here", text(0));

        // A reply is nested under its comment: after sending it the top-level count stays 1 and
        // only the toggleReplies control turns visible.
        row(0).findViewById(R.id.commentReply).performClick();
        send("A reply to it");
        TestEnv.waitFor(() -> row(0).findViewById(R.id.toggleReplies).getVisibility() == View.VISIBLE);
        assertEquals(1, list.getAdapter().getItemCount());

        row(0).findViewById(R.id.commentLike).performClick();
        // The like count goes to "1"; contentEquals compares the CharSequence from getText without
        // converting it.
        TestEnv.waitFor(() -> "1".contentEquals(((TextView) row(0).findViewById(R.id.commentLikeCount)).getText()));

        row(0).findViewById(R.id.commentOptions).performClick();
        // The options click shows a dialog, reached through ShadowDialog.getLatestDialog, the last
        // dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bs_edit).performClick();
        // Choosing edit loads the comment's current text into the input box, so the next send
        // replaces row 0's text instead of adding a comment.
        assertEquals("First comment here", ((EditText) activity.findViewById(R.id.comment_edit_text)).getText().toString());
        send("Edited comment");
        TestEnv.waitFor(() -> "Edited comment".equals(text(0)));

        row(0).findViewById(R.id.commentOptions).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bs_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy places the edited text, not the original, as the first item of the primary clip.
        assertEquals("Edited comment", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(0).findViewById(R.id.commentOptions).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bs_delete).performClick();
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // The toast is read with ContentPageJobsTest.toast, which handles both plain toasts and
        // the custom toast layout.
        assertEquals("تم حذف التعليق", ContentPageJobsTest.toast());
    }

    @Test
    public void sortShowsMostLikedOrNewestFirst() {
        openFromDetails(2);
        send("Older comment, liked");
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The first comment gets one like before the second is posted, so the two differ in both
        // age and likes.
        row(0).findViewById(R.id.commentLike).performClick();
        TestEnv.waitFor(() -> "1".contentEquals(((TextView) row(0).findViewById(R.id.commentLikeCount)).getText()));
        send("Newer comment");
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Older comment, liked", text(0)); // "top" by default

        // a like answered after the new sort reloads the list leaves the comment now at its old row alone
        row(1).findViewById(R.id.commentLike).performClick();
        // The sort dialog is opened right after the like click, so the like's answer and the list
        // reload are both outstanding at once.
        activity.findViewById(R.id.btn_sort).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick(); // "newest"
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 2 && "Newer comment".equals(text(0)));
        TestEnv.settle();
        // After newest-first sorting row 1 holds the older comment with its one like; a count of 2
        // here would mean the late like answer was applied to whatever comment now sits at the row
        // clicked.
        assertEquals("1", ((TextView) row(1).findViewById(R.id.commentLikeCount)).getText().toString());

        // deleting the first comment and then the one that moved up in its place removes both
        for (int left = 1; left >= 0; left--) {
            row(0).findViewById(R.id.commentOptions).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_bs_delete).performClick();
            // Copies left into a local because the lambda needs an effectively final variable.
            int count = left;
            TestEnv.waitFor(() -> list.getAdapter().getItemCount() == count);
        }
    }

    @Test
    public void replyAfterStartingAnEditAndAnEditCancelledInFlightKeepTheirComments() {
        openFromDetails(4);
        send("Original text");
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 1);

        row(0).findViewById(R.id.commentOptions).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bs_edit).performClick();
        // Reply is clicked after edit was chosen, so the send must be a reply; the text check
        // below shows the original comment was not overwritten.
        row(0).findViewById(R.id.commentReply).performClick();
        send("A reply, not an edit");
        TestEnv.waitFor(() -> row(0).findViewById(R.id.toggleReplies).getVisibility() == View.VISIBLE);
        assertEquals("Original text", text(0));

        row(0).findViewById(R.id.commentOptions).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bs_edit).performClick();
        send("Edited text");
        // cancelReply is pressed right after sending the edit, while its request is still
        // outstanding; the assertion expects the edit to be applied anyway.
        activity.findViewById(R.id.cancelReply).performClick();
        TestEnv.settle();
        assertEquals("Edited text", text(0));
    }

    @Test
    public void blankCommentIsNotSent() {
        openFromDetails(3);
        // Waits until loading has ended so the blank send happens on a ready screen.
        TestEnv.waitFor(() -> activity.findViewById(R.id.loadingProgress).getVisibility() == View.GONE);
        send("   ");
        TestEnv.waitFor(() -> true);
        // No toast, the text left as typed and nothing in the list: whitespace-only input is
        // dropped without any message.
        assertNull(ShadowToast.getLatestToast());
        assertEquals("   ", ((EditText) activity.findViewById(R.id.comment_edit_text)).getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void commentScreenWithoutIdCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class);
        // An intent with no comment id: the activity finishes itself during setup.
        assertTrue(Robolectric.buildActivity(CommentActivity.class, intent).setup().get().isFinishing());
    }
}
