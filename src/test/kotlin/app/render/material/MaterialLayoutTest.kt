/*
 * Checks, without GL, the uniform lists that the materials build. The first test gives a shape a
 * gradient fill and a one-colour border, copies it at a new alpha, and passes the copy through
 * createMaterial with one extra uniform. It then checks the uniform order, the texture map,
 * blending, each gradient uniform, the untouched original, a shape with no fills, and a sticker
 * atlas. The second test checks that photo and video upload the same adjustments, border and
 * radius, and then checks a cover's tint, size and default texture. valueOf finds each uniform by
 * name.
 */
package app.render.material

import app.datatypes.Color2
import app.datatypes.ColorBorder
import app.datatypes.CornerRadius
import app.datatypes.Size
import app.datatypes.ColorFillColor
import app.datatypes.ColorFillGradient
import app.datatypes.Gradient
import app.datatypes.GradientModeLinear
import app.datatypes.NoneFill
import app.support.AppHelpers
import atlas.StructuredAtlasLayout
import gl.ActiveTexture
import gl.UniformData
import glview.AdjustsEffect
import org.joml.Vector2f
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.persistentListOf
import org.joml.Vector4f
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.UUID

/**
 * The uniform layouts the shape and animated-sticker materials hand the draw (no GL): each fill
 * as the shader's gradient stops, the alpha a copy takes, the atlas padding fractions, and what
 * BaseMaterial.createMaterial extracts (extra uniforms first, the mask on unit 0, blending on).
 */
class MaterialLayoutTest {
    /**
     * single fails when the name is missing or appears more than once, and any element that is not
     * UniformData throws on the cast.
     */
    private fun List<Any?>.valueOf(name: String) = (single { (it as UniformData).name == name } as UniformData).value

    @Test
    fun shapeFillsBecomeGradientStopsAndTheStickerAtlasItsPaddingFractions() {
        val mask = AppHelpers.toWorkId(UUID.randomUUID())
        val red = Color2(Color(1f, 0f, 0f, 1f))
        // There are two stops: red at 0 and blue at 0.6. The linear angle of 45 is expected back
        // as radians, so 45 · π/180 = π/4 ≈ 0.7854.
        val gradient = ColorFillGradient(Gradient(listOf(0f to red, 0.6f to Color2(Color(0f, 0f, 1f, 1f))), GradientModeLinear(45f)))
        // The gradient is the fill and the solid red is the border, as the u_fill_* and u_border_*
        // checks below show.
        val shape = ShapeMaterial(mask, 1f, gradient, ColorFillColor(red))
        val alpha = UniformData("u_time", uniform.UniformFactory::float, 0f)
        // withAlpha returns the general material type, so the copy is cast back before
        // createMaterial. The alpha value here is a u_time uniform passed as the only extra
        // uniform.
        val extracted = shape.withAlpha(0.25f).let { it as ShapeMaterial }.createMaterial(app.shader.VertexShader, shape.program, persistentListOf(alpha))
        assertEquals(alpha, extracted.uniforms.first())
        // The mask is the only texture, and it is bound to unit 0.
        assertEquals(mapOf(ActiveTexture.of(0) to mask), extracted.textures)
        assertTrue(extracted.useBlend)
        with(extracted.uniforms) {
            assertEquals(0.25f, valueOf("u_alpha"))
            assertEquals(2, valueOf("u_fill_gradient_size"))
            // The stop positions are compared exactly, because the delta is 0.
            assertArrayEquals(floatArrayOf(0f, 0.6f), valueOf("u_fill_gradient_positions") as FloatArray, 0f)
            // Each stop colour is uploaded as an RGBA Vector4f, in stop order.
            assertArrayEquals(arrayOf(Vector4f(1f, 0f, 0f, 1f), Vector4f(0f, 0f, 1f, 1f)), valueOf("u_fill_gradient_colors") as Array<*>)
            // A tolerance is used because π/4 is rounded to a float.
            assertEquals(Math.PI.toFloat() / 4, valueOf("u_fill_gradient_rotation") as Float, 1e-6f)
            assertEquals(true, valueOf("u_fill_gradient_linear"))
            // One colour is one stop.
            assertEquals(1, valueOf("u_border_gradient_size"))
            assertArrayEquals(arrayOf(Vector4f(1f, 0f, 0f, 1f)), valueOf("u_border_gradient_colors") as Array<*>)
        }
        // The original keeps alpha 1, so withAlpha made a changed copy rather than altering the
        // shape.
        assertEquals(1f, shape.uniforms.valueOf("u_alpha"))
        val none = ShapeMaterial(mask, 1f, NoneFill, NoneFill).uniforms
        // NoneFill uploads zero stops.
        assertEquals(0, none.valueOf("u_fill_gradient_size"))

        // Ten 100x50 frames in a 4x3 grid, padded by 2 on each side.
        val sticker = AnimatedStickerMaterial(mask, 1f, 3, StructuredAtlasLayout(10, 100, 50, 416, 162, 4, 3)).uniforms
        assertEquals(listOf(3, 4, 3), listOf("u_frame_index", "u_columns", "u_rows").map { sticker.valueOf(it) })
        // With 2 pixels of padding over an atlas 416 wide, the fraction is about 0.0048.
        assertEquals(2f / 416, sticker.valueOf("u_padding_fraction_width") as Float, 1e-7f)
        assertEquals(2f / 162, sticker.valueOf("u_padding_fraction_height") as Float, 1e-7f)
    }

    @Test
    fun photoAndVideoUploadTheirAdjustmentsBorderAndRadiusAndACoverItsTintAndSize() {
        val image = AppHelpers.toWorkId(UUID.randomUUID())
        val radius = CornerRadius(Vector4f(1f, 2f, 3f, 4f))
        val photo = PhotoMaterial(image, AdjustsEffect(brightness = 0.5f, vignette = 0.2f), ColorBorder(null, 3f), radius, 1f)
        // PhotoMaterial takes the CornerRadius itself, while VideoMaterial takes its Vector4f
        // value. Both should upload the same u_corner_radius.
        val video = VideoMaterial(image, AdjustsEffect(brightness = 0.5f, vignette = 0.2f), ColorBorder(null, 3f), radius.value, 1f)
        for (uniforms in listOf((photo.withAlpha(0.5f) as PhotoMaterial).uniforms, (video.withAlpha(0.5f) as VideoMaterial).uniforms)) {
            // Brightness and alpha are both 0.5 here, so the list order is what tells them apart.
            assertEquals(listOf(0.5f, 0.2f, 0.5f, 3f), listOf("u_brightness", "u_vignette", "u_alpha", "u_border_width").map { uniforms.valueOf(it) })
            // A border without a colour is uploaded transparent.
            assertEquals(Vector4f(0f, 0f, 0f, 0f), uniforms.valueOf("u_border_color"))
            assertEquals(Vector4f(1f, 2f, 3f, 4f), uniforms.valueOf("u_corner_radius"))
        }
        // No extra uniforms are passed, and the image is bound to unit 0.
        assertEquals(mapOf(ActiveTexture.of(0) to image), photo.createMaterial(app.shader.VertexShader, photo.program, persistentListOf()).textures)

        val cover = CoverMaterial(Size(200f, 100f))
        // The tint goes through an 8-bit colour: 0.129 is 33/255.
        assertTrue((cover.uniforms.valueOf("u_color") as Vector4f).equals(Vector4f(0.129f, 0.129f, 0.129f, 0.6f), 0.002f))
        assertEquals(Vector2f(200f, 100f), cover.uniforms.valueOf("u_size"))
        // Only the keys are compared, so the constructed ActiveTexture(0) must equal the key the
        // cover holds.
        assertEquals(setOf(ActiveTexture(0)), cover.defaultTextures.keys)
    }
}
