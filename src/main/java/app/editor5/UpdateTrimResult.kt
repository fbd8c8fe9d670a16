/*
 * Editor event that hands the editor a new trim result.
 */
package app.editor5

import trim.serializer.TrimResult

data class UpdateTrimResult(
    val trimResult: TrimResult
): EditorEvent
