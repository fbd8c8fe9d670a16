/*
 * Unchecked exception with an optional message; the no-argument form passes null.
 */
package app.util3;

public final class UninitializedException extends RuntimeException {
    public UninitializedException(String message) {
        super(message);
    }

    public UninitializedException() {
        this(null);
    }
}
