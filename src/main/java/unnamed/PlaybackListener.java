/*
 * Callbacks that let a screen follow the player: the play button's state, elapsed time in
 * milliseconds, and changes in the player and track list.
 */
package unnamed;

/**
 * Told by ServiceController what the player does.
 */
public interface PlaybackListener {
    void updatePlayButton(boolean isPlaying);

    void updateProgress(int timeInMilliseconds);

    void onPlayerReady();

    void onPlayerIdle();

    void onPlayerBuffering();

    void onPlayerRelease();

    void onTracksLoaded();

    void onTracksRefreshed();

    void onPlaybackStopped();
}
