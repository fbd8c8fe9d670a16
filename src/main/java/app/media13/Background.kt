package app.media13

import app.datatypes.Color
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.Serializable

/**
 * With no content given, the background is plain white.
 * Its discriminator is app.media13.Background, since no SerialName is set.
 */
@Serializable(with = BackgroundSerializer::class)
data class Background(
    val content: BackgroundContent = BackgroundColor(Color.WHITE),
) : MediaType {
    companion object {
        /** Index 0 is content's serializer: the BackgroundContent kinds, classes and serializers paired by position. */
        @OptIn(InternalSerializationApi::class)
        val serializers: Array<KSerializer<*>> = arrayOf(
            SealedClassSerializer(
                "com.landetia.android.app.core.model.datatypes.media.BackgroundContent",
                BackgroundContent::class,
                arrayOf(BackgroundColor::class, BackgroundGradient::class, LocalFile::class, Pattern2::class, RemoteFile::class),
                arrayOf(BackgroundColorSerializer, BackgroundGradientSerializer, LocalFileSerializer, PatternSerializer, RemoteFileSerializer),
            ),
        )
    }
}
