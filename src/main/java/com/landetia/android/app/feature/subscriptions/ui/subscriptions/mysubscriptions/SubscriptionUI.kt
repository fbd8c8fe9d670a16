/*
 * Serializable subscription display data: store, reason, expiry-date text and type, each a
 * nullable string.
 */
package com.landetia.android.app.feature.subscriptions.ui.subscriptions.mysubscriptions

import kotlinx.serialization.Serializable

@Serializable
class SubscriptionUI(
    val byStore: String?,
    val reason: String?,
    val expiresDateFormat: String?,
    val type: String?,
) {

    companion object
}
