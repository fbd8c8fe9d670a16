/*
 * Analytics event carrying fourteen nullable, untyped values; each field accepts any object or
 * null, so nothing here checks their types.
 */
package app.analytics.events2

data class ConversionData(
    val afMediaSource: Any?,
    val afCampaign: Any?,
    val afCampaignId: Any?,
    val afAdset: Any?,
    val afAdsetId: Any?,
    val afAd: Any?,
    val afAdId: Any?,
    val afId: Any?,
    val afSub1: Any?,
    val afSub2: Any?,
    val afSub3: Any?,
    val afSub4: Any?,
    val afSub5: Any?,
    val afAdvertisingId: Any?
) : AnalyticsEvent
