/*
 * Supplies an Analytics instance through composition. It tracks an event when a composable first
 * launches or when its keys change.
 */
package com.landetia.android.app.compose.components

import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

/**
 * Reading this with no provider above throws, so ReportOnLaunch must run inside
 * ProvideAnalyticsHandler.
 */
public val LocalAnalyticsHandler: ProvidableCompositionLocal<Analytics> =
    compositionLocalOf { error("No Analytics provided") }

@Keep
@Composable
public fun ReportOnLaunch(vararg keys: Any?, event: () -> AnalyticsEvent) {
    // Keeps the latest event lambda, so a recomposition with a new lambda takes effect without
    // restarting the effect.
    val currentEvent by rememberUpdatedState(newValue = event)
    val analytics = LocalAnalyticsHandler.current
    // Tracks once per distinct key set; changing any key cancels the effect and relaunches it,
    // which tracks again.
    LaunchedEffect(*keys, block = { analytics.track(currentEvent()) })
}

@Composable
public fun ProvideAnalyticsHandler(
    analyticsEventHandler: Analytics,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalAnalyticsHandler provides analyticsEventHandler) { content() }
}
