/*
 * Internal serializable singleton with no fields, visible only within its module.
 */
package com.landetia.android.app.feature.coins.android.api

import kotlinx.serialization.Serializable

@Serializable
internal object CoinsPaywallRouteData
