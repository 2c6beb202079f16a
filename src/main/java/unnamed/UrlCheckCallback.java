package unnamed;

/**
 * The answer to a yes/no prompt.
 */
public interface UrlCheckCallback {
    void onPositive();

    void onNegative();
}
