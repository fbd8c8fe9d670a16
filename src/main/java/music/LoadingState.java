/*
 * Marker interface with no members; implementing it adds only the type.
 */
package music;

public interface LoadingState {

}
