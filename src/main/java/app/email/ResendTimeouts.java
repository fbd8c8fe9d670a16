package app.email;

import durations.TimeUnit2;

/**
 * Holds only the resend timeout, so the class is never instantiated.
 */
public abstract class ResendTimeouts {
    /**
     * One minute, passed with its unit; b_2.g turns it into the stored long.
     */
    public static final long resendTimeout = kotlin.time.b_2.g(1, TimeUnit2.MINUTES);
}
