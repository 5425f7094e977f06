/*
 * Checks the notifications screen for a signed-in user. The first test makes its notification
 * through the API: the signed-in user comments on video 2, a second account logs in and replies to
 * that comment, and the home fragment, hosted in a bare FragmentActivity, must then show an unread
 * badge of 1 and open NotificationsActivity from its bell. That screen is built from the bell's
 * intent, lists the reply, marks everything read on the server, and opens the video's comments on
 * click. The second test expects the empty view when nothing has arrived.
 */
package com.norlaria.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.R;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.request.CommentRequest;
import com.norlaria.request.LoginRequest;
import com.norlaria.testing.TestEnv;
import com.norlaria.ui.details.comment.CommentActivity;
import com.norlaria.ui.home.HomeFragment;
import com.norlaria.ui.home.notification.NotificationsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notifications screen, from the home bell of a signed-in user. MainActivity can't be opened
 * signed in (see the README), so the home tab is hosted on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobsTest {

    @Test
    public void listsAReplyMarksAllReadAndOpensItsComments() throws Exception {
        TestEnv.servers();
        TestEnv.freshStore();
        Application app = RuntimeEnvironment.getApplication();
        TestEnv.signIn(app, "Nour", "nour@site.example", "nour-pass-1");
        ApiService api = ApiClient.getRetrofit(app).create(ApiService.class);
        // The API takes the user token in a Bearer authorization header.
        String me = "Bearer " + FirebaseAuthManager.getUserToken(app);
        api.addComment(me, new CommentRequest("قصة رائعة", 2, null)).execute();
        // Page 1 of 10 sorted newest first, so index 0 is the comment just added; its id becomes
        // the reply's parent.
        int mine = api.getCommentsByVideo(me, 2, 1, 10, "newest").execute().body().getComments().get(0).getId();
        String sara = "Bearer " + api.login(new LoginRequest("sara@site.example", "sara-pass-1")).execute().body().getToken();
        // The third argument is the parent comment id; null in the first call made a top-level
        // comment.
        api.addComment(sara, new CommentRequest("أوافقك", 2, mine)).execute();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        // commitNow runs the transaction at once, so the fragment's view exists for requireView.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        TextView badge = home.requireView().findViewById(R.id.txt_badge_count);
        TestEnv.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        home.requireView().findViewById(R.id.btn_notifications).performClick();
        Intent bell = shadowOf(host).getNextStartedActivity();
        assertEquals(NotificationsActivity.class.getName(), bell.getComponent().getClassName());

        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class, bell).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_notifications);
        TestEnv.waitFor(() -> list.getVisibility() == View.VISIBLE);
        // Header first, so the reply sits at position 1.
        assertEquals(2, list.getAdapter().getItemCount()); // the "today" header and the reply
        View reply = HomeJobsTest.row(list, 1);
        assertEquals("Sara Ali replied to your comment", ((TextView) reply.findViewById(R.id.txt_message)).getText().toString());
        // Opening the screen marks everything read on the server, so the unread count is polled
        // until 0; execute throws a checked exception, rethrown as AssertionError to fit the
        // condition.
        TestEnv.waitFor(() -> {
            try {
                return api.getUnreadCount(me).execute().body().getUnreadCount() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        reply.performClick();
        Intent comments = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        // The content id arrives here as a string.
        assertEquals("2", comments.getStringExtra("content_id"));
    }

    @Test
    public void withNoNotificationsTheScreenSaysSo() throws Exception {
        TestEnv.servers();
        TestEnv.freshStore();
        TestEnv.signIn(RuntimeEnvironment.getApplication(), "Nour", "nour@site.example", "nour-pass-1");
        // Built without an intent.
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        TestEnv.waitFor(() -> screen.findViewById(R.id.txt_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.recycler_notifications).getVisibility());
    }
}
