package app.asset2;

/**
 * Hands out the index of the next asset handle a pool allocates (AssetManager2.createHandle),
 * behind an interface for substitution.
 */
public interface Clock2 {
    long nextIndex();
}
