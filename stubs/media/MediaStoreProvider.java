/*
 * Stand-in for the device's media store (authority "media"): indexes the audio files under one folder and answers
 * the song queries and deletes that the app makes. Title from the file name, artist and album from the folders
 * above it, duration from the WAV header, date added from the file's time. Tests and the Start class register it.
 */
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

public class MediaStoreProvider extends ContentProvider {

    private static final String[] COLUMNS = {"_id", "title", "artist", "album", "album_id", "duration", "_data", "date_added"};

    /** The folder to index; set before the provider is created. */
    public static File root;

    private final LinkedHashMap<Long, Object[]> rows = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        ArrayList<File> files = new ArrayList<>();
        collect(root, files);
        ArrayList<String> albums = new ArrayList<>();
        for (File file : files) {
            String albumDir = file.getParent();
            if (!albums.contains(albumDir)) {
                albums.add(albumDir);
            }
            String name = file.getName();
            File album = file.getParentFile();
            rows.put((long) rows.size() + 1, new Object[]{rows.size() + 1, name.substring(0, name.lastIndexOf('.')),
                    album.getParentFile().getName(), album.getName(), albums.indexOf(albumDir) + 1, duration(file),
                    file.getAbsolutePath(), file.lastModified() / 1000});
        }
        return true;
    }

    private static void collect(File dir, ArrayList<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else if (child.getName().toLowerCase().endsWith(".wav")) {
                files.add(child);
            }
        }
    }

    /** Milliseconds of sound in a WAV file: the data chunk's size over the header's byte rate. */
    public static long duration(File wav) {
        try (RandomAccessFile in = new RandomAccessFile(wav, "r")) {
            in.seek(28);
            long byteRate = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
            long position = 12;
            while (position + 8 <= in.length()) {
                in.seek(position);
                byte[] id = new byte[4];
                in.readFully(id);
                long size = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                if (new String(id, "US-ASCII").equals("data")) {
                    return size * 1000 / byteRate;
                }
                position += 8 + size;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows.values()) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row[Arrays.asList(COLUMNS).indexOf(columns[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return rows.remove(ContentUris.parseId(uri)) != null ? 1 : 0;
    }

    // The indexed files carry no album art.
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
