/*
 * Serializable object with no state; its single instance carries nothing.
 */
package com.landetia.android.app.feature.dynamicaitools.androidapi

import kotlinx.serialization.Serializable

@Serializable
object DynamicToolPickerRouteData
