package app.font.model;

import options.ItemList2;

import raw.Label;

/**
 * Implemented by anything that supplies both an ItemList2 resource and a Label name.
 */
public interface ResourceOwner {
    ItemList2 getResource();

    Label getName();
}
