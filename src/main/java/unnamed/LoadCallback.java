package unnamed;

/**
 * Background work with a step before and after it on the main thread; MainThreadPoster.execute runs it.
 */
public interface LoadCallback {
    void onPreExecute();

    void doInBackground();

    void onPostExecute();
}
