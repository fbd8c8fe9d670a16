/*
 * Field-free serializable singleton, so encoding it produces no argument values.
 */
package com.landetia.android.app.feature.dynamicaitools.androidapi

import kotlinx.serialization.Serializable

@Serializable
object DynamicToolGenerationRouteData
