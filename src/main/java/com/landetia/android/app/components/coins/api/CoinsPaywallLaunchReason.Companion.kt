/*
 * Returns the value of CoinsPaywallLaunchReasonSerializerHolder.lazySerializer cast to a
 * KSerializer; the Lazy computes that value once, at the first call.
 */
package com.landetia.android.app.components.coins.api

import hn.CoinsPaywallLaunchReasonSerializerHolder
import kotlinx.serialization.KSerializer

fun CoinsPaywallLaunchReason.Companion.serializer()
: KSerializer<CoinsPaywallLaunchReason> =
    (CoinsPaywallLaunchReasonSerializerHolder.lazySerializer as Lazy<*>).value as KSerializer<CoinsPaywallLaunchReason>
