/*
 * Overlay request carrying text; completing onResult resumes whoever is awaiting it.
 */
package reels

import com.landetia.android.app.core.model.datatypes.Uri
import kotlinx.coroutines.CompletableDeferred

data class OpenTextOverlay(
    val text: String,
    val onResult: CompletableDeferred<Uri?>
) : OverlayAction
