/*
 * Declares no members; implementing it only gives a type this shared supertype.
 */
package app.dradelix;

public interface UiEvent {
}
