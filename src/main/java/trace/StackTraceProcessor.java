/*
 * Single-method hook that turns a stack trace array into a filtered one.
 */
package trace;

public interface StackTraceProcessor {
    StackTraceElement[] filterStackTrace(StackTraceElement[] stack);
}
