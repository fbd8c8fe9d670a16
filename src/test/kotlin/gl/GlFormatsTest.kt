/*
 * Checks the GL lookups for pixel types, formats and sampler targets, the byte counts per pixel,
 * and the value forms of TextureParams, ShaderDataType and RenderShader. An index past the known
 * ones must throw IllegalStateException with the value wrapped in its type, as the expected
 * messages show.
 */
package gl

import app.exitdialog.mapModeToIndex
import app.exitdialog.mapStateToIndex
import app.gl.GlFormats
import app.gl.Texture
import assets.PixelFormat
import assets.SamplerType
import gl.GlConstants.checkTextureSlot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// In the sandbox: main's kotlin.jvm.internal.q_2, which the sandbox leaves to the JVM's loader, ties gl.RenderShader
// there to the sandbox's, once a sandboxed render has linked it.
@RunWith(RobolectricTestRunner::class)
class GlFormatsTest {
    @Test
    fun pixelTypesAndFormatsMapToTheirGlEnumsAndUnknownOnesThrow() {
        // Indices 0 to 3 are the known types and 0 to 5 the known formats; the next index of each
        // throws below.
        assertEquals(listOf(0x1401, 0x8363, 0x8033, 0x8034), (0..3).map(GlFormats::toGlType))
        assertEquals(listOf(0x1906, 0x1907, 0x1908, 0x1909, 0x190A, 0x1902), (0..5).map(GlFormats::toGlFormat))
        val type = assertThrows(IllegalStateException::class.java) { GlFormats.toGlType(4) }
        // The message prints the index wrapped as PixelType, so the int is wrapped before the
        // lookup fails.
        assertEquals("Unknown type: PixelType(value=4)", type.message)
        val format = assertThrows(IllegalStateException::class.java) { GlFormats.toGlFormat(6) }
        assertEquals("Unknown format: PixelFormat(value=6)", format.message)
        // The uploaders' path: a texture's pixel format and sampler through their indices.
        assertEquals(listOf(0x1906, 0x1907, 0x1908), PixelFormat.entries.map { GlFormats.toGlFormat(mapStateToIndex(it)) })
        // Each SamplerType entry, turned into an index, gives the Texture target listed here, in
        // entry order.
        assertEquals(listOf(0x0DE1, 0x8D65), SamplerType.entries.map { Texture(1, mapModeToIndex(it)).glTarget })
    }

    @Test
    fun bytesPerPixelComeFromThePackedTypeOrTheFormatsComponents() {
        // RGBA in unsigned bytes takes 4 bytes; the 16-bit packed types take 2 whatever the format.
        assertEquals(4, GlConstants.componentCount(0, GlConstants.componentCount(2)))
        // Type 1 is a packed type, so it takes 2 bytes even for a four-component format.
        assertEquals(2, GlConstants.componentCount(1, GlConstants.componentCount(2)))
        // Format 1 has 3 components, so with type 0 the count is 3.
        assertEquals(3, GlConstants.componentCount(0, GlConstants.componentCount(1)))
        // A format index outside the known ones counts as one component.
        assertEquals(1, GlConstants.componentCount(42))
    }

    @Test
    fun textureParamsCompareAllFourFieldsAndPrintTheirKinds() {
        // The default pixel store is TextureParams(2, 2, 1, 1), while TextureParams() defaults to
        // (1, 1, 0, 0); equality checks all four fields.
        val params = GlFormats.DEFAULT_PIXEL_STORE
        assertEquals(TextureParams(2, 2, 1, 1), params)
        assertEquals(TextureParams(2, 2, 1, 1).hashCode(), params.hashCode())
        assertNotEquals(TextureParams(2, 2, 1, 0), params)
        assertNotEquals(TextureParams(2, 1, 1, 1), params)
        assertEquals(TextureParams(1, 1, 0, 0), TextureParams())
        // Each field prints wrapped in its own value type.
        assertEquals(
            "TextureParams(magFilter=TextureMagParam(value=2), minFilter=TextureMinParam(value=2), " +
                "wrapS=TextureWrapParam(value=1), wrapT=TextureWrapParam(value=1))",
            params.toString(),
        )
    }

    @Test
    fun bufferLayoutsTypesAndSlotsFollowTheirSizes() {
        // Sizes are in bytes at 4 per float: 2 floats take 8, and 4 take 16.
        assertEquals(ShaderDataType(8, 2), GlConstants.VEC2_FLOAT)
        assertNotEquals(GlConstants.VEC2_FLOAT, GlConstants.VEC3_FLOAT)
        assertEquals("ShaderDataType(size=16, elementCount=4)", GlConstants.VEC4_FLOAT.toString())
        with(GlConstants) {
            // Slots 0 to 31 pass, and 32 is the first that throws.
            31u.checkTextureSlot()
            assertThrows(IllegalStateException::class.java) { 32u.checkTextureSlot() }
        }
        assertEquals("RenderShader(id=ShaderId(value=3), type=ShaderType(value=1))", RenderShader(3, 1).toString())
    }
}
