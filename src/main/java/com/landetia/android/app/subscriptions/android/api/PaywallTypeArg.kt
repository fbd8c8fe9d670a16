/*
 * Serializable enum declared without any constants, so it has no values.
 */
package com.landetia.android.app.subscriptions.android.api

import kotlinx.serialization.Serializable

@Serializable
enum class PaywallTypeArg
