package app.email;

/**
 * Marker for the effects the check-e-mail screen runs (resend, timer, deep link). It has no members.
 */
public interface Effect {
}
