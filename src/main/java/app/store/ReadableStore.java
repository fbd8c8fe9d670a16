/*
 * Read-only store contract: find an item by AssetId, test whether one is present, and iterate over
 * the contents.
 */
package app.store;

import app.asset3.AssetId;

import java.util.Iterator;

public interface ReadableStore {
    Object findItem(AssetId assetId);

    boolean containsItem(AssetId assetId);

    Iterator iterator();
}
