package K5;

import arrow.core.NonFatalOrThrowKt;

/** Arrow's nonFatalOrThrow under the short name that the compiled-form code calls. */
public final class l_2 {
    private l_2() {}

    /** nonFatalOrThrow: returns a non-fatal throwable, rethrows a fatal one. */
    public static Throwable O(Throwable t) {
        return NonFatalOrThrowKt.nonFatalOrThrow(t);
    }
}
