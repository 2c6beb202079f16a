/*
 * A completion signal that carries no result.
 */
package unnamed;

public interface FragmentCallback {
    void onComplete();
}
