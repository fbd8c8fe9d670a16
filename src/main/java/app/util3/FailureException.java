/*
 * Unchecked exception without a message; the int constructor ignores its argument.
 */
package app.util3;

public final class FailureException extends RuntimeException {
    public FailureException() {
    }

    public FailureException(int unused) {
    }
}
