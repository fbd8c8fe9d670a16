/*
 * Picker event naming the MediaSource tab to switch to.
 */
package app.gallery;

public final class SelectTab implements PickerEvent {
    public final MediaSource tab;

    public SelectTab(final MediaSource tab) {
        this.tab = tab;
    }

    public final MediaSource getTab() {
        return this.tab;
    }

    @Override
    public final boolean equals(final Object o) {
        // Tabs are compared with ==, so equality follows the identity of the MediaSource constant;
        // a null tab makes hashCode throw.
        return this == o || (o instanceof SelectTab && this.tab == ((SelectTab)o).tab);
    }

    @Override
    public final int hashCode() {
        return this.tab.hashCode();
    }

    @Override
    public final String toString() {
        return "SelectTab(tab=" + this.tab + ")";
    }
}
