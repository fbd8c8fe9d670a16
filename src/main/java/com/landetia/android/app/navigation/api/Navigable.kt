/*
 * Serializable sealed marker interface with no members, grouping its implementations.
 */
package com.landetia.android.app.navigation.api

import kotlinx.serialization.Serializable

@Serializable
sealed interface Navigable
