package com.landetia.android.app.initializers

import coil.ImageLoader
import icondata.IconData
import app.bitmap.IconDataMapper
import images.ImageRefMapper
import media.ImageRef
import z4.D_2

// Left out of the build: CoilInitializer's mappers, moved here verbatim. ImageRefMapper, ImageRef,
// IconData and z4.D_2 are held nowhere, and app/bitmap/IconDataMapper.kt is still out; they go back
// into CoilInitializer's components when those come in.
internal fun ImageLoader.Builder.coilMappers() =
            // Mappers turn ImageRef and IconData inputs into types Coil can fetch.
            components {
                add(ImageRefMapper(6), ImageRef::class.java)
                add(IconDataMapper(), IconData::class.java)
                add(D_2())
            }
