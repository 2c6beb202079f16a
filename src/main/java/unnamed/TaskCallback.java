package unnamed;

/**
 * Same shape as LoadCallback, run by the same runner.
 */
public interface TaskCallback extends LoadCallback {
}
