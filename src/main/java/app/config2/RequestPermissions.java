/*
 * Immutable value holding one force flag; equals and hashCode depend on that flag alone, so two
 * requests with the same flag compare equal and hash alike.
 */
package app.config2;

import app.format.StringFormatter;

/**
 * A request to ensure the necessary permissions.
 */
public final class RequestPermissions implements PermissionRequest {
    public final boolean force;

    public RequestPermissions(boolean force) {
        this.force = force;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RequestPermissions)) return false;
        RequestPermissions obj = (RequestPermissions) other;
        if (this.force != obj.force) return false;
        return true;
    }

    public int hashCode() {
        return Boolean.hashCode(this.force);
    }

    public String toString() {
        // Hands StringFormatter a builder already holding the class name and field label, plus the
        // flag and a closing parenthesis as suffix.
        return StringFormatter.appendWithSuffix(new StringBuilder("RequestPermissions(force="), this.force, ")");
    }
}
