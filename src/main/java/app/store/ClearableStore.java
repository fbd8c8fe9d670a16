/*
 * A mutable store that can also drop all of its items at once.
 */
package app.store;

public interface ClearableStore extends MutableStore {
    void clearAll();
}
