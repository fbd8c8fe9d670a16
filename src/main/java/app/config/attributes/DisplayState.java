/*
 * Marker interface with no members that groups display state values such as DisplayInit.
 */
package app.config.attributes;

public interface DisplayState {
}
