package app.fill.event;

/**
 * Marker for the text panel's font events (font applied, category shown). It has no members.
 */
public interface FillEvent {
}
