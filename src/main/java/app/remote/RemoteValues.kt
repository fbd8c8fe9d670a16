package app.remote

import app.subscriptions2.AccessType
import app.subscriptions2.AccessUnknown
import app.subscriptions2.ActiveStatus
import app.subscriptions2.BioAccess
import app.subscriptions2.CancelledStatus
import app.subscriptions2.GooglePlayProvider
import app.subscriptions2.InactiveStatus
import app.subscriptions2.InstagramGuideAccess
import app.subscriptions2.ProviderType
import app.subscriptions2.RedemptionStatus
import app.subscriptions2.SolidProvider
import app.subscriptions2.StatusType
import app.subscriptions2.StatusUnknown
import app.subscriptions2.StoryAccess

// The backend's words for a subscription's store, status and access (SubscriptionsRepository.sync).

/**
 * Matching ignores case; every value other than "google-play" maps to SolidProvider.
 */
fun parseStore(value: String): ProviderType {
    return when (value.lowercase()) {
        "google-play" -> GooglePlayProvider.INSTANCE
        else -> SolidProvider.INSTANCE
    }
}

/**
 * Matching ignores case, and an unknown value is kept in StatusUnknown with its original
 * spelling.
 */
fun parseSubscriptionStatus(value: String): StatusType {
    return when (value.lowercase()) {
        "active" -> ActiveStatus.INSTANCE
        "inactive" -> InactiveStatus.INSTANCE
        "cancelled" -> CancelledStatus.INSTANCE
        "redemption" -> RedemptionStatus.INSTANCE
        else -> StatusUnknown(value)
    }
}

/**
 * Matching ignores case, and an unknown value is kept in AccessUnknown with its original spelling,
 * the way parseSubscriptionStatus reads a status.
 */
fun parseAccess(value: String): AccessType {
    return when (value.lowercase()) {
        "story" -> StoryAccess
        "bio" -> BioAccess.INSTANCE
        "instagram-guide" -> InstagramGuideAccess.INSTANCE
        else -> AccessUnknown(value)
    }
}
