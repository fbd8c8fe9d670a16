/*
 * Fixes the UUID, program handle and asset path of the overlay fragment shader, shared by plugin
 * registration and materials.
 */
package overlay

import app.datatypes.Uri2
import app.shader.Handle
import app.support.toWorkId
import app.uri.UriUtils
import java.util.UUID

internal object OverlayShader {
    val SHADER_UUID: UUID = UUID.fromString("31bfd6d9-861f-41f6-911a-018790f66aea")

    val FRAGMENT_PROGRAM: Handle =
        SHADER_UUID.toWorkId().let(::Handle)

    val FRAGMENT_PATH = UriUtils.fromAssetPath(Uri2, "shaders/overlay/overlay.frag")
}
