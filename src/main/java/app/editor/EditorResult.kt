package app.editor

import app.navigation.EditorRoute
import results.ResultKey

/** What a screen opened from the editor hands back to it: the trim screen's result, under the key EditorRoute names. */
object EditorResult {
    val KEY: ResultKey<String> get() = EditorRoute.TRIM_RESULT_KEY
}
