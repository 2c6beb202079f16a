/*
 * Shows and controls playback of the current song. It registers itself with ServiceController, so
 * updatePlayButton, updateProgress and onPlaybackStopped keep the views in step with MusicService.
 * Its buttons and seek-bar drags send commands back. The base class unregisters it in onDestroy.
 */
package br.brineren.mp3.musicplayer;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.PlaybackListener;
import unnamed.PlayerController;
import unnamed.Song;

/**
 * The player screen: the current song, its progress on a seek bar that also seeks, and the buttons of the bar.
 */
public class MusicPlayerActivity extends DBFragmentActivity implements PlaybackListener, SeekBar.OnSeekBarChangeListener {

    private TextView titleView;
    private TextView artistView;
    private ImageView artView;
    private SeekBar seekBar;
    private Button playPauseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        titleView = findViewById(R.id.player_title);
        artistView = findViewById(R.id.player_artist);
        artView = findViewById(R.id.player_art);
        seekBar = findViewById(R.id.player_seek);
        seekBar.setOnSeekBarChangeListener(this);
        playPauseButton = findViewById(R.id.player_play);
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        findViewById(R.id.player_prev).setOnClickListener(new PreviousClickListener(this));
        findViewById(R.id.player_next).setOnClickListener(new NextClickListener(this));
        // Registered only after the views are found, because the callbacks touch them.
        registerListeners(this);

        MediaPlayer mediaPlayer = PlayerController.getInstance().getMediaPlayer();
        // With no player yet, the button shows play and the song details stay empty.
        updatePlayButton(mediaPlayer != null && mediaPlayer.isPlaying());
        if (mediaPlayer != null) {
            updateProgress(mediaPlayer.getCurrentPosition());
        }
    }

    // The song may have changed too, so its details follow.
    @Override
    public void updatePlayButton(boolean isPlaying) {
        playPauseButton.setBackgroundResource(isPlaying ? R.drawable.pausez : R.drawable.playz);
        Song song = PlayerController.getInstance().getCurrentSong();
        if (song != null) {
            titleView.setText(song.getTitle());
            artistView.setText(song.getArtist());
            // The bar's max is the song's duration and its progress is the playback position, both
            // in milliseconds, so a progress value can be passed to seekTo unchanged.
            seekBar.setMax((int) song.getDuration());
            ImageLoader.getInstance().displayImage(song.getArtUri().toString(), artView);
        }
    }

    @Override
    public void updateProgress(int timeInMilliseconds) {
        seekBar.setProgress(timeInMilliseconds);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        MediaPlayer mediaPlayer = PlayerController.getInstance().getMediaPlayer();
        // Only the user's drags seek; progress set by updateProgress arrives with fromUser false.
        if (fromUser && mediaPlayer != null) {
            mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onPlaybackStopped() {
        playPauseButton.setBackgroundResource(R.drawable.playz);
        // The bar goes back to the start, while the song details stay shown.
        seekBar.setProgress(0);
    }

    @Override
    public void onPlayerReady() {
    }

    @Override
    public void onPlayerIdle() {
    }

    @Override
    public void onPlayerBuffering() {
    }

    @Override
    public void onPlayerRelease() {
    }

    @Override
    public void onTracksLoaded() {
    }
}
