package unnamed;

import android.media.MediaPlayer;

import java.util.ArrayList;

/**
 * The play queue, the current song and the MediaPlayer that MusicService drives.
 */
public final class PlayerController {

    private static final PlayerController INSTANCE = new PlayerController();

    private ArrayList<Song> playingList = new ArrayList<>();
    private Song currentSong;
    private MediaPlayer mediaPlayer;

    private PlayerController() {
    }

    public static PlayerController getInstance() {
        return INSTANCE;
    }

    public Song getCurrentSong() {
        return currentSong;
    }

    // A song that is not in the queue is not selected.
    public boolean selectSong(Song song) {
        Song queued = find(song.getId());
        if (queued != null) {
            currentSong = queued;
        }
        return queued != null;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public ArrayList<Song> getPlayingList() {
        return playingList;
    }

    public void setQueue(ArrayList<Song> songs) {
        playingList = songs;
    }

    // Returns true when the song was added, false when it was taken out.
    public boolean toggleInQueue(Song song) {
        Song queued = find(song.getId());
        if (queued != null) {
            playingList.remove(queued);
            return false;
        }
        playingList.add(song);
        return true;
    }

    public void removeSong(long id) {
        playingList.remove(find(id));
    }

    private Song find(long id) {
        for (Song queued : playingList) {
            if (queued.getId() == id) {
                return queued;
            }
        }
        return null;
    }

    // The song after the current one, or null at the end of the queue.
    public Song nextSong() {
        int index = playingList.indexOf(currentSong) + 1;
        return index > 0 && index < playingList.size() ? playingList.get(index) : null;
    }

    // The song before the current one, or null at the start of the queue.
    public Song previousSong() {
        int index = playingList.indexOf(currentSong) - 1;
        return index >= 0 ? playingList.get(index) : null;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentSong = null;
        playingList = new ArrayList<>();
    }
}
