/*
 * Holds one overlay's mode, content, strength, apply mode and optional metadata, and is encoded by
 * OverlaySerializer. equals, hashCode and toString are written by hand in the shape a data class
 * would produce, going through all five fields in declaration order. childSerializers gives one
 * serializer per field in that same order.
 */
package app.media13

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer

@Serializable(with = OverlaySerializer::class)
class Overlay(
    val mode: OverlayMode,
    val content: OverlayContent,
    val strength: Float,
    val applyMode: ApplyMode,
    val metadata: OverlayMetadata?,
) : MediaType {
    override fun equals(other: Any?): Boolean {
        if (this === (other as? Any)) {
            return true
        }
        if (other !is Overlay) {
            return false
        }
        val otherTmp: Overlay = other
        if (!(this.mode == otherTmp.mode)) {
            return false
        }
        if (!(this.content == otherTmp.content)) {
            return false
        }
        // compareTo is used rather than == so that NaN equals NaN and 0.0f differs from -0.0f.
        // This matches Float.hashCode, so equal overlays always hash alike.
        if (this.strength.compareTo(otherTmp.strength) != 0) {
            return false
        }
        if (!(this.applyMode == otherTmp.applyMode)) {
            return false
        }
        if (!(this.metadata == otherTmp.metadata)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + this.mode.hashCode()
        result = 31 * result + this.content.hashCode()
        result = 31 * result + this.strength.hashCode()
        result = 31 * result + this.applyMode.hashCode()
        // A null metadata adds 0 here, through Kotlin's Any?.hashCode extension.
        result = 31 * result + this.metadata.hashCode()
        return result
    }

    override fun toString(): String {
        return "Overlay(mode=${this.mode}, content=${this.content}, strength=${this.strength}, applyMode=${this.applyMode}, metadata=${this.metadata})"
    }

    companion object {
        /**
         * The order follows the constructor: mode, content, strength, applyMode, metadata.
         */
        internal val childSerializers: Array<KSerializer<*>> = arrayOf(
            OverlayModeSerializers.cachedSerializer.value,
            `OverlayContent$Companion`.serializer(),
            Float.serializer(),
            ApplyMode.serializer(),
            `OverlayMetadata$Companion`.serializer()
        )
    }
}
