package uniform

import gl.PreparedUniform
import gl.Resettable
import math.Matrix2

/**
 * A draw's uniforms (RenderItem.uniformArray): the program's view-projection uniform, kept apart
 * because its value is the camera's, and the draw's own uniforms with their values. Uploading needs
 * the draw's program in use on a current GL context.
 */
class UniformArray(
    val viewProjection: Resettable,
    val uniforms: List<PreparedUniform>,
) {
    /** Sets the camera's view-projection, then each uniform to its value, in order. */
    fun upload(viewProjectionMatrix: Matrix2) {
        viewProjection.set(viewProjectionMatrix)
        for (uniform in uniforms) {
            uniform.uniform.set(uniform.data)
        }
    }
}
