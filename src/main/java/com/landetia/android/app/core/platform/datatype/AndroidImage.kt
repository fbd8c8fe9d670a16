/*
 * Gives AndroidImage a companion serializer() built as a sealed-class serializer over ImageHolder.
 */
package com.landetia.android.app.core.platform.datatype

import app.font.model.ImageHolder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * With both arrays empty, no concrete value has a subclass serializer to use, and each call builds
 * a new instance.
 */
object `AndroidImage$Companion` {
    // Sealed serializer without any registered subclasses.
    @OptIn(InternalSerializationApi::class)
    fun serializer(): KSerializer<*> = SealedClassSerializer(
        "com.landetia.android.app.core.platform.datatype.AndroidImage",
        ImageHolder::class,
        emptyArray(),
        emptyArray()
    )
}
