package reels

import com.landetia.android.app.core.model.datatypes.Uri
import kotlinx.coroutines.CompletableDeferred

/**
 * Awaiters treat null as nothing picked and then send no media event.
 */
data class OpenMediaPicker(
    val result: CompletableDeferred<Uri?>
) : OverlayAction
