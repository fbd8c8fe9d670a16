/*
 * Read-only width and height of an editor surface, implemented by CollapsedSurfaceSize.
 */
package app.editor.render;

public interface SurfaceSize {

   int getSurfaceWidth();

   int getSurfaceHeight();
}
