/*
 * Combines ClassEntry and ListItem into one type that can also supply an ItemSectionBuilder.
 */
package app.api2;

import descriptor.ClassEntry;
import descriptor.ItemSectionBuilder;

import list.ListItem;

public interface ResolvableSource extends ClassEntry, ListItem {
    ItemSectionBuilder provide();
}
