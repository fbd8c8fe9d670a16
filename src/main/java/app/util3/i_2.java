package app.util3;

/**
 * Thrown right after a call that never returns (a raise), so the compiled form's code has no path
 * that falls through; it is never reached.
 */
public final class i_2 extends RuntimeException {
    public i_2(int unused) {
        super("unreachable: the call before this throw never returns");
    }
}
