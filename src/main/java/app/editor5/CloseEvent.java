/*
 * Represents a close action that carries whether the scene was saved. Two instances are equal
 * exactly when their isSaved flags match, and the hash code comes from that flag alone.
 */
package app.editor5;

import strings.HashUtils;

public final class CloseEvent implements SceneAction {
    public final boolean isSaved;

    public CloseEvent() {
        // The no-argument form always sets isSaved to false.
        this(false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloseEvent) || this.isSaved != ((CloseEvent) obj).isSaved) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash code depends only on isSaved, which keeps it consistent with equals.
        return Boolean.hashCode(this.isSaved);
    }

    @Override
    public final String toString() {
        return HashUtils.appendField(new StringBuilder("Close(isSaved="), this.isSaved, ")");
    }

    public CloseEvent(boolean z) {
        this.isSaved = z;
    }
}
