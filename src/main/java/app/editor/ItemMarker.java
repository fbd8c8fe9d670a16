/*
 * Memberless marker type; InvokeWithFlag only checks whether one is present.
 */
package app.editor;

public interface ItemMarker {
}
