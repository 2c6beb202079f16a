/*
 * Receives the folder that a click landed on.
 */
package unnamed;

public interface FolderListener {
    void onFolderClick(Folder folder);
}
