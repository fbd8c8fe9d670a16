/*
 * Serializable class with no properties, so it carries no data.
 */
package com.landetia.android.app.subscriptions.android.api

import kotlinx.serialization.Serializable

@Serializable
class PremiumPopUpData
