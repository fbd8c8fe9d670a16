/*
 * Orders gallery items by lastModified, for sorting.
 */
package app.gallery;

import gallery.GalleryItem;
import java.util.Comparator;

public final class TimestampComparator implements Comparator {
    // newest first
    @Override
    public final int compare(final Object o, final Object o2) {
        // The arguments are swapped, so an item at 200 compared with one at 100 yields a negative
        // result and sorts first.
        return kotlin.jvm.internal.Intrinsics.compare(((GalleryItem)o2).lastModified, ((GalleryItem)o).lastModified);
    }
}
