package unnamed;

/**
 * Told by the search view's listeners what the user does with the search.
 */
public interface ProgressListener {
    void onSearchClick();

    void onSearchClose();

    void onQueryChanged(String query);

    void onQueryTextSubmit(String query);
}
