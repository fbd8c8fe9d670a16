/*
 * Data-free DisplayState value: all DisplayInit instances compare equal, share one fixed hash and
 * print as DisplayInit.
 */
package app.config.attributes;

public final class DisplayInit implements DisplayState {
    /**
     * Shared instance, though equals also accepts any other DisplayInit.
     */
    public static final DisplayInit INSTANCE = new DisplayInit();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisplayInit)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1736308621;
    }

    public final String toString() {
        return "DisplayInit";
    }
}
