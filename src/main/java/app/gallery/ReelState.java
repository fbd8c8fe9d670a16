/*
 * Marker interface with no members; implementing it needs no methods.
 */
package app.gallery;

public interface ReelState {
}
