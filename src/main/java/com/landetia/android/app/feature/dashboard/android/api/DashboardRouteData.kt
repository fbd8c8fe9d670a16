/*
 * Serializable object without fields, so it carries no arguments when encoded.
 */
package com.landetia.android.app.feature.dashboard.android.api

import kotlinx.serialization.Serializable

@Serializable
object DashboardRouteData
