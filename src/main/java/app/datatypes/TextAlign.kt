package app.datatypes

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a text's lines align (the Kotlin form of TextAlign.java and its three kinds). */
sealed interface TextAlign {
    companion object {
        // The kinds, classes and serializers paired by position.
        @OptIn(InternalSerializationApi::class)
        private val serializer: KSerializer<TextAlign> = SealedClassSerializer(
            "com.landetia.android.app.core.model.datatypes.TextAlign",
            TextAlign::class,
            arrayOf(LeftAlign::class, CenterAlign::class, RightAlign::class),
            arrayOf(LeftAlign.serializer(), CenterAlign.serializer(), RightAlign.serializer()),
        )

        fun serializer(): KSerializer<TextAlign> = serializer
    }
}

@Serializable
@SerialName("TextAlign.Left")
object LeftAlign : TextAlign

@Serializable
@SerialName("TextAlign.Center")
object CenterAlign : TextAlign

@Serializable
@SerialName("TextAlign.Right")
object RightAlign : TextAlign
