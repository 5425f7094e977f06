/*
 * Plays one video in a background media session and keeps it in step with a shared room in
 * Firebase Realtime Database. onCreate builds the player, session and notification provider;
 * onStartCommand then reads the video and room from the intent, binds the room once and loads the
 * item. A host writes isPlaying, position and a wall-clock timestamp under the room's status
 * child, from player callbacks and a two-second loop. A viewer listens to that child and seeks or
 * toggles playback to match, using isSyncing to keep its own corrective seeks from counting as
 * user actions.
 */
package com.norlaria.ui.watchparty;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.session.DefaultMediaNotificationProvider;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.norlaria.managers.FirebaseAuthManager;

import java.util.HashMap;
import java.util.Map;

public class WatchPartyService extends MediaSessionService {

    private MediaSession mediaSession;
    private ExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private DatabaseReference roomRef;
    private ValueEventListener statusListener;

    // Host pushes playback state, viewers follow it
    private boolean isHost = false;
    /**
     * Only the viewer path sets this, for one second after a corrective seek, so the player
     * callbacks fired by that seek are treated as sync rather than user action.
     */
    private boolean isSyncing = false;
    private String currentUserId;

    /**
     * Last URL asked for by an intent; onStartCommand compares it with the loaded item to decide
     * whether to reload.
     */
    private String videoUrl;
    private String videoTitle;
    private String videoSubtitle;
    private String videoPoster;

    // Custom independent channel
    private static final String CHANNEL_ID = "watch_party_channel_id";
    private static final int NOTIFICATION_ID = 101;

    // Periodic position push for the host
    private final Handler hostSyncHandler = new Handler(Looper.getMainLooper());
    /**
     * The runnable reposts itself on every run, even when it skips the push, so the loop lasts
     * until onDestroy removes it. Paused positions are not resent each tick because
     * onIsPlayingChanged already pushed the pause.
     */
    private final Runnable hostSyncRunnable = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying() && isHost && !isSyncing) {
                updateFirebaseStatus();
            }
            hostSyncHandler.postDelayed(this, 2000); // Sync every 2 seconds
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        FirebaseAuthManager authManager = new FirebaseAuthManager(this);
        currentUserId = authManager.getUserID();
        initializePlayer();
    }

    /**
     * The player must exist before the MediaSession builder and setupPlayerListeners use it, so
     * this order is required.
     */
    private void initializePlayer() {
        trackSelector = new DefaultTrackSelector(this);

        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this);
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);

        player = new ExoPlayer.Builder(this)
                .setTrackSelector(trackSelector)
                .setMediaSourceFactory(mediaSourceFactory)
                .build();

        Intent openActivityIntent = new Intent(this, WatchPartyActivity.class);
        // Recent Android versions need an explicit mutability flag on a PendingIntent, hence
        // FLAG_IMMUTABLE.
        PendingIntent sessionActivityPendingIntent = PendingIntent.getActivity(
                this, 0, openActivityIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        mediaSession = new MediaSession.Builder(this, player)
                .setSessionActivity(sessionActivityPendingIntent)
                .build();

        setMediaNotificationProvider(new CustomNotificationProvider(this));

        setupPlayerListeners();
    }

    /**
     * IMPORTANCE_LOW keeps the playback notification silent; creating a channel that already
     * exists does not duplicate it.
     */
    private void createNotificationChannel() {
        NotificationChannel serviceChannel = new NotificationChannel(
                CHANNEL_ID,
                "Watch Party Playback",
                NotificationManager.IMPORTANCE_LOW
        );
        serviceChannel.setDescription("Shows controls for the active watch party");
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(serviceChannel);
        }
    }

    private void setupPlayerListeners() {
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // isPlaying also turns false while ExoPlayer buffers, so a host stall is pushed as
                // a pause and later as a resume.
                if (isHost && !isSyncing) {
                    updateFirebaseStatus();
                }
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                // reason 1: seek
                if (isHost && !isSyncing && reason == 1) {
                    updateFirebaseStatus();
                }
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Rewinding and pausing leaves the room showing paused at 0; viewers then see a
                // gap over 2000 ms and seek back as well.
                if (playbackState == Player.STATE_ENDED && isHost) {
                    player.seekTo(0);
                    player.pause();
                    updateFirebaseStatus();
                }
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // Intents without VIDEO_URL, such as a null intent on a sticky restart, leave the current
        // video, role and room unchanged.
        if (intent != null && intent.hasExtra("VIDEO_URL")) {

            String firebaseNode = intent.getStringExtra("FIREBASE_NODE");
            isHost = intent.getBooleanExtra("IS_HOST", false);

            String newVideoUrl = intent.getStringExtra("VIDEO_URL");
            videoTitle = intent.getStringExtra("VIDEO_TITLE");
            videoSubtitle = intent.getStringExtra("VIDEO_SUBTITLE");
            videoPoster = intent.getStringExtra("VIDEO_POSTER");

            if (newVideoUrl != null) {
                videoUrl = newVideoUrl;

                // The room is bound only once per service instance, so a later intent with another
                // node or role keeps the first room and sync mode.
                if (roomRef == null && firebaseNode != null) {
                    roomRef = FirebaseDatabase.getInstance().getReference(firebaseNode);
                    setupFirebaseSync();
                }

                // Load media if idle, or if the current item is not the requested URL
                boolean isSameVideo = player.getCurrentMediaItem() != null && player.getCurrentMediaItem().localConfiguration != null && player.getCurrentMediaItem().localConfiguration.uri.toString().equals(videoUrl);

                // An idle player is reloaded even for the same URL, which covers the state it
                // enters after a playback error.
                if (player.getPlaybackState() == Player.STATE_IDLE || !isSameVideo) {
                    loadMediaWithMetadata();
                }
            }
        }

        return START_STICKY;
    }

    private void loadMediaWithMetadata() {
        // Null title or subtitle falls back to fixed strings; an empty poster string gets no
        // artwork.
        MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder()
                .setTitle(videoTitle != null ? videoTitle : "Watch Party")
                .setArtist(videoSubtitle != null ? videoSubtitle : "Stardima");

        if (videoPoster != null && !videoPoster.isEmpty()) {
            metadataBuilder.setArtworkUri(Uri.parse(videoPoster));
        }

        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(videoUrl)
                .setMediaMetadata(metadataBuilder.build())
                .build();

        player.setMediaItem(mediaItem);
        player.prepare();

        // Playback starts once buffered; for a viewer the status listener then corrects position
        // and play state.
        player.setPlayWhenReady(true);
    }

    private void setupFirebaseSync() {
        // Each device acts in one role: a host gets the push loop and no listener, a viewer gets
        // the listener and no loop.
        if (isHost) {
            // Hosts only push updates
            hostSyncHandler.post(hostSyncRunnable);
            return;
        }

        // Viewers only listen
        statusListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (!snapshot.exists() || isHost || player == null) return;

                boolean isPlaying = Boolean.TRUE.equals(snapshot.child("isPlaying").getValue(Boolean.class));
                // A missing position counts as 0 and a missing timestamp as now, making timeDiff 0
                // so no elapsed time is added.
                long position = snapshot.child("position").getValue(Long.class) != null ? snapshot.child("position").getValue(Long.class) : 0;
                long timestamp = snapshot.child("timestamp").getValue(Long.class) != null ? snapshot.child("timestamp").getValue(Long.class) : System.currentTimeMillis();

                long currentTime = System.currentTimeMillis();
                // timeDiff compares the host's clock with this device's, so any offset between the
                // two clocks shifts expectedPosition by the same amount.
                long timeDiff = currentTime - timestamp;
                long expectedPosition = position + (isPlaying ? timeDiff : 0);

                long myPosition = player.getCurrentPosition();
                // Example: status says playing at 30000 ms, written 1500 ms ago, so
                // expectedPosition is 31500; a local position of 29000 is 2500 off and triggers a
                // seek, while 30500 is within range and only play state is matched.
                if (Math.abs(myPosition - expectedPosition) > 2000) {
                    isSyncing = true;
                    player.seekTo(expectedPosition);
                    player.setPlayWhenReady(isPlaying);

                    // The flag is cleared after a second rather than on a callback, so any
                    // seek-driven events in that window are ignored.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> isSyncing = false, 1000);

                } else {
                    // Drift up to 2000 ms is tolerated; only a differing play or pause state is
                    // corrected.
                    if (player.isPlaying() != isPlaying) {
                        if (isPlaying) player.play();
                        else player.pause();
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {}
        };
        roomRef.child("status").addValueEventListener(statusListener);
    }

    /**
     * updateChildren merges just these three keys, leaving any other children of status in place.
     */
    private void updateFirebaseStatus() {
        if (roomRef == null) return;
        Map<String, Object> status = new HashMap<>();
        status.put("isPlaying", player.isPlaying());
        status.put("position", player.getCurrentPosition());
        status.put("timestamp", System.currentTimeMillis());
        roomRef.child("status").updateChildren(status);
    }

    @Override
    public MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        return mediaSession;
    }

    @Override
    public void onDestroy() {
        // The loop and listener are detached before the player is released, so neither runs
        // against a released or null player.
        hostSyncHandler.removeCallbacks(hostSyncRunnable);
        if (roomRef != null && statusListener != null) {
            roomRef.child("status").removeEventListener(statusListener);
            statusListener = null;
        }
        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * Falls back to fixed texts when the metadata lacks a title or artist.
     */
    private class CustomNotificationProvider extends DefaultMediaNotificationProvider {
        public CustomNotificationProvider(Context context) {
            super(context);
        }

        @Override
        public CharSequence getNotificationContentTitle(MediaMetadata metadata) {
            return metadata.title != null ? metadata.title : "Watch Party";
        }

        @Override
        public CharSequence getNotificationContentText(MediaMetadata metadata) {
            return metadata.artist != null ? metadata.artist : "Streaming...";
        }
    }
}
