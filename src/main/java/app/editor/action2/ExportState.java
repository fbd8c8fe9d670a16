package app.editor.action2;

/**
 * Marker for state updates such as ExportFinished and ShowRetry; no members.
 */
public interface ExportState {
}
