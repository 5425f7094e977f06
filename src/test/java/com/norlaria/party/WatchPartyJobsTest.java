/*
 * Runs a watch party with two users in one Robolectric process. A test signs in as the host,
 * creates a room through InviteUsersDialog, then signs in as the viewer and opens the same room by
 * its code; tests call signIn again before each side acts. enterRoom wires a real
 * WatchPartyService into bindService, builds WatchPartyActivity and starts the service with the
 * intent carrying VIDEO_URL, so the activity's PlayerView gets a player. Playback checks advance
 * the main looper in 100 ms steps. Every service built is kept in services and destroyed after
 * each test.
 */
package com.norlaria.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Player;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.norlaria.R;
import com.norlaria.testing.TestEnv;
import com.norlaria.ui.watchparty.InviteUsersDialog;
import com.norlaria.ui.watchparty.MyRoomsActivity;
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

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Watch party: a host and a viewer in one process, sharing the Realtime Database stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WatchPartyJobsTest {

    private Application app;
    /**
     * Filled by enterRoom so tearDown can destroy every service a test built, the host's and the
     * viewer's.
     */
    private final List<ServiceController<WatchPartyService>> services = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestEnv.servers();
        TestEnv.freshStore();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so WatchPartyService can start as a media playback foreground service.
        shadowOf(app).grantPermissions("android.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK");
    }

    @After
    public void tearDown() {
        for (ServiceController<WatchPartyService> s : services) s.destroy();
    }

    private void signIn(String name) {
        // Each name gives its own account, with an email built from the lower-cased name and one
        // shared password.
        TestEnv.signIn(app, name, name.toLowerCase() + "@party.test", "secret123");
    }

    /**
     * The room's stream: the seed's BACKUP mp4 is a placeholder no player can open, so the room plays 90 s of
     * G.711 WAV. Robolectric has no codec for it, so the player runs it on its own clock, which is the fake one.
     */
    private static String stream() throws IOException {
        File file = File.createTempFile("party", ".wav");
        // One channel of 8-bit samples at 8000 samples a second is 8000 bytes a second, so 90 s is
        // 720,000 data bytes.
        int data = 8000 * 90;
        ByteBuffer wav = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // Standard 44-byte WAV header: the RIFF size is the file length minus its first 8 bytes
        // (44 - 8 = 36 plus data), then a 16-byte fmt chunk with the format code, 1 channel, 8000
        // Hz, 8000 bytes a second, block align 1 and 8 bits a sample, then the data chunk size.
        wav.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 7)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(data);
        Files.write(file.toPath(), wav.array());
        return Uri.fromFile(file).toString();
    }

    /** Lets (fake) time run, as playback needs, until the condition holds. */
    private static void playUntil(BooleanSupplier condition) {
        TestEnv.waitFor(() -> {
            // Each poll moves the main looper's clock 100 ms and runs what falls due, so the
            // player's position advances between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static View firstRow(RecyclerView list) {
        // Forces a measure and layout at 1080 wide and up to 1920 tall, so position 0 has a bound
        // holder before itemView is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Ticks the first user the sheet found for the query and presses its button. */
    private void pickAndSend(InviteUsersDialog sheet, String query) {
        ((EditText) sheet.findViewById(R.id.et_search)).setText(query);
        RecyclerView users = sheet.findViewById(R.id.rv_users);
        // Search results arrive asynchronously, so it waits until the list has at least one user.
        TestEnv.waitFor(() -> users.getAdapter().getItemCount() > 0);
        firstRow(users).performClick();
        sheet.findViewById(R.id.btn_send_invite).performClick();
    }

    /** As the signed-in host, the invite sheet of an episode's BACKUP server creates the room. */
    private Intent createRoom(String invitee) throws IOException {
        Activity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The sheet is built directly with the generated stream URL instead of being opened from
        // an episode page.
        InviteUsersDialog sheet = new InviteUsersDialog(page, null, 1, 1101, stream(), "الهجوم الأخير");
        sheet.show();
        pickAndSend(sheet, invitee);
        // Sending the invite creates the room and then starts the room screen from page; the
        // intent is peeked first, then taken.
        TestEnv.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        return shadowOf(page).getNextStartedActivity();
    }

    /** Opens the room screen as the signed-in user, with its playback service running and bound. */
    private WatchPartyActivity enterRoom(Intent intent) {
        // host and viewer are two devices: media3 allows one session per id in a process
        ReflectionHelpers.<Map<?, ?>>getStaticField(MediaSession.class, "SESSION_ID_TO_SESSION_MAP").clear();
        // The service is created but not started; its binder is registered for the component so
        // the activity's bindService connects to this instance.
        ServiceController<WatchPartyService> service = Robolectric.buildService(WatchPartyService.class).create();
        services.add(service);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WatchPartyService.class),
                service.get().onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        WatchPartyActivity room = Robolectric.buildActivity(WatchPartyActivity.class, intent).setup().get();
        // content_container becomes visible once the room details have loaded.
        TestEnv.waitFor(() -> room.findViewById(R.id.content_container).getVisibility() == View.VISIBLE);
        Intent start;
        // Skips other queued service starts until the one carrying VIDEO_URL; such an intent must
        // be queued for the loop to end.
        do start = shadowOf(app).getNextStartedService(); while (!start.hasExtra("VIDEO_URL"));
        // Delivers that intent to the created service as its first start command.
        service.withIntent(start).startCommand(0, 1);
        // The PlayerView gets its player only after the service is connected and started.
        TestEnv.waitFor(() -> player(room) != null);
        return room;
    }

    /** The signed-in viewer invited by Host joins Host's new room; returns {host, viewer}. */
    private WatchPartyActivity[] hostAndViewer() throws IOException {
        // Viewer is signed in first so its account exists when the host searches for it.
        signIn("Viewer");
        signIn("Host");
        Intent created = createRoom("view");
        WatchPartyActivity host = enterRoom(created);
        // Switches to the viewer before entering, so the second screen joins by code alone,
        // without IS_HOST.
        signIn("Viewer");
        return new WatchPartyActivity[] {host, enterRoom(byCode(created.getStringExtra("ROOM_CODE")))};
    }

    private static Player player(Activity room) {
        return ((PlayerView) room.findViewById(R.id.player_view)).getPlayer();
    }

    private static Intent byCode(String code) {
        return new Intent(RuntimeEnvironment.getApplication(), WatchPartyActivity.class).putExtra("ROOM_CODE", code);
    }

    @Test
    public void hostCreatesRoomForPickedFriend() throws IOException {
        signIn("Viewer");
        signIn("Host");
        Intent room = createRoom("view");
        assertEquals(WatchPartyActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getBooleanExtra("IS_HOST", false));
        // The room's database node path is built from its code.
        assertEquals("watch_parties/" + room.getStringExtra("ROOM_CODE"), room.getStringExtra("FIREBASE_NODE"));
    }

    @Test
    public void viewerFollowsHostsPauseSeekAndPlay() throws IOException {
        WatchPartyActivity[] room = hostAndViewer();
        Player host = player(room[0]), viewer = player(room[1]);
        // Only the host's screen shows the delete button.
        assertEquals(View.VISIBLE, room[0].findViewById(R.id.btn_delete_room).getVisibility());
        assertEquals(View.GONE, room[1].findViewById(R.id.btn_delete_room).getVisibility());
        playUntil(viewer::isPlaying);

        // The host drives its own player directly; the viewer must follow each change, a seek
        // within 500 ms of 60 s.
        host.pause();
        playUntil(() -> !viewer.getPlayWhenReady());
        host.seekTo(60_000);
        playUntil(() -> Math.abs(viewer.getCurrentPosition() - 60_000) < 500);
        host.play();
        playUntil(viewer::isPlaying);
    }

    @Test
    public void chatMessageReachesTheOtherSideAndBlankIsIgnored() throws IOException {
        WatchPartyActivity[] room = hostAndViewer();
        RecyclerView hostChat = room[0].findViewById(R.id.rv_chat);
        EditText input = room[1].findViewById(R.id.et_message);

        // A whitespace-only send comes first, then a message padded with spaces.
        input.setText("   ");
        room[1].findViewById(R.id.btn_send).performClick();
        input.setText(" مرحبا ");
        room[1].findViewById(R.id.btn_send).performClick();

        TestEnv.waitFor(() -> hostChat.getAdapter().getItemCount() > 0);
        // The host sees exactly one message, the second, without its padding, and the viewer's
        // input is cleared.
        assertEquals(1, hostChat.getAdapter().getItemCount());
        assertEquals("مرحبا", ((TextView) firstRow(hostChat).findViewById(R.id.chat_text)).getText().toString());
        assertEquals(0, hostChat.getAdapter().getItemViewType(0)); // someone else's message on the host's side
        assertEquals("", input.getText().toString());
    }

    @Test
    public void hostInvitesMoreAndTheFriendFindsAndLeavesTheRoomInMyRooms() throws IOException {
        // Third is signed in first so its account exists when the host searches for it.
        signIn("Third");
        WatchPartyActivity host = hostAndViewer()[0];
        // The host is signed in again before inviting more from the open room.
        signIn("Host");
        host.findViewById(R.id.btn_invite_more).performClick();
        pickAndSend((InviteUsersDialog) ShadowDialog.getLatestDialog(), "third");
        TestEnv.waitFor(() -> "تم إرسال الدعوات".equals(ShadowToast.getTextOfLatestToast()));

        signIn("Third");
        MyRoomsActivity rooms = Robolectric.buildActivity(MyRoomsActivity.class).setup().get();
        RecyclerView list = rooms.findViewById(R.id.rv_rooms);
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The invited user's rooms list shows one active room with the host's name on its badge.
        assertEquals("1 غرف نشطة", ((TextView) rooms.findViewById(R.id.tv_active_count)).getText().toString());
        assertEquals("Host", ((TextView) firstRow(list).findViewById(R.id.tv_badge_text)).getText().toString());
        // The string form of Glide's request on the avatar view shows which URL was loaded.
        String avatar = String.valueOf(new DrawableImageViewTarget(firstRow(list).findViewById(R.id.img_host_avatar)).getRequest());
        assertTrue(avatar, avatar.contains("/img/avatar-"));

        firstRow(list).findViewById(R.id.btn_action).performClick();
        // Leaving the room is confirmed in a dialog, after which the list empties.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void hostEndingTheRoomSendsTheViewerOut() throws IOException {
        WatchPartyActivity[] room = hostAndViewer();
        String code = room[1].getIntent().getStringExtra("ROOM_CODE");
        // The host is signed in again before deleting the room.
        signIn("Host");

        room[0].findViewById(R.id.btn_delete_room).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // The viewer's screen closes as well as the host's once the room is deleted.
        TestEnv.waitFor(room[1]::isFinishing);
        TestEnv.waitFor(room[0]::isFinishing);

        // Joining later with the same code finishes with a load failure toast, since the room no
        // longer exists.
        WatchPartyActivity late = Robolectric.buildActivity(WatchPartyActivity.class, byCode(code)).setup().get();
        TestEnv.waitFor(late::isFinishing);
        assertEquals("Failed to load room details", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joiningWithoutACodeCloses() {
        // No room code in the intent: the screen finishes during setup with its own toast.
        WatchPartyActivity room = Robolectric.buildActivity(WatchPartyActivity.class).setup().get();
        assertTrue(room.isFinishing());
        assertEquals("Room Code Missing", ShadowToast.getTextOfLatestToast());
    }
}
