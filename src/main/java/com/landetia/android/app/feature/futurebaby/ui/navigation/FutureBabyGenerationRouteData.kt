/*
 * A serializable class with no properties, so every instance encodes alike.
 */
package com.landetia.android.app.feature.futurebaby.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
class FutureBabyGenerationRouteData
