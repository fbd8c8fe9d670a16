/*
 * A stateless single-instance marker. size reads the ComponentId held by MarkerComponent.TAG,
 * elements wraps the instance through ListBuilder, and every instance equals every other with a
 * fixed hash.
 */
package app.markers;

import app.wrap.ComponentId;
import lists.ListBuilder;

public final class SelectableMarkerComponent implements MarkerComponent {
    public static final SelectableMarkerComponent INSTANCE = new SelectableMarkerComponent();

    @Override
    public int size() {
        // The size comes from the shared tag, so it always equals the size that
        // CoverReplaceMarkerComponent reports.
        return ((ComponentId) MarkerComponent.TAG.value).value;
    }

    @Override
    public Iterable<Object> elements() {
        return ListBuilder.build(this);
    }

    @Override
    public int hashCode() {
        return 1263941109;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof SelectableMarkerComponent) ? false : true;
    }

    @Override
    public String toString() {
        return "SelectableMarkerComponent";
    }
}
