/*
 * Describes a framebuffer image asset by its extent, id, label, dependencies and an optional clear
 * color, with the pixel format fixed to RGBA. Equality and hashing both cover all six values, so
 * two configs built from equal arguments compare equal and hash the same.
 */
package app.texture

import app.asset3.AssetConfig
import app.format.StringFormatter
import assets.Extent
import assets.PixelFormat
import app.datatypes.Color2
import graphics.ColorValue
import options.ItemList2
import app.palette.ClockProvider

class FramebufferImageAssetConfig(
    val extent: Extent,
    val id: String,
    val label: String,
    val dependencies: ItemList2<Boolean?> = ClockProvider.M,
    val clearColor: ColorValue? = null
) : AssetConfig {
    /**
     * Not a constructor parameter, so every instance holds RGBA and this value never makes two
     * configs differ.
     */
    val format: PixelFormat = PixelFormat.RGBA

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FramebufferImageAssetConfig) return false

        if (this.extent != other.extent) return false
        if (this.format != other.format) return false
        if (this.id != other.id) return false
        if (this.label != other.label) return false
        if (this.dependencies != other.dependencies) return false
        return this.clearColor == other.clearColor
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 before the next field is added; id and
        // label are folded in through StringFormatter.hashString with the same multiplier.
        val result = this.extent.hashCode() * 31
        var result2 = (this.format.hashCode() + result) * 31
        val AssetId = this.id
        result2 = StringFormatter.hashString(result2, 31, AssetId)
        var result3 = StringFormatter.hashString(result2, 31, this.label)
        result3 = (this.dependencies.hashCode() + result3) * 31
        // A null clear color adds 0.
        return result3 + (this.clearColor?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // An absent color prints as null; a present one goes through Color2.formatColor rather
        // than its own toString.
        var clearColorStr = if (clearColor == null) "null" else Color2.formatColor(clearColor)
        return ("FramebufferImageAssetConfig(extent=" + this.extent) + ", format=" + this.format + ", id=" + this.id +
                ", label=" + this.label + ", dependencies=" + this.dependencies + ", clearColor=" + clearColorStr + ")"
    }
}
