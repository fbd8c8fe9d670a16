/*
 * Decode request for a photo URI, optionally bound to a layer, reporting DecodeOptions.key as its
 * scope.
 */
package app.editor.event

import android.net.Uri
import java.util.UUID

data class PhotoSource(val uri: Uri, override val layerId: UUID?, override val onConsumed: (Any?) -> Any?) : DecodeOptions {
    override val scope get() = DecodeOptions.key

    override fun toString(): String {
        return "Photo(uri=$uri, layerId=$layerId, onConsumed=$onConsumed)"
    }
}
