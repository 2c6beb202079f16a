package br.brineren.mp3.musicplayer;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.IBinder;

import java.io.IOException;

import unnamed.Logger;
import unnamed.PlayerController;
import unnamed.ServiceController;
import unnamed.Song;

/**
 * Plays PlayerController's queue with a MediaPlayer; the actions of sendPlayerAction arrive here.
 */
public class MusicService extends Service implements MediaPlayer.OnCompletionListener {

    // on the player's audio session, made anew for each song
    static Equalizer equalizer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PlayerController player = PlayerController.getInstance();
        MediaPlayer mediaPlayer = player.getMediaPlayer();
        String action = intent.getAction().substring(getPackageName().length());
        if (action.equals(".action.STOP")) {
            stop();
        } else if (action.equals(".action.TOGGLE") && mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
            ServiceController.getInstance().notifyPlaying(mediaPlayer.isPlaying());
        } else if (action.equals(".action.NEXT")) {
            play(player.nextSong());
        } else if (action.equals(".action.PREVIOUS")) {
            play(player.previousSong());
        } else {
            // play, or toggle while stopped: the current song from its start
            play(player.getCurrentSong());
        }
        return START_NOT_STICKY;
    }

    // No song (none selected, or past either end of the queue): nothing happens.
    private void play(Song song) {
        if (song == null) {
            return;
        }
        PlayerController player = PlayerController.getInstance();
        MediaPlayer mediaPlayer = player.getMediaPlayer();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            player.setMediaPlayer(mediaPlayer);
        }
        player.selectSong(song);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(song.getPath());
            mediaPlayer.prepare();
        } catch (IOException e) {
            Logger.debug("MusicService", e.toString());
            stop();
            return;
        }
        ServiceController.getInstance().notifyReady();
        // the saved band levels apply to each song
        if (equalizer != null) {
            equalizer.release();
        }
        equalizer = EqualizerActivity.createEqualizer(this, mediaPlayer.getAudioSessionId());
        mediaPlayer.start();
        ServiceController.getInstance().notifyPlaying(true);
    }

    // At a song's end the next one plays; after the last one playback stops.
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Song next = PlayerController.getInstance().nextSong();
        if (next != null) {
            play(next);
        } else {
            stop();
        }
    }

    private void stop() {
        MediaPlayer mediaPlayer = PlayerController.getInstance().getMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            PlayerController.getInstance().setMediaPlayer(null);
        }
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
        ServiceController.getInstance().notifyStopped();
        stopSelf();
    }
}
