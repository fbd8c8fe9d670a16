/*
 * Computes a texture's data size in bytes and returns it as a DataSize.
 */
package app.render2

import app.datatypes.ByteUnit
import app.datatypes.DataSize
import app.datatypes.toBytes
import app.gl.Texture
import gl.GlConstants
import kotlin.jvm.internal.PropertyReference1Impl

internal class TextureSizeProperty : PropertyReference1Impl(GlConstants::class.java, "size", "getSize(Lcom/landetia/android/app/render/gl/api/Texture;)J", 1) {
    companion object {
        val SIZE = TextureSizeProperty()
    }

    override fun get(receiver: Any?): Any {
        val texture: Texture = receiver as Texture
        // The texel count is width times height times depth, so 4×4×1 gives 16. That count is then
        // multiplied by the factor GlConstants.componentCount derives from both formats.
        val texel = texture.dataDimensions.let { it.width * it.height * it.depth }
        val byteSize = GlConstants.componentCount(texture.dataFormat, GlConstants.componentCount(texture.inDataFormat)) * texel
        return DataSize(toBytes(byteSize, ByteUnit.BYTES))
    }
}
