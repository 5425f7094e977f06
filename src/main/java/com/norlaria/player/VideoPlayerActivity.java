/*
 * Plays one video full screen with ExoPlayer, taking the URL, optional HTTP request headers and a
 * title from the launching Intent. The player lives only from onStart to onStop: initializePlayer
 * builds it and seeks to the saved item and position, and releasePlayer copies the player's state
 * into the playback fields before releasing it. onSaveInstanceState stores those fields and
 * onCreate reads them back, so playback can resume after the activity is recreated. A listener
 * drives the progress bar, closes the screen at the end and shows errors.
 */
package com.norlaria.player;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;

import com.norlaria.R;

import java.util.Map;

public class VideoPlayerActivity extends AppCompatActivity {

    /**
     * Non-null only while the activity is started; releasePlayer sets it back to null so the next
     * initializePlayer builds a new one.
     */
    private ExoPlayer player;
    /**
     * Resume state, filled from the Bundle in onCreate and from the live player in releasePlayer,
     * then applied in initializePlayer; the defaults start item 0 at 0 ms with auto-play.
     */
    private boolean playWhenReady = true;
    private int currentWindow = 0;
    private long playbackPosition = 0;

    private ProgressBar progressBar;
private PlayerView playerView;

    private String videoUrl;
    private Map<String, String> headers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        videoUrl = getIntent().getStringExtra("video_url");
        // Unchecked cast of a Serializable extra; it is null when the Intent carries no headers,
        // and the data source factory checks for that.
        headers = (Map<String, String>) getIntent().getSerializableExtra("video_headers");
        String videoTitle = getIntent().getStringExtra("video_title");
        if (videoTitle != null) {
            setTitle(videoTitle);
        }

        playerView = findViewById(R.id.player_view);
        progressBar = findViewById(R.id.progress_bar);

        hideSystemUI();

        // Only a recreated activity has a Bundle; the keys match those written in
        // onSaveInstanceState, and a missing key reads as 0 or false.
        if (savedInstanceState != null) {
            currentWindow = savedInstanceState.getInt("current_window");
            playbackPosition = savedInstanceState.getLong("playback_position");
            playWhenReady = savedInstanceState.getBoolean("play_when_ready");
        }
    }

    /**
     * Called once from onCreate; IMMERSIVE_STICKY lets a swipe show the bars briefly before they
     * hide again, and the LAYOUT flags let content draw where the bars were.
     */
    private void hideSystemUI() {
        // Enables fullscreen mode
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void initializePlayer() {
        if (player == null) {
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true);

            // Each data source the media source factory asks for is a new DefaultHttpDataSource
            // with every header entry set as a request property; the headers field is read at that
            // moment, not when the player is built.
            DataSource.Factory dataSourceFactory = () -> {
                DefaultHttpDataSource dataSource = httpDataSourceFactory.createDataSource();
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        dataSource.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                return dataSource;
            };

            MediaItem mediaItem = new MediaItem.Builder()
                    .setUri(videoUrl)
                    .build();

            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this)
                    .setDataSourceFactory(dataSourceFactory);

            player = new ExoPlayer.Builder(this)
                    .setMediaSourceFactory(mediaSourceFactory)
                    .build();

            playerView.setPlayer(player);
            
            // Hide next/previous buttons as it's a single video player
            playerView.setShowNextButton(false);
            playerView.setShowPreviousButton(false);
            
            // Don't show the controller automatically
            playerView.setControllerAutoShow(false);

            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // Buffering shows the progress bar and ready hides it; STATE_IDLE leaves it as
                    // it is, and STATE_ENDED finishes the activity, after which onStop releases
                    // the player.
                    if (playbackState == Player.STATE_BUFFERING) {
                        progressBar.setVisibility(View.VISIBLE);
                    } else if (playbackState == Player.STATE_READY) {
                        progressBar.setVisibility(View.GONE);
                    } else if (playbackState == Player.STATE_ENDED) {
                        // Close the player once the video finishes
                        finish();
                    }

                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    // The player goes idle on an error rather than ready, so the bar is hidden
                    // here; the activity stays open with the message.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(VideoPlayerActivity.this, "Playback error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

            player.setMediaItem(mediaItem);
            player.setPlayWhenReady(playWhenReady);
            // Seeking before prepare makes loading begin at the saved spot, e.g. a player released
            // at item 0 and 90000 ms resumes at 90 s instead of the start.
            player.seekTo(currentWindow, playbackPosition);
            player.prepare();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        initializePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing here frees the player while the screen is hidden; the state copied in
        // releasePlayer is what the next onStart seeks to.
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            currentWindow = player.getCurrentMediaItemIndex();
            playbackPosition = player.getCurrentPosition();
            player.release();
            player = null;
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_window", currentWindow);
        outState.putLong("playback_position", playbackPosition);
        outState.putBoolean("play_when_ready", playWhenReady);
    }
}
