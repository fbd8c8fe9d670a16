/*
 * Wraps a single pingback URL string. AnalyticsObject holds three of these.
 */
package com.landetia.android.app.giphy.data.api.model

import kotlinx.serialization.Serializable

@Serializable
public data class PingBackUrl(

    public val url: String,
)
