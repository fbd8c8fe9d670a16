/*
 * Request to show the media picker; the picked URI, or null, completes the deferred.
 */
package paywall.ui

import app.datatypes.Uri2
import kotlinx.coroutines.CompletableDeferred

data class ShowMediaPicker(val result: CompletableDeferred<Uri2?>)
