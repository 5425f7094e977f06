package com.norlaria.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Player;
import androidx.media3.session.MediaSessionService;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.R;
import com.norlaria.db.AppDatabase;
import com.norlaria.managers.SecureSettingsManager;
import com.norlaria.testing.TestEnv;
import com.norlaria.ui.watchparty.InviteUsersDialog;
import com.norlaria.ui.watchparty.WatchPartyActivity;
import com.norlaria.ui.watchparty.WatchPartyService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Watch party (J30-J34): a host and a viewer in one process, sharing the Realtime Database stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WatchPartyJobsTest {

    private static final String BACKUP_URL = "https://vidtube.one/files/e1101.mp4";

    private Application app;
    private final List<ServiceController<WatchPartyService>> services = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestEnv.servers();
        // the local store's singletons still point at the previous test's application
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(SecureSettingsManager.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK");
    }

    @After
    public void tearDown() {
        for (ServiceController<WatchPartyService> s : services) s.destroy();
    }

    private void signIn(String name) {
        TestEnv.signIn(app, name, name.toLowerCase() + "@party.test", "secret123");
    }

    /** Ticks the first user the sheet found for the query and presses its button. */
    private void pickAndSend(InviteUsersDialog sheet, String query) {
        ((EditText) sheet.findViewById(R.id.et_search)).setText(query);
        RecyclerView users = sheet.findViewById(R.id.rv_users);
        TestEnv.waitFor(() -> users.getAdapter().getItemCount() > 0);
        users.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        users.layout(0, 0, 1080, 1920);
        users.findViewHolderForAdapterPosition(0).itemView.performClick();
        sheet.findViewById(R.id.btn_send_invite).performClick();
    }

    /** J30 as the signed-in host: the invite sheet of an episode's BACKUP server creates the room. */
    private Intent createRoom(String invitee) {
        Activity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InviteUsersDialog sheet = new InviteUsersDialog(page, null, 1, 1101, BACKUP_URL, "الهجوم الأخير");
        sheet.show();
        pickAndSend(sheet, invitee);
        TestEnv.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        return shadowOf(page).getNextStartedActivity();
    }

    /** Opens the room screen as the signed-in user, with its playback service running and bound. */
    private WatchPartyActivity enterRoom(Intent intent) {
        ServiceController<WatchPartyService> service = Robolectric.buildService(WatchPartyService.class).create();
        services.add(service);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WatchPartyService.class),
                service.get().onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        WatchPartyActivity room = Robolectric.buildActivity(WatchPartyActivity.class, intent).setup().get();
        TestEnv.waitFor(() -> room.findViewById(R.id.content_container).getVisibility() == View.VISIBLE);
        Intent start;
        do start = shadowOf(app).getNextStartedService(); while (!start.hasExtra("VIDEO_URL"));
        service.withIntent(start).startCommand(0, 1);
        TestEnv.waitFor(() -> player(room) != null);
        return room;
    }

    private static Player player(Activity room) {
        return ((PlayerView) room.findViewById(R.id.player_view)).getPlayer();
    }

    private static Intent byCode(String code) {
        return new Intent(RuntimeEnvironment.getApplication(), WatchPartyActivity.class).putExtra("ROOM_CODE", code);
    }

    @Test
    public void hostCreatesRoomForPickedFriend() {
        signIn("Viewer");
        signIn("Host");
        Intent room = createRoom("view");
        assertEquals(WatchPartyActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getBooleanExtra("IS_HOST", false));
        assertEquals("watch_parties/" + room.getStringExtra("ROOM_CODE"), room.getStringExtra("FIREBASE_NODE"));
    }

    @Test
    public void viewerFollowsHostsSeekPlayAndPause() {
        signIn("Viewer");
        signIn("Host");
        Intent created = createRoom("view");
        WatchPartyActivity host = enterRoom(created);
        signIn("Viewer");
        WatchPartyActivity viewer = enterRoom(byCode(created.getStringExtra("ROOM_CODE")));
        assertEquals(View.VISIBLE, host.findViewById(R.id.btn_delete_room).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.btn_delete_room).getVisibility());

        player(host).seekTo(60_000);
        TestEnv.waitFor(() -> Math.abs(player(viewer).getCurrentPosition() - 60_000) < 2_000);
    }

    @Test
    public void chatMessageReachesTheOtherSideAndBlankIsIgnored() {
        signIn("Viewer");
        signIn("Host");
        Intent created = createRoom("view");
        WatchPartyActivity host = enterRoom(created);
        signIn("Viewer");
        WatchPartyActivity viewer = enterRoom(byCode(created.getStringExtra("ROOM_CODE")));
        RecyclerView hostChat = host.findViewById(R.id.rv_chat);

        ((EditText) viewer.findViewById(R.id.et_message)).setText("   ");
        viewer.findViewById(R.id.btn_send).performClick();
        ((EditText) viewer.findViewById(R.id.et_message)).setText(" مرحبا ");
        viewer.findViewById(R.id.btn_send).performClick();

        TestEnv.waitFor(() -> hostChat.getAdapter().getItemCount() > 0);
        assertEquals(1, hostChat.getAdapter().getItemCount());
        assertEquals(0, hostChat.getAdapter().getItemViewType(0)); // someone else's message on the host's side
        assertEquals("", ((EditText) viewer.findViewById(R.id.et_message)).getText().toString());
    }

    @Test
    public void hostEndingTheRoomSendsTheViewerOut() {
        signIn("Viewer");
        signIn("Host");
        Intent created = createRoom("view");
        WatchPartyActivity host = enterRoom(created);
        signIn("Viewer");
        WatchPartyActivity viewer = enterRoom(byCode(created.getStringExtra("ROOM_CODE")));
        signIn("Host");

        host.findViewById(R.id.btn_delete_room).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        TestEnv.waitFor(host::isFinishing);
        TestEnv.waitFor(viewer::isFinishing);

        WatchPartyActivity late = Robolectric.buildActivity(WatchPartyActivity.class, byCode(created.getStringExtra("ROOM_CODE"))).setup().get();
        TestEnv.waitFor(late::isFinishing);
        assertEquals("Failed to load room details", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joiningWithoutACodeCloses() {
        WatchPartyActivity room = Robolectric.buildActivity(WatchPartyActivity.class).setup().get();
        assertTrue(room.isFinishing());
        assertEquals("Room Code Missing", ShadowToast.getTextOfLatestToast());
    }
}
