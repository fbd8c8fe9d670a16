/*
 * Event carrying a photo Uri, a nullable layer id and a callback, queued under EditStateSpec.KEY.
 */
package app.edit.state

import android.net.Uri
import java.util.UUID
import app.event.AppScope

data class PhotoEvent(
    val uri: Uri,
    val layerId: UUID?,
    val onConsumed: (Any?) -> Any?
) : EditStateSpec {
    override val queue: AppScope get() = EditStateSpec.KEY

    /**
     * Hands back onConsumed unchanged as this spec's transform.
     */
    override fun getTransform() = onConsumed

    override fun toString(): String {
        return "Photo(uri=$uri, layerId=$layerId, onConsumed=$onConsumed)"
    }
}
