/*
 * Marker type with no members, implemented by MissingOutput.
 */
package app.output;

public interface RenderOutput {
}
