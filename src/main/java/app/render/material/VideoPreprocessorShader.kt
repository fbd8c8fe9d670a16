/*
 * Pairs a fixed UUID, turned into a work id, with the asset path of the preprocessing fragment
 * shader, and VideoMaterial2 uses that id as its program.
 */
package app.render.material

import app.support.toWorkId
import app.uri.assetPath
import app.datatypes.Uri2
import java.util.UUID

object VideoPreprocessorShader {
    internal val preprocessorUuid: UUID =
        UUID.fromString("5910d32a-dd07-475a-a4f7-6ceaa0168420")

    internal val fragmentShaderPath = Uri2.assetPath("shaders/preprocessing/video_preprocessor.frag")

    val preprocessor = preprocessorUuid.toWorkId()
}
