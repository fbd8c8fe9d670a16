/*
 * Declares a property-less serializable singleton that carries no data.
 */
package com.landetia.android.app.feature.dynamicaitools.androidapi

import kotlinx.serialization.Serializable

@Serializable
object DynamicToolResultsRouteData
