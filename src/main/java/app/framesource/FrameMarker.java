/*
 * Empty marker interface that declares no members.
 */
package app.framesource;

public interface FrameMarker {
}
