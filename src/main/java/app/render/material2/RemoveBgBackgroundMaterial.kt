/*
 * Describes an opaque material: a shader handle plus the uniforms that shader receives. The
 * uniform list is built once, when an instance is created, so a new resolution, color or
 * checkerboard flag needs a new instance. u_size is the resolution's size, scaled up when needed
 * so its shorter side is at least 500. The two color uniforms get either a fixed dark and light
 * pair or the chosen color twice.
 */
package app.render.material2

import app.render6.BaseMaterial
import app.render6.BlendMode
import app.shader.Handle
import app.datatypes.Color2 as Color
import app.datatypes.Resolution
import app.geometry.DistanceUtil
import math.Vector2
import app.datatypes.Size2
import gl.UniformData
import androidx.compose.ui.graphics.Color as ColorValue
import kotlinx.collections.immutable.persistentListOf
import uniform.UniformFactory
import kotlin.math.min

internal data class RemoveBgBackgroundMaterial(
    val resolution: Resolution,
    val color: Color,
    val showCheckerboardForTransparent: Boolean,
) : BaseMaterial() {
    override val blendMode: BlendMode
        get() = BlendMode.Opaque

    override val uniforms =
        persistentListOf<UniformData>().builder().apply {
            add(
                UniformData(
                    name = "u_size",
                    factory = UniformFactory::vec2F,
                    value =
                        DistanceUtil.toSize(resolution)
                            .let { size ->
                                // Scales the size up so that its shorter side is at least 500
                                if (!(min(size.width, size.height) >= 500f)) {
                                    // The factor comes from the shorter side, so both sides grow
                                    // by the same ratio. For 250 by 1000 the scale is 500 / 250 =
                                    // 2, giving 500 by 2000. For a square size both branches give
                                    // the same factor.
                                    val scale =
                                        if (size.width < size.height) 500f / size.width else 500f / size.height
                                    Size2(size.width * scale, size.height * scale)
                                } else {
                                    // A size whose shorter side is already 500 or more, such as
                                    // 800 by 600, is passed through unchanged.
                                    size
                                }
                            }
                            .let { Vector2(it.width, it.height) },
                ),
            )
            // The alpha test is exact, so a nearly transparent color such as alpha 0.01 takes the
            // else branch and is sent as it is.
            if (showCheckerboardForTransparent && color.vector.alpha == 0f) {
                // Uses the fixed pair from the companion object, whatever the chosen color is.
                add(
                    UniformData(
                        name = "u_dark_color",
                        factory = UniformFactory::vec4F,
                        value = darkColor.value,
                    ),
                )
                add(
                    UniformData(
                        name = "u_light_color",
                        factory = UniformFactory::vec4F,
                        value = lightColor.value,
                    ),
                )
            } else {
                // Both color uniforms get the same chosen color, so dark and light are equal here.
                add(
                    UniformData(
                        name = "u_dark_color",
                        factory = UniformFactory::vec4F,
                        value = color.value,
                    ),
                )
                add(
                    UniformData(
                        name = "u_light_color",
                        factory = UniformFactory::vec4F,
                        value = color.value,
                    ),
                )
            }
        }.build()

    /**
     * The handle is derived from the shader's UUID, and RemoveBgMaterialPlugin registers the
     * shader file under that same UUID.
     */
    override val program = Handle(RemoveBgBackgroundShader.shaderSource)

    private companion object {
        // Opaque, with equal red, green and blue values.
        val darkColor = Color(ColorValue(0.9137255f, 0.9137255f, 0.9137255f, 1.0f))
        val lightColor = Color(Color.WHITE)
    }
}
