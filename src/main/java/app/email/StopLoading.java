/*
 * Singleton loading command. Any StopLoading equals any other and has a fixed hash and name, so it
 * behaves as a constant.
 */
package app.email;

public final class StopLoading implements LoadingCommand {
    public static final StopLoading instance = new StopLoading();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StopLoading)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 977112386;
    }

    public final String toString() {
        return "StopLoading";
    }
}
