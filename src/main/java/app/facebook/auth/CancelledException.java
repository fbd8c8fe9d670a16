/*
 * Unchecked exception marking an action the user cancelled, always carrying the message Cancelled
 * by user.
 */
package app.facebook.auth;

public final class CancelledException extends RuntimeException {
    public CancelledException() {
        super("Cancelled by user");
    }
}
