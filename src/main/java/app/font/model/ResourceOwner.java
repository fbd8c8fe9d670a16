package app.font.model;

import kotlinx.collections.immutable.ImmutableList;

import raw.Label;

/**
 * Implemented by anything that supplies both an PersistentList resource and a Label name.
 */
public interface ResourceOwner {
    ImmutableList getResource();

    Label getName();
}
