package app.media13

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which layers an overlay applies to: all of them ([ApplyAllMode]), all behind it
 * ([ApplyAllBehindMode]) or the listed ones ([Layers]). Layers has no SerialName, so it encodes
 * under its serializer's name, unlike All and AllBehind.
 */
interface ApplyMode {
    companion object {
        // The kinds, classes and serializers paired by position.
        @OptIn(InternalSerializationApi::class)
        private val serializer: KSerializer<ApplyMode> = SealedClassSerializer(
            "com.landetia.android.app.core.model.datatypes.media.ApplyMode",
            ApplyMode::class,
            arrayOf(ApplyAllMode::class, ApplyAllBehindMode::class, Layers::class),
            arrayOf(ApplyAllMode.serializer(), ApplyAllBehindMode.serializer(), LayersSerializer),
        )

        fun serializer(): KSerializer<ApplyMode> = serializer
    }
}

@Serializable
@SerialName("All")
object ApplyAllMode : ApplyMode

@Serializable
@SerialName("AllBehind")
object ApplyAllBehindMode : ApplyMode
