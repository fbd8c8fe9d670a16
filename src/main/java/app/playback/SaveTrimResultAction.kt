/*
 * A trim effect carrying a saved TrimResult, printed with the Save label.
 */
package app.playback

import trim.serializer.TrimResult

data class SaveTrimResultAction(val trimResult: TrimResult) : TrimEffect {

    override fun toString(): String = "Save(trimResult=$trimResult)"
}
