/*
 * Read access to surface width, height and horizontal padding shared by the editor states.
 */
package app.editor.render;

public interface EditorSurfaceState {

   int getSurfaceWidth();

   int getSurfaceHeight();

   float getEditorSurfaceHorizontalPadding();
}
