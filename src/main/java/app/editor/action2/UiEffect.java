/*
 * Marker interface for one-off UI effects such as ShowError and ExportSuccessful; it declares no
 * members.
 */
package app.editor.action2;

public interface UiEffect {
}
