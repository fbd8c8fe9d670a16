/*
 * Analytics event combining LaunchStage, product and feature data with a kotlin.time Duration held
 * in durationSinceInstall.
 */
package app.analytics.events2

import kotlin.time.Duration

data class PopupSubscribed(
    val context: LaunchStage,
    val availableProducts: List<Any>,
    val productId: String,
    val durationSinceInstall: Duration,
    val premiumFeatures: List<Any>,
    val premiumTemplate: String?,
) : AnalyticsEvent
