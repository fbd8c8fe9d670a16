/*
 * A serializable class with no properties, so every instance encodes alike.
 */
package com.landetia.android.app.feature.futurebaby.android.api

import kotlinx.serialization.Serializable

@Serializable
class FutureBabyGenerationResultRouteData
