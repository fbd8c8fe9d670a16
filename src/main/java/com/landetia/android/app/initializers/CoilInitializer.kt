/*
 * Jetpack Startup task that builds a Coil ImageLoader with one decoder, chosen by API level, and
 * installs it as Coil's process-wide loader. It has no dependencies of its own; the core
 * initializer waits for it.
 */
package com.landetia.android.app.initializers

import android.content.Context
import android.os.Build
import androidx.startup.Initializer
import coil.Coil
import coil.ImageLoader
import coil.decode.Decoder
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

internal class CoilInitializer : Initializer<ImageLoader> {

    // ImageDecoder-based decoding is only available from API 28 on.
    private val decoderFactory: Decoder.Factory =
        if (Build.VERSION.SDK_INT >= 28) ImageDecoderDecoder.Factory()
        else GifDecoder.Factory()

    override fun create(context: Context): ImageLoader {
        val imageLoader = ImageLoader.Builder(context).run {

            // The mappers of ImageRef and IconData inputs wait in CoilInitializerRoles.kt.
            components {
                add(decoderFactory)
            }

            build()
        }
        // Later Coil requests that don't pass their own loader use this one.
        Coil.setImageLoader(imageLoader)
        return imageLoader
    }

    override fun dependencies() = emptyList<Class<Initializer<*>>>()
}
