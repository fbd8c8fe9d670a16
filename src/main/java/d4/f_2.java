package d4;

import java.util.concurrent.CancellationException;

/** Arrow's raise helpers under the short name that the compiled-form code calls. */
public final class f_2 {
    private f_2() {}

    /** raisedOrRethrow: the error raised in this scope, else the cancellation is rethrown. */
    public static <R> R O(CancellationException e, q4.a_2 scope) {
        return scope.raisedOrRethrow(e);
    }
}
