package app.asset2;

/**
 * Source of the current time in nanoseconds, behind an interface for substitution.
 */
public interface Clock2 {
    long nowNanos();
}
