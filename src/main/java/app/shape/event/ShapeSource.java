package app.shape.event;

/**
 * Marker for the change an UpdateShapeEvent carries (border colour and width, foreground colour,
 * opacity). It has no members.
 */
public interface ShapeSource {
}
