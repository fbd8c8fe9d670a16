package com.landetia.android.app.initializers

import android.content.Context
import android.os.Build
import androidx.startup.Initializer
import coil.Coil
import coil.ImageLoader
import coil.decode.Decoder
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import icondata.IconData
import app.bitmap.IconDataMapper
import images.ImageRefMapper
import media.ImageRef
import z4.D_2

internal class CoilInitializer : Initializer<ImageLoader> {

    // ImageDecoder-based decoding is only available from API 28 on.
    private val decoderFactory: Decoder.Factory =
        if (Build.VERSION.SDK_INT >= 28) ImageDecoderDecoder.Factory()
        else GifDecoder.Factory()

    override fun create(context: Context): ImageLoader {
        val imageLoader = ImageLoader.Builder(context).run {

            // Mappers turn ImageRef and IconData inputs into types Coil can fetch.
            components {
                add(ImageRefMapper(6), ImageRef::class.java)
                add(IconDataMapper(), IconData::class.java)
                add(D_2())
                add(decoderFactory)
            }

            build()
        }
        // Makes this Coil's default loader, so requests without an explicit loader use these
        // components.
        Coil.setImageLoader(imageLoader)
        return imageLoader
    }

    /**
     * No dependencies, so this may run before the clock or logger exist.
     */
    override fun dependencies() = emptyList<Class<Initializer<*>>>()
}
