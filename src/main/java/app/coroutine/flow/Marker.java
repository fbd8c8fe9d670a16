/*
 * Declares an empty marker interface with nothing to implement.
 */
package app.coroutine.flow;

public interface Marker {}
