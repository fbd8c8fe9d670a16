package com.landetia.android.app.giphy.data.api.model

import kotlinx.serialization.Serializable

/**
 * No pingback has a default or is nullable, so decoding fails if any one is absent.
 */
@Serializable
public data class AnalyticsObject(
    /** Analytics (onload) url pingback. */

    public val onLoad: PingBackUrl,

    /** Analytics (onclick) url pingback. */

    public val onClick: PingBackUrl,

    /** Analytics (onsent) url pingback. */

    public val onSent: PingBackUrl,
)
