/*
 * Wraps an int id as an ImageHolder with value equality: two instances are equal exactly when
 * their ids match, and the hash comes from the id alone.
 */
package app.font.model;

import app.format.StringFormatter;

public final class Resource2 implements ImageHolder {
    public final int id;

    public Resource2(int id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object other) {
        int i;
        // Any other type, and null, fails instanceof and is unequal.
        if (other instanceof Resource2) {
            i = ((Resource2) other).id;
        } else {
            return false;
        }
        return this.id == i;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the id itself, so Resource2(7) hashes to 7.
        return Integer.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return StringFormatter.build(new StringBuilder("Resource(id="), this.id, ")");
    }
}
