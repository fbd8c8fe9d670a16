/*
 * Holds a fixed UUID, turned into a work id, together with the asset path of the video material's
 * fragment shader.
 */
package app.render.material

import app.support.toWorkId
import app.uri.assetPath
import app.datatypes.Uri2
import java.util.UUID

object VideoMaterialShader {
    internal val materialUuid: UUID =
        UUID.fromString("02ccaac6-73cd-4923-80c2-ccc49e70f61e")

    internal val fragmentShaderPath = Uri2.assetPath("shaders/materials/video_material.frag")

    val material = materialUuid.toWorkId()
}
