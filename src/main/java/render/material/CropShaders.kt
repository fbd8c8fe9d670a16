/*
 * Keeps the fixed ids and asset paths of the crop shaders and the handles built from those ids.
 */
package render.material

import app.shader.Handle
import app.datatypes.Uri2
import app.uri.assetPath
import java.util.UUID
import app.support.toWorkId

/**
 * Crop shader ids, sources and handles.
 *
 * Vertex shader: shaders/crop/crop.vert
 * Fragment shader: shaders/crop/crop.frag
 */
object CropShaders {
    /**
     * Kept constant so the registered session and the handle below always name the same asset.
     */
    val VERTEX_SHADER_UUID: UUID = UUID.fromString("5f28087a-fd44-4a60-855a-eea2701cc76a")
    val vertexShaderSource = Uri2.assetPath("shaders/crop/crop.vert")

    val FRAGMENT_SHADER_UUID: UUID = UUID.fromString("62b0ecef-d2f5-4a18-85cd-4c881c2ffedf")
    val fragmentShaderSource = Uri2.assetPath("shaders/crop/crop.frag")

    /**
     * Derived from the same UUID that CropPlugin passes to createSession.
     */
    val vertexShader: Handle = Handle(VERTEX_SHADER_UUID.toWorkId())

    val fragmentShader: Handle = Handle(FRAGMENT_SHADER_UUID.toWorkId())
}
