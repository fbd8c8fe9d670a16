package app.util3;

/**
 * Represents a value with lazy initialization.
 */
public interface Lazy {
    /**
     * Returns the value, initializing it first if needed.
     */
    Object getValue();

    boolean isInitialized();
}
