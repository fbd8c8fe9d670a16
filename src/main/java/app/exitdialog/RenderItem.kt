package app.exitdialog

import app.gl.buffer.GlBuffer
import draw.DrawMode
import app.markers.RenderLayersComponent
import shader.ShaderProgram
import texture.TextureBindings
import uniform.UniformArray
import vertex.VertexArray

/**
 * Holds everything needed for one draw; indexBuffer and renderLayers may be null.
 */
data class RenderItem(
    val program: ShaderProgram,
    val uniformArray: UniformArray,
    val vertexArray: VertexArray,
    val vertexBuffer: GlBuffer,
    val indexBuffer: GlBuffer?,
    val size: Int,
    val drawMode: DrawMode,
    val blendEnabled: Boolean,
    val textures: TextureBindings,
    val hierarchyLevel: Int,
    val renderLayers: RenderLayersComponent?
)
