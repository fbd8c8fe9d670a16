package com.landetia.android.app.feature.futurebaby.android.api

import futurebabyresult.FutureBabyGenerationResultRouteDataSerializer
import kotlinx.serialization.Serializable

/**
 * Encoded by its custom serializer; the class declares no properties.
 */
@Serializable(with = FutureBabyGenerationResultRouteDataSerializer::class)
class FutureBabyGenerationResultRouteData
