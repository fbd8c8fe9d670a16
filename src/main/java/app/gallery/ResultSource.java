package app.gallery;

import options.ItemList2;

/**
 * This is anything that exposes an ItemList2 through getFlow.
 */
public interface ResultSource {
    ItemList2 getFlow();
}
