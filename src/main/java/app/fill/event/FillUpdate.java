package app.fill.event;

/**
 * Marker for the changes the text panel makes to a text layer (colour, background, alignment,
 * font). It has no members.
 */
public interface FillUpdate {
}
