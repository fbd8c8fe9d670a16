package com.landetia.android.app.initializers

import coil.ImageLoader
import icondata.IconData
import app.bitmap.IconDataMapper
import images.ImageRefMapper
import media.ImageRef
import z4.D_2

// CoilInitializer's mappers, not built: they wait on ImageRefMapper, ImageRef, IconData and z4.D_2,
// which no file defines, and on the listed app/bitmap/IconDataMapper.kt.
internal fun ImageLoader.Builder.coilMappers() =
            // Mappers turn ImageRef and IconData inputs into types Coil can fetch.
            components {
                add(ImageRefMapper(6), ImageRef::class.java)
                add(IconDataMapper(), IconData::class.java)
                add(D_2())
            }
