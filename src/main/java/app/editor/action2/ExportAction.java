/*
 * Marker interface shared by editor actions such as AnalyzePhoto; it declares no members.
 */
package app.editor.action2;

public interface ExportAction {
}
