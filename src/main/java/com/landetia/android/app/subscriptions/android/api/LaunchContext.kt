/*
 * Serializable sealed base class that declares no members of its own.
 */
package com.landetia.android.app.subscriptions.android.api

import kotlinx.serialization.Serializable

@Serializable
sealed class LaunchContext
