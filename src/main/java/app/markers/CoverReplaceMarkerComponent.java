/*
 * A stateless single-instance marker. Its size is read from the ComponentId held by
 * MarkerComponent.TAG, elements wraps the instance through ListBuilder, and every instance is
 * equal to every other with a fixed hash.
 */
package app.markers;

import app.wrap.ComponentId;
import lists.ListBuilder;

public final class CoverReplaceMarkerComponent implements MarkerComponent {
    public static final CoverReplaceMarkerComponent INSTANCE = new CoverReplaceMarkerComponent();

    @Override
    public int size() {
        // The size comes from the shared tag rather than from this class, so it always matches
        // SelectableMarkerComponent, which reads the same tag.
        return ((ComponentId) MarkerComponent.TAG.value).value;
    }

    @Override
    public Iterable<Object> elements() {
        return ListBuilder.build(this);
    }

    @Override
    public int hashCode() {
        return -895368594;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof CoverReplaceMarkerComponent) ? false : true;
    }

    @Override
    public String toString() {
        return "CoverReplaceMarkerComponent";
    }
}
