package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Links the playback service to the screens that listen to it.
 */
public final class ServiceController {

    private static final ServiceController INSTANCE = new ServiceController();

    private final ArrayList<PlaybackListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = this::notifyProgress;

    private ServiceController() {
    }

    public static ServiceController getInstance() {
        return INSTANCE;
    }

    public void addListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    // A changed playlist that is being played (every queued song is in it) becomes the queue, so its new songs
    // play too.
    public void updatePlaylist(Context context, HomeEntry playlist) {
        PlayerController player = PlayerController.getInstance();
        for (Song song : player.getPlayingList()) {
            if (!playlist.getSongIds().contains(song.getId())) {
                return;
            }
        }
        Song current = player.getCurrentSong();
        if (current != null) {
            player.setQueue(new ArrayList<>(playlist.getSongs()));
            player.selectSong(current);
        }
    }

    // MusicService's calls below run on the main thread, so the listeners are told there.
    public void notifyReady() {
        for (PlaybackListener listener : listeners) {
            listener.onPlayerReady();
        }
    }

    // The progress follows about every second while playing.
    public void notifyPlaying(boolean playing) {
        for (PlaybackListener listener : listeners) {
            listener.updatePlayButton(playing);
        }
        handler.removeCallbacks(progressTask);
        notifyProgress();
    }

    private void notifyProgress() {
        MediaPlayer mediaPlayer = PlayerController.getInstance().getMediaPlayer();
        if (mediaPlayer != null) {
            for (PlaybackListener listener : listeners) {
                listener.updateProgress(mediaPlayer.getCurrentPosition());
            }
            if (mediaPlayer.isPlaying()) {
                handler.postDelayed(progressTask, 1000);
            }
        }
    }

    public void notifyStopped() {
        handler.removeCallbacks(progressTask);
        for (PlaybackListener listener : listeners) {
            listener.onPlaybackStopped();
            listener.onPlayerRelease();
        }
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        listeners.clear();
    }
}
