/*
 * Marker subtype of EditOperation that adds no members of its own.
 */
package app.edit.state;

public interface EditState extends EditOperation {
}
