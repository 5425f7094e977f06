/*
 * Joins a watch-party room by the code passed in the launching intent, then drives a shared video
 * screen with live chat and a list of online users. fetchRoomDetails asks WatchPartyManager for
 * the room; only after it succeeds does onRoomDataLoaded build roomRef and attach the chat,
 * presence and room-state listeners, then start WatchPartyService. Once the service is started, a
 * MediaController bound to it becomes the PlayerView's player, and the player listeners, gestures
 * and custom buttons are wired only at that point. Fullscreen, picture-in-picture and the
 * palette-tinted background all act on the same layout and track their mode in shared boolean
 * flags. Leaving or ending the room goes through a confirmation dialog, a server call and
 * exitActivity, which stops the service.
 */
package com.norlaria.ui.watchparty;

import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Rational;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.C;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;
import androidx.media3.ui.PlayerView;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.norlaria.R;
import com.norlaria.adapters.ChatAdapter;
import com.norlaria.adapters.OnlineUsersAdapter;
import com.norlaria.databinding.ActivityWatchPartyBinding;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.managers.WatchPartyManager;
import com.norlaria.models.ChatMessage;
import com.norlaria.models.User;
import com.norlaria.response.WatchPartyResponses;
import com.norlaria.ui.BaseActivity;
import com.norlaria.ui.tools.IOSDialog;
import com.norlaria.ui.tools.TrackSelectionDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * isHost, roomRef and the video fields stay at their defaults until the join response arrives.
 * Every Firebase and player step assumes onRoomDataLoaded has already run.
 */
public class WatchPartyActivity extends BaseActivity {

    /**
     * Null until the session future in startWatchPartyService completes. Handlers that can run
     * earlier check it for null first.
     */
    private MediaController mediaController;
    private ActivityWatchPartyBinding binding;
    private ChatAdapter chatAdapter;
    private DatabaseReference roomRef;
    private FirebaseAuthManager authManager;
    private OnlineUsersAdapter usersAdapter;
    private ChildEventListener chatListener;
    private ValueEventListener usersListener;

    private String roomCode;
    private boolean isHost = false;
    private boolean isFullscreen = false;
    private boolean isInPip = false;
    /**
     * Set in onRoomDataLoaded. Fullscreen and picture-in-picture exit check it so they never
     * reveal contentContainer while the loading shimmer is still showing.
     */
    private boolean isDataLoaded = false;
    /**
     * Bound to the main looper, so the repeating palette sampling runs on the UI thread where it
     * can read the TextureView and set backgrounds.
     */
    private final Handler paletteHandler = new Handler(Looper.getMainLooper());
    private Runnable paletteRunnable;
    /**
     * True from a long press until the finger lifts. The touch listener reads it to know when to
     * put playback speed back to normal.
     */
    private boolean isHoldingForSpeed = false;
    /**
     * Custom action on the intent fired by the picture-in-picture play/pause button. onNewIntent
     * checks for it.
     */
    private static final String ACTION_PLAY_PAUSE = "ACTION_PLAY_PAUSE";
    private String firebaseNode;
    private String videoTitle;
    private String videoUrl;
    private String videoSubtitle;
    private String videoCover;
    private int videoId;
    /**
     * Stays 0 until the join response sets it. The leave and destroy paths treat 0 as a room never
     * loaded and skip the server call.
     */
    private int PARTY_ID;
    /**
     * Starts as opaque black. Holds the last colour animated to, which is both the fallback for
     * Palette and the reference for the change threshold.
     */
    private int lastPaletteColor = Color.BLACK;
    private boolean isHeaderHidden = false;
    /**
     * Measured in pixels per scroll callback. A single scroll step has to move more than 20 px
     * before the header hides or shows, so small drags don't make it flicker.
     */
    private final int HEADER_SCROLL_THRESHOLD = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivityWatchPartyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        authManager = new FirebaseAuthManager(this);
        roomCode = getIntent().getStringExtra("ROOM_CODE");

        // The room cannot be joined without a code. A null or empty extra closes the screen before
        // any views or listeners are set up.
        if (roomCode == null || roomCode.isEmpty()) {
            Toast.makeText(this, "Room Code Missing", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Button and back handling are wired before the network call so the user can leave while
        // the room is still loading. fetchRoomDetails comes last because its callback needs the
        // views ready.
        initViews();
        handleSafeAreas();
        setupInputStyles();
        fetchRoomDetails();
    }

    private void fetchRoomDetails() {
        // The loading skeleton covers the content until the join succeeds. loadingVideo stays
        // visible until the player reports READY or BUFFERING.
        binding.shimmerLoadingLayout.setVisibility(View.VISIBLE);
        binding.shimmerLoadingLayout.startShimmer();
        binding.contentContainer.setVisibility(View.GONE);
        binding.loadingVideo.setVisibility(View.VISIBLE);

        WatchPartyManager.getInstance(this).join(roomCode, new Callback<WatchPartyResponses.JoinResponse>() {
            @Override
            public void onResponse(Call<WatchPartyResponses.JoinResponse> call, Response<WatchPartyResponses.JoinResponse> response) {
                // A failed HTTP status, a missing body and a body whose success flag is false all
                // end up in the same toast-and-finish branch.
                if (response.isSuccessful() && response.body() != null && response.body().success) {
                    WatchPartyResponses.CreateResponse.RoomData data = response.body().data;

                    // تخزين البيانات للاستخدام في باقي الدوال
                    firebaseNode = data.firebaseNode;
                    videoUrl = data.videoUrl;
                    videoTitle = data.videoTitle;
                    videoSubtitle = data.videoSubtitle;
                    videoCover = data.videoCover;
                    PARTY_ID = data.partyid;
                    videoId = data.videoId;
                    // roomCode is replaced with the server's value, so the invite dialog later
                    // uses the code the server returned.
                    roomCode = data.roomCode;

                    String myId = authManager.getUserID();
                    String hostId = String.valueOf(data.host.id);
                    // Host status compares the host id, turned into a string, with the signed-in
                    // user's id. For example, a host id of 42 and a user id of "42" give true. A
                    // null user id gives false.
                    isHost = hostId.equals(myId);

                    Log.d("WatchParty", "I am Host: " + isHost + " (MyID: " + myId + ", HostID: " + hostId + ")");
                    onRoomDataLoaded();

                } else {
                    Toast.makeText(WatchPartyActivity.this, "Failed to load room details", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<WatchPartyResponses.JoinResponse> call, Throwable t) {
                Toast.makeText(WatchPartyActivity.this, "Network Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Runs once per successful join. Every later step here depends on roomRef, which is built from
     * the firebaseNode the join returned.
     */
    private void onRoomDataLoaded() {
        isDataLoaded = true;

        binding.shimmerLoadingLayout.stopShimmer();
        binding.shimmerLoadingLayout.setVisibility(View.GONE);
        binding.contentContainer.setVisibility(View.VISIBLE);
        binding.tvChatVideoTitle.setText(videoTitle);
        binding.tvChatVideoSubtitle.setText(videoSubtitle);

        // إظهار أزرار الإنهاء والدعوة للمضيف فقط
        if (isHost) {
            binding.btnDeleteRoom.setVisibility(View.VISIBLE);
            binding.btnInviteMore.setVisibility(View.VISIBLE);
        } else {
            binding.btnDeleteRoom.setVisibility(View.GONE);
            binding.btnInviteMore.setVisibility(View.GONE);
        }

        // The room's node path comes from the server. The chat, users and room_state children are
        // all read relative to it.
        roomRef = FirebaseDatabase.getInstance().getReference(firebaseNode);

        setupHeaderAnimation();
        setupChat();
        setupOnlineUsers();
        registerPresence();
        setupRoomStateListener();
        // The service and player start last, after the Firebase listeners are attached.
        checkPermissionsAndStartService();
    }

    /**
     * Only non-hosts react when room_state becomes "ended". The host writes that value in
     * performDestroyRoom and leaves through the server callback instead.
     */
    private void setupRoomStateListener() {
        roomRef.child("room_state").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists()) {
                    String roomState = snapshot.getValue(String.class);
                    // Comparing with "ended".equals keeps a null value from throwing. Any other
                    // state leaves the viewer in the room.
                    if("ended".equals(roomState) && !isHost) {
                        Toast.makeText(WatchPartyActivity.this,"أنهى المضيف هذه الغرفة",Toast.LENGTH_LONG).show();
                        exitActivity();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * The close and delete buttons share one handler, which chooses between ending the room and
     * leaving it based on isHost.
     */
    private void initViews() {
        binding.btnCloseParty.setOnClickListener(v -> handleExitRequest());
        binding.btnDeleteRoom.setOnClickListener(v -> handleExitRequest());

        applyTouchEffect(binding.btnSend);
        applyTouchEffect(binding.btnCloseParty);

        binding.btnSend.setOnClickListener(v -> sendMessage());
        binding.btnInviteMore.setOnClickListener(v -> inviteMore());

        // Back is taken over completely. Instead of finishing, it tries to shrink the video into
        // picture-in-picture, so the only ways out of the room are the exit buttons or the room
        // ending.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                enterPipMode();
            }
        });
    }

    // ----------------------------------------------------
    // دوال الإنهاء والمغادرة
    // ----------------------------------------------------

    private void handleExitRequest() {
        // The host gets a confirmation that ending applies to everyone. Viewers get a plain leave
        // prompt. Cancel only dismisses the dialog in both cases.
        if (isHost) {
            new IOSDialog.Builder(this)
                    .setTitle("إنهاء الغرفة")
                    .setMessage("أنت المضيف. الخروج سيؤدي إلى إنهاء الغرفة لجميع المشاهدين. هل أنت متأكد؟")
                    .setPositiveButton("إنهاء للكل", (dialog, which) -> performDestroyRoom())
                    .setNegativeButton("إلغاء", (dialog, which) -> dialog.dismiss())
                    .show();
        } else {
            new IOSDialog.Builder(this)
                    .setTitle("مغادرة الغرفة")
                    .setMessage("هل تريد مغادرة هذه الغرفة؟")
                    .setPositiveButton("مغادرة", (dialog, which) -> performLeaveRoom())
                    .setNegativeButton("إلغاء", (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    /**
     * The host's end-room path. The Firebase state is written first, so viewers get the end signal
     * even if the server call then fails.
     */
    private void performDestroyRoom() {
        if (PARTY_ID == 0) {
            exitActivity();
            return;
        }

        // تحديث استيت في الفايربيس كإجراء إضافي
        if(roomRef != null) roomRef.child("room_state").setValue("ended");

        // The activity exits whether the server call succeeds or fails, so the user is never stuck
        // on the screen.
        WatchPartyManager.getInstance(this).destroyRoom(
                PARTY_ID,
                new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        exitActivity();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        exitActivity();
                    }
                }
        );
    }
    /**
     * The viewer's leave path. Like destroy, it exits on both the response and the failure
     * callback.
     */
    private void performLeaveRoom() {
        if (PARTY_ID == 0) {
            exitActivity();
            return;
        }

        WatchPartyManager.getInstance(this).leaveRoom(
                PARTY_ID,
                new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        exitActivity();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        exitActivity();
                    }
                }
        );
    }

    /**
     * Stopping WatchPartyService before finish ends background playback along with the screen.
     */
    private void exitActivity() {
        stopService(new Intent(this, WatchPartyService.class));
        finish();
    }

    /**
     * From API 33 on, the code checks the media-playback foreground-service permission first.
     * Returning early hands the rest of the start to onRequestPermissionsResult.
     */
    private void checkPermissionsAndStartService() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK"}, 1001);
                return;
            }
        }
        startWatchPartyService();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1001 matches the code used in checkPermissionsAndStartService. That answer
        // continues the start there.
        if (requestCode == 1001) startWatchPartyService();
    }

    /**
     * Sends the room data to the service as intent extras, starts it as a foreground service, then
     * connects to it through a session token for its component.
     */
    private void startWatchPartyService() {
        Intent serviceIntent = new Intent(this, WatchPartyService.class);
        serviceIntent.putExtra("FIREBASE_NODE", firebaseNode);
        serviceIntent.putExtra("VIDEO_URL", videoUrl);
        serviceIntent.putExtra("IS_HOST", isHost);
        serviceIntent.putExtra("VIDEO_TITLE", videoTitle);
        serviceIntent.putExtra("VIDEO_SUBTITLE", videoSubtitle);
        serviceIntent.putExtra("VIDEO_POSTER", videoCover);
        ContextCompat.startForegroundService(this, serviceIntent);

        SessionToken sessionToken = new SessionToken(this, new ComponentName(this, WatchPartyService.class));
        ListenableFuture<MediaController> controllerFuture = new MediaController.Builder(this, sessionToken).buildAsync();
        // directExecutor runs this callback on whatever thread completes the future. If get()
        // throws, the exception is printed and mediaController stays null, so the player UI is
        // never wired.
        controllerFuture.addListener(() -> {
            try {
                mediaController = controllerFuture.get();
                // Player listeners, gestures and the custom buttons are all set up here because
                // every one of them needs a live controller.
                binding.playerView.setPlayer(mediaController);
                setupMediaControllerListeners();
                setupGestures();
                linkAppleTVControls();
            } catch (Exception e) { e.printStackTrace(); }
        }, MoreExecutors.directExecutor());
    }

    /**
     * Listener callbacks update the play icon, the picture-in-picture action and palette sampling
     * together, so all three follow the real playing state.
     */
    private void setupMediaControllerListeners() {
        mediaController.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // runOnUiThread lets the view work below run safely whatever thread the controller
                // calls back on.
                runOnUiThread(() -> {
                    updatePipParams();
                    ImageView playBtn = binding.playerView.findViewById(R.id.exo_play_pause);
                    if (playBtn != null) playBtn.setImageResource(isPlaying ? R.drawable.ic_pause_ios : R.drawable.play);
                    // The background is sampled only while playing, so a paused video doesn't keep
                    // grabbing frames.
                    if (isPlaying) startPaletteUpdates(); else stopPaletteUpdates();
                });
            }
            @Override
            public void onPlaybackStateChanged(int s) {
                // Hides the custom spinner as soon as the player is ready or buffering. Buffering
                // display inside PlayerView is turned off below, so the spinner is the only
                // loading indicator.
                if (s == Player.STATE_READY || s == Player.STATE_BUFFERING) binding.loadingVideo.setVisibility(View.GONE);
            }
            @Override
            public void onTracksChanged(@NonNull Tracks t) { updateTrackIcons(t); }
        });
        // Controls auto-hide after 3000 ms of no interaction.
        binding.playerView.setControllerShowTimeoutMs(3000);
        binding.playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER);
    }

    /**
     * Shows the audio button only when some audio group holds more than one track. Shows the
     * subtitle button when any text group exists.
     */
    private void updateTrackIcons(Tracks t) {
        ImageView btnA = binding.playerView.findViewById(R.id.btn_audio_tracks);
        ImageView btnS = binding.playerView.findViewById(R.id.btn_subtitle);
        if(btnA == null || btnS == null) return;
        boolean hasA = false, hasS = false;
        for(Tracks.Group g : t.getGroups()) {
            // An audio group of length 1 leaves nothing to choose between. A video with only one
            // audio group of 2 tracks still shows the button.
            if(g.getType() == C.TRACK_TYPE_AUDIO && g.length > 1) hasA = true;
            if(g.getType() == C.TRACK_TYPE_TEXT) hasS = true;
        }
        btnA.setVisibility(hasA ? View.VISIBLE : View.GONE);
        btnS.setVisibility(hasS ? View.VISIBLE : View.GONE);
    }

    /**
     * Overrides the layout's custom buttons inside PlayerView. The button with id btn_airplay
     * toggles fullscreen, and the play button toggles the controller directly.
     */
    private void linkAppleTVControls() {
        View pip = binding.playerView.findViewById(R.id.btn_pip);
        if(pip != null) pip.setOnClickListener(v -> enterPipMode());
        View fs = binding.playerView.findViewById(R.id.btn_airplay);
        if(fs != null) fs.setOnClickListener(v -> toggleFullscreen());
        View play = binding.playerView.findViewById(R.id.exo_play_pause);
        // Reads isPlaying at click time, so each click flips between play and pause.
        if(play != null) play.setOnClickListener(v -> { if(mediaController.isPlaying()) mediaController.pause(); else mediaController.play(); });
        View a = binding.playerView.findViewById(R.id.btn_audio_tracks), s = binding.playerView.findViewById(R.id.btn_subtitle);
        if(a != null) a.setOnClickListener(v -> new TrackSelectionDialog(this, mediaController, C.TRACK_TYPE_AUDIO).show());
        if(s != null) s.setOnClickListener(v -> new TrackSelectionDialog(this, mediaController, C.TRACK_TYPE_TEXT).show());
    }

    /**
     * Single tap toggles the controls. Long press plays at 2x until release. There is nothing to
     * attach to when PlayerView has no surface view.
     */
    private void setupGestures() {
        View surface = binding.playerView.getVideoSurfaceView();
        if (surface == null) return;
        TextView indicator = binding.playerView.findViewById(R.id.tv_speed_indicator);
        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onSingleTapConfirmed(MotionEvent e) {
                if (binding.playerView.isControllerFullyVisible()) binding.playerView.hideController();
                else binding.playerView.showController();
                return true;
            }
            // Sets the hold flag before changing speed, so the touch listener below knows a
            // release should restore 1x.
            @Override public void onLongPress(MotionEvent e) {
                if (mediaController != null) {
                    isHoldingForSpeed = true;
                    mediaController.setPlaybackParameters(new PlaybackParameters(2.0f));
                    if (indicator != null) indicator.setVisibility(View.VISIBLE);
                    surface.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        });
        // Every event goes to the detector first. Returning true consumes the touch, so the
        // surface handles taps itself instead of PlayerView's default.
        surface.setOnTouchListener((v, e) -> {
            detector.onTouchEvent(e);
            // Both ACTION_UP and ACTION_CANCEL end the hold, so speed is reset even if the gesture
            // is interrupted.
            if ((e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) && isHoldingForSpeed) {
                isHoldingForSpeed = false;
                mediaController.setPlaybackParameters(new PlaybackParameters(1.0f));
                if (indicator != null) indicator.setVisibility(View.GONE);
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
            return true;
        });
    }

    /**
     * The header hides on fast scrolls down and shows on fast scrolls up. The isHeaderHidden check
     * stops the same animation from restarting on every frame.
     */
    private void setupHeaderAnimation() {
        binding.rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                if (dy > HEADER_SCROLL_THRESHOLD && !isHeaderHidden) animateHeader(true);
                else if (dy < -HEADER_SCROLL_THRESHOLD && isHeaderHidden) animateHeader(false);
            }
        });
    }

    /**
     * Slides the header, the video info and the chat up by 68 dp, converted to pixels. At density
     * 2.0 that is -136 px. Only the header fades, and all three return to 0 when shown.
     */
    private void animateHeader(boolean h) {
        isHeaderHidden = h;
        float y = -(68 * getResources().getDisplayMetrics().density);
        if(h) {
            binding.headerBar.animate().translationY(y).alpha(0f).setDuration(300).start();
            binding.videoInfoArea.animate().translationY(y).setDuration(300).start();
            binding.rvChat.animate().translationY(y).setDuration(300).start();
        } else {
            binding.headerBar.animate().translationY(0).alpha(1f).setDuration(300).start();
            binding.videoInfoArea.animate().translationY(0).setDuration(300).start();
            binding.rvChat.animate().translationY(0).setDuration(300).start();
        }
    }

    /**
     * Returns early when a chain is already running, so repeated play events never start a second
     * loop. Each run samples a frame and reposts itself 500 ms later.
     */
    private void startPaletteUpdates() { if(paletteRunnable != null) return; paletteRunnable = new Runnable() { @Override public void run() { updateGradientFromFrame(); paletteHandler.postDelayed(this, 500); } }; paletteHandler.post(paletteRunnable); }
    /**
     * Removes pending runs and clears the field, so the next start builds a fresh chain.
     */
    private void stopPaletteUpdates() { paletteHandler.removeCallbacks(paletteRunnable); paletteRunnable = null; }
    /**
     * Only a TextureView can hand back a frame bitmap. Other surface types leave the background as
     * it is.
     */
    private void updateGradientFromFrame() {
        View v = binding.playerView.getVideoSurfaceView();
        if (!(v instanceof TextureView)) return;
        // A 100x100 scaled frame is enough for Palette to pick colours and keeps each sample
        // small.
        Bitmap b = ((TextureView) v).getBitmap(100, 100);
        if (b == null) return;
        Palette.from(b).generate(p -> {
            // Uses the vibrant colour, falls back to the dominant colour, then to the previous
            // colour.
            int c = p.getVibrantColor(p.getDominantColor(lastPaletteColor));
            // Compares packed ARGB ints numerically. Starting from opaque black, 0xFF020000
            // differs by 131072 and triggers an animation, while 0xFF0000FF differs by 255 and
            // doesn't.
            if (Math.abs(c - lastPaletteColor) > 100000) { animateGradient(lastPaletteColor, c); lastPaletteColor = c; }
        });
    }
    /**
     * Blends between the two colours over 500 ms. Every frame builds a new top-to-bottom gradient
     * from the current colour at alpha 120 down to black.
     */
    private void animateGradient(int c1, int c2) {
        ValueAnimator a = ValueAnimator.ofArgb(c1, c2); a.setDuration(500);
        a.addUpdateListener(an -> {
            int c = (int) an.getAnimatedValue();
            GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.argb(120, Color.red(c), Color.green(c), Color.blue(c)), Color.BLACK});
            binding.dynamicBgGradient.setBackground(d);
        });
        a.start();
    }

    /**
     * Flips the mode, then applies it to the system bars, the player padding, content visibility
     * and the video card's size, all in that one call.
     */
    private void toggleFullscreen() {
        isFullscreen = !isFullscreen;
        WindowInsetsControllerCompat c = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        // In fullscreen the bars come back only briefly when the user swipes from an edge.
        if (c != null) { if (isFullscreen) { c.hide(WindowInsetsCompat.Type.systemBars()); c.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE); } else c.show(WindowInsetsCompat.Type.systemBars()); }
        updateControllerInsets();
        int v = isFullscreen ? View.GONE : View.VISIBLE;
        // contentContainer is touched only after data is loaded, so fullscreen never reveals an
        // empty content area during loading.
        if (isDataLoaded) binding.contentContainer.setVisibility(v);
        binding.dynamicBgGradient.setVisibility(v);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.videoCard.getLayoutParams();
        // Fullscreen drops the BELOW rule so the card starts at the top. Leaving fullscreen
        // restores a 220 dp height pinned under the status-bar view.
        if (isFullscreen) { lp.width = ViewGroup.LayoutParams.MATCH_PARENT; lp.height = ViewGroup.LayoutParams.MATCH_PARENT; lp.removeRule(RelativeLayout.BELOW); }
        else { lp.width = ViewGroup.LayoutParams.MATCH_PARENT; lp.height = dpToPx(220); lp.addRule(RelativeLayout.BELOW, R.id.status_bar); }
        binding.videoCard.setLayoutParams(lp);
    }

    /**
     * Truncates toward zero. For example, 220 dp at density 2.75 gives 605 px.
     */
    private int dpToPx(int d) { return (int) (d * getResources().getDisplayMetrics().density); }
    /**
     * The status-bar spacer takes the top inset. Content is padded by whichever is taller, the
     * navigation bar or the keyboard. For example, a bottom bar of 48 and a keyboard of 800 give
     * 800.
     */
    private void handleSafeAreas() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainRoot, (v, i) -> {
            Insets sb = i.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets ime = i.getInsets(WindowInsetsCompat.Type.ime());
            binding.statusBar.getLayoutParams().height = sb.top;
            int p = Math.max(sb.bottom, ime.bottom);
            binding.contentContainer.setPadding(0, 0, 0, p);
            return i;
        });
    }
    /**
     * Replaces the player's insets listener on every toggle, so the padding follows the current
     * isFullscreen. Requesting insets applies it at once.
     */
    private void updateControllerInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.playerView, (v, i) -> {
            Insets s = i.getInsets(WindowInsetsCompat.Type.systemBars());
            if (isFullscreen) v.setPadding(0, s.top, 0, s.bottom);
            else v.setPadding(0, 0, 0, 0);
            return i;
        });
        ViewCompat.requestApplyInsets(binding.playerView);
    }
    /**
     * The send button grows to 1.1x while the field has text and returns to 1x when it is empty.
     */
    private void setupInputStyles() {
        binding.etMessage.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int t, int c, int a) {}
            public void onTextChanged(CharSequence s, int t, int b, int c) {
                if(s.length() > 0) binding.btnSend.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                else binding.btnSend.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
            }
            public void afterTextChanged(Editable s) {}
        });
    }

    private void inviteMore() {
        // Only the host with a known room code can open the invite dialog. Viewers' buttons are
        // also hidden in onRoomDataLoaded.
        if (isHost && roomCode != null) new InviteUsersDialog(this, roomCode, videoId, 0, videoUrl, videoTitle).show();
    }
    /**
     * Presses shrink the view to 0.9x and restore it on release or cancel. Returning false lets
     * the click listener still fire.
     */
    private void applyTouchEffect(View v) {
        v.setOnTouchListener((vi, e) -> {
            switch(e.getAction()) {
                case MotionEvent.ACTION_DOWN: vi.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start(); break;
                case MotionEvent.ACTION_UP: case MotionEvent.ACTION_CANCEL: vi.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start(); break;
            }
            return false;
        });
    }

    private void setupChat() {
        // The adapter gets the current user's id, which it can use to tell the user's own messages
        // from others'.
        chatAdapter = new ChatAdapter(authManager.getUserID());
        binding.rvChat.setLayoutManager(new LinearLayoutManager(this));
        binding.rvChat.setAdapter(chatAdapter);
        // The listener is kept in chatListener so onDestroy can detach it. Firebase first calls
        // onChildAdded for each existing message, then once for each new one.
        roomRef.child("chat").addChildEventListener(chatListener = new ChildEventListener() {
            @Override public void onChildAdded(@NonNull DataSnapshot s, String p) {
                ChatMessage m = s.getValue(ChatMessage.class);
                // Entries that don't map to ChatMessage are skipped. After each add the list
                // scrolls to the last item.
                if (m != null) { chatAdapter.addMessage(m); binding.rvChat.smoothScrollToPosition(chatAdapter.getItemCount() - 1); }
            }
            @Override public void onChildChanged(@NonNull DataSnapshot s, String p) {}
            @Override public void onChildRemoved(@NonNull DataSnapshot s) {}
            @Override public void onChildMoved(@NonNull DataSnapshot s, String p) {}
            @Override public void onCancelled(@NonNull DatabaseError e) {}
        });
    }

    /**
     * Input is trimmed, so a blank or whitespace-only message is never sent.
     */
    private void sendMessage() {
        String t = binding.etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(t)) return;
        ChatMessage m = new ChatMessage(authManager.getUserID(), authManager.getUserName(), t, authManager.getUserAvatar(), System.currentTimeMillis());
        // push() gives each message its own key under chat. Every client's chat listener then
        // receives it, including the sender's.
        roomRef.child("chat").push().setValue(m);
        binding.etMessage.setText("");
    }

    private void setupOnlineUsers() {
        usersAdapter = new OnlineUsersAdapter();
        binding.rvOnlineUsers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvOnlineUsers.setAdapter(usersAdapter);
        // Each change rebuilds the whole list from every child under users and skips entries that
        // don't map to User.
        roomRef.child("users").addValueEventListener(usersListener = new ValueEventListener() {
            @Override public void onDataChange(@NonNull DataSnapshot s) {
                ArrayList<User> l = new ArrayList<>();
                for(DataSnapshot c : s.getChildren()) { User u = c.getValue(User.class); if(u!=null) l.add(u); }
                usersAdapter.updateList(l);
            }
            @Override public void onCancelled(@NonNull DatabaseError e) {}
        });
    }

    /**
     * Writes the user under users and their id string, then schedules the same entry for removal
     * on disconnect, so a dropped connection also clears presence.
     */
    private void registerPresence() {
        String uid = authManager.getUserID();
        User u = new User();
        // A non-numeric user id stores 0 in the User object, but the node key remains the original
        // id string.
        try { u.setId(Integer.parseInt(uid)); } catch(Exception e) { u.setId(0); }
        u.setName(authManager.getUserName());
        u.setAvatar(authManager.getUserAvatar());

        DatabaseReference userRef = roomRef.child("users").child(uid);
        userRef.setValue(u);
        userRef.onDisconnect().removeValue();
    }

    /**
     * Does nothing unless picture-in-picture is active. The play/pause action's icon reflects the
     * controller's state at the moment it is built.
     */
    private void updatePipParams() {
        if (isInPip) {
            ArrayList<RemoteAction> a = new ArrayList<>();
            Intent i = new Intent(this, WatchPartyActivity.class);
            i.setAction(ACTION_PLAY_PAUSE);
            // SINGLE_TOP delivers the action to the existing activity through onNewIntent instead
            // of creating a new instance when it is already on top.
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_UPDATE_CURRENT keeps one reusable PendingIntent. Its extras update each time it
            // is rebuilt.
            PendingIntent p = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            int icon = (mediaController != null && mediaController.isPlaying()) ? R.drawable.ic_pause_ios : R.drawable.ic_play_ios;
            a.add(new RemoteAction(Icon.createWithResource(this, icon), "Play/Pause", "Play/Pause", p));
            setPictureInPictureParams(new PictureInPictureParams.Builder().setActions(a).setAspectRatio(new Rational(16, 9)).build());
        }
    }
    /**
     * The flag is set before updatePipParams so that method builds the action, and it is reset if
     * the system refuses picture-in-picture.
     */
    private void enterPipMode() {
        isInPip = true;
        updatePipParams();
        if (!enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(new Rational(16, 9)).build())) isInPip = false;
    }
    /**
     * The system reports the real mode here, and isInPip is synced from it. In picture-in-picture
     * every view but the video card is hidden and the card fills the window.
     */
    @Override public void onPictureInPictureModeChanged(boolean i, Configuration n) {
        super.onPictureInPictureModeChanged(i, n);
        isInPip = i;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.videoCard.getLayoutParams();
        if (i) {
            binding.contentContainer.setVisibility(View.GONE);
            binding.shimmerLoadingLayout.setVisibility(View.GONE);
            binding.dynamicBgGradient.setVisibility(View.GONE);
            binding.statusBar.setVisibility(View.GONE);
            binding.navigationBar.setVisibility(View.GONE);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.videoCard.setPadding(0, 0, 0, 0);
        } else {
            // Coming back restores the bars and the 220 dp card. Content shows only once room data
            // has loaded.
            if (isDataLoaded) binding.contentContainer.setVisibility(View.VISIBLE);
            binding.dynamicBgGradient.setVisibility(View.VISIBLE);
            binding.statusBar.setVisibility(View.VISIBLE);
            binding.navigationBar.setVisibility(View.VISIBLE);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = dpToPx(220);
            binding.videoCard.setPadding(0, 0, 0, 0);
        }
        binding.videoCard.setLayoutParams(lp);
    }
    /**
     * setIntent makes getIntent return this latest intent. The play/pause action is ignored until
     * a controller exists.
     */
    @Override protected void onNewIntent(Intent i) {
        super.onNewIntent(i);
        setIntent(i);
        if(ACTION_PLAY_PAUSE.equals(i.getAction()) && mediaController!=null) {
            if(mediaController.isPlaying()) mediaController.pause(); else mediaController.play();
            // Rebuilds the action so its icon matches the new play state.
            updatePipParams();
        }
    }

    /**
     * Palette sampling stops on every destroy. The controller and service are released only when
     * the activity is really finishing, not on a configuration change.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        stopPaletteUpdates();
        if (isFinishing()) {
            if (mediaController != null) mediaController.release();
            stopService(new Intent(this, WatchPartyService.class));
        }
        if (roomRef != null) {
            // Detaches the chat and users listeners, so Firebase doesn't keep calling into a
            // destroyed activity.
            if (chatListener != null) roomRef.child("chat").removeEventListener(chatListener);
            if (usersListener != null) roomRef.child("users").removeEventListener(usersListener);
        }
        if (roomRef != null && authManager != null) {
            // Removes the user's presence entry directly instead of waiting for the onDisconnect
            // cleanup.
            roomRef.child("users").child(authManager.getUserID()).removeValue();
        }
    }
}
