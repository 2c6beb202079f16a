/*
 * Moves work between threads through one shared instance. post queues a step on the main looper.
 * execute runs a task's first step on the calling thread and its background step on a single
 * worker thread, then queues its last step back on the main looper. Because the worker is
 * single-threaded, background steps run one at a time in the order they were submitted.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs steps on the main thread, and background work between two main-thread steps.
 */
public final class MainThreadPoster {

    private static final MainThreadPoster INSTANCE = new MainThreadPoster();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One worker means background jobs never overlap, so a slow one delays every later one.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private MainThreadPoster() {
    }

    public static MainThreadPoster getInstance() {
        return INSTANCE;
    }

    /**
     * Always queued, so the step runs later even when called from the main thread.
     */
    public void post(final ActionCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.execute();
            }
        });
    }

    // onPreExecute runs at once on the calling (main) thread.
    public void execute(final LoadCallback task) {
        task.onPreExecute();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // An exception is only printed, and onPostExecute still runs, so it must cope with
                // work that stopped part way.
                try {
                    task.doInBackground();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onPostExecute();
                    }
                });
            }
        });
    }
}
