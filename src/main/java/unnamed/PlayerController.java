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

    // A song outside the queue is selected only into an empty queue, which then holds it.
    public boolean selectSong(Song song) {
        if (playingList.isEmpty()) {
            playingList.add(song);
        }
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

    public Song find(long id) {
        int index = indexOf(id);
        return index >= 0 ? playingList.get(index) : null;
    }

    // Songs are matched by id: a reloaded list holds other objects for the same songs.
    private int indexOf(long id) {
        for (int i = 0; i < playingList.size(); i++) {
            if (playingList.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    // The song after the current one, the first one when the current one left the queue, or null at the end.
    public Song nextSong() {
        int index = currentSong == null ? -1 : indexOf(currentSong.getId()) + 1;
        return index >= 0 && index < playingList.size() ? playingList.get(index) : null;
    }

    // The song before the current one, or null at the start of the queue.
    public Song previousSong() {
        int index = currentSong == null ? -1 : indexOf(currentSong.getId()) - 1;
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
