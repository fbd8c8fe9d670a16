/*
 * Holds the resend timeout: one minute as a Kotlin Duration packed in a long.
 */
package app.email;


public abstract class ResendTimeouts {
    public static final long resendTimeout = kotlin.time.DurationKt.toDuration(1, kotlin.time.DurationUnit.MINUTES);
}
