package unnamed;

/**
 * A step run on its own, e.g. posted to the main thread by MainThreadPoster.
 */
public interface ActionCallback {
    void execute();
}
