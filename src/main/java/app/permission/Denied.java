package app.permission;

import app.draw.ScannerUtils;

/**
 * Value type: two instances are equal exactly when shouldShowRationale matches.
 */
public final class Denied implements PermissionState {
    public final boolean shouldShowRationale;

    public Denied(boolean shouldShowRationale) {
        this.shouldShowRationale = shouldShowRationale;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Denied)) {
            return false;
        }
        return this.shouldShowRationale == ((Denied) obj).shouldShowRationale;
    }

    /**
     * Returns 1 when the flag is true and 0 otherwise, matching equals.
     */
    public int hashCode() {
        boolean rationale = this.shouldShowRationale;
        if (rationale) {
            return 1;
        }
        return rationale ? 1 : 0;
    }

    public String toString() {
        return ScannerUtils.appendBoolean(new StringBuilder("Denied(shouldShowRationale="), this.shouldShowRationale, ')');
    }
}
