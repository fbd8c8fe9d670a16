package app.gallery;

import kotlinx.collections.immutable.PersistentList;

/**
 * This is anything that exposes a list of picked items through getFlow.
 */
public interface ResultSource {
    PersistentList<MarkerState> getFlow();
}
