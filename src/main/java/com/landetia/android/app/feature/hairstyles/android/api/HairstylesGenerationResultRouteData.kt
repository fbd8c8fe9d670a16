package com.landetia.android.app.feature.hairstyles.android.api

import hairstylesresult.HairstylesGenerationResultRouteDataSerializer
import kotlinx.serialization.Serializable

/**
 * Encoded by its custom serializer; the class declares no properties.
 */
@Serializable(with = HairstylesGenerationResultRouteDataSerializer::class)
public class HairstylesGenerationResultRouteData
