/*
 * Serializable object without fields, so every use is the same value.
 */
package com.landetia.android.app.feature.dynamicaitools.androidapi

import kotlinx.serialization.Serializable

@Serializable
object DynamicToolUploadRouteData
