/*
 * Empty marker interface; its implementors share only this type.
 */
package app.editor5;

public interface EditorAction {
}
