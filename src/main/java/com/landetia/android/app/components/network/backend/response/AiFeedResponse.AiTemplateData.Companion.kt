/*
 * Builds a sealed-class serializer for AiTemplateData that picks one of five subtype serializers.
 * Unlike the other companions here, which hand back an existing serializer, this object creates a
 * new SealedClassSerializer on each serializer() call.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import models.AiTemplateData
import models.BirthdayHeadshot
import models.BirthdayHeadshotSerializer
import models.Headshot
import models.HeadshotSerializer
import models.ImageToImage
import models.ImageToImageSerializer
import models.ImageToVideo
import models.ImageToVideoSerializer
import models.Unknown
import models.UnknownSerializer

/**
 * The two arrays are paired by index: BirthdayHeadshot goes with BirthdayHeadshotSerializer, and
 * so on through Unknown with UnknownSerializer. SealedClassSerializer rejects arrays of unequal
 * length, and reordering only one array would pair a class with the wrong serializer.
 */
object `AiFeedResponse$AiTemplateData$Companion` {
    // Polymorphic serializer over the known template data subtypes, each paired with its own serializer.
    @OptIn(InternalSerializationApi::class)
    fun serializer(): KSerializer<*> = SealedClassSerializer(
        "com.landetia.android.app.components.network.backend.response.AiFeedResponse.AiTemplateData",
        AiTemplateData::class,
        arrayOf(BirthdayHeadshot::class, Headshot::class, ImageToImage::class, ImageToVideo::class, Unknown::class),
        arrayOf(BirthdayHeadshotSerializer, HeadshotSerializer, ImageToImageSerializer, ImageToVideoSerializer, UnknownSerializer)
    )
}
