/*
 * Marker interface with no members; it only groups types under one name.
 */
package app.flow9;

public interface FlowSignal {
}
