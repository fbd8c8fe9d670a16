/*
 * Filter that matches on one Comparable id; equals and hashCode both delegate to the id, which
 * keeps them consistent for hash lookups.
 */
package datastore;

public final class ById implements PreferenceFilter {
    public final Comparable id;

    public ById(Comparable id) {
        this.id = id;
    }

    public final boolean equals(Object other) {
        return (other instanceof ById) && this.id.equals(((ById) other).id);
    }

    public final int hashCode() {
        return this.id.hashCode();
    }

    public final String toString() {
        return "ById(id=" + this.id + ')';
    }
}
