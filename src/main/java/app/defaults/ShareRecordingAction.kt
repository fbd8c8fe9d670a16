/*
 * Turns trim effects into back navigation: a save serializes its TrimResult to JSON, URL-encodes
 * it as UTF-8 and stores it under the editor route's result key in the previous entry's saved
 * state before popping, while a clear action only pops.
 */
package app.defaults

import app.navigation.EditorRoute
import app.playback.StartTrimAction as ClearTrimResultAction
import app.playback.TrimEffect as ExportableAction
import app.playback.SaveTrimResultAction
import trim.serializer.TrimResult
import kotlinx.serialization.json.Json
import androidx.navigation.NavHostController
import java.net.URLEncoder

internal class ShareRecordingAction(private val state: NavHostController) {
    internal suspend operator fun invoke(action: ExportableAction) {
        when (action) {
            is SaveTrimResultAction -> {
                // Hand the trim result back to the previous screen, if there is one.
                state.previousBackStackEntry?.savedStateHandle?.let { handle ->
                    val trimResultString = URLEncoder.encode(
                        Json.encodeToString(TrimResult.serializer(), action.trimResult), "utf-8")
                    EditorRoute.TRIM_RESULT_KEY.set(handle, trimResultString)
                }
                // Pops even when there is no previous entry, in which case the result is dropped.
                state.popBackStack()
            }
            // Matched by equality, not by type, so only that exact value takes this branch.
            ClearTrimResultAction -> state.popBackStack()
        }
    }
}
