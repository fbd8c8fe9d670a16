/*
 * Fixed identifiers for the rect fragment shader: its asset UUID, its path, and the handle derived
 * from that UUID.
 */
package render.rect

import app.datatypes.Uri2
import app.support.toWorkId
import app.asset3.WeakHandle
import java.util.UUID
import uris.UriUtils

object RectShaders {
    val RECT_FRAGMENT_SHADER_UUID: UUID = UUID.fromString("0a02f63e-fba8-486c-942e-e72f02642328")
    val RECT_FRAGMENT_SHADER_PATH: Uri2 = UriUtils.resolve(Uri2, "shaders/rect/rect.frag")
    val RECT_FRAGMENT_SHADER: WeakHandle =
        RECT_FRAGMENT_SHADER_UUID.toWorkId()
}
