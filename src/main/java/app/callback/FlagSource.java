/*
 * Interface of three parameterless boolean queries: isEnabled, isActive and isLocked.
 */
package app.callback;

public interface FlagSource {

    boolean isEnabled();

    boolean isActive();

    boolean isLocked();
}
