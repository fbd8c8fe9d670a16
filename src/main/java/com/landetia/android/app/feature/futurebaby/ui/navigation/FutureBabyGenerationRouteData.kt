package com.landetia.android.app.feature.futurebaby.ui.navigation

import futurebabyroute.FutureBabyGenerationRouteDataSerializer
import kotlinx.serialization.Serializable

/**
 * Encoded by its custom serializer; the class declares no properties.
 */
@Serializable(with = FutureBabyGenerationRouteDataSerializer::class)
class FutureBabyGenerationRouteData
