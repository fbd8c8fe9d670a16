/*
 * Serializer lookup that casts SerializerHolder.lazySerializer to Lazy and returns its value,
 * which the Lazy creates on first access.
 */
package com.landetia.android.app.components.coins.api

import hn.SerializerHolder
import kotlinx.serialization.KSerializer

fun CoinsContext.Companion.serializer(): KSerializer<CoinsContext> =
    (SerializerHolder.lazySerializer as Lazy<*>).value as KSerializer<CoinsContext>
