/*
 * Generic serializer factory: each call constructs a new CacheWrapperSerializer around the given
 * serializer for the wrapped type T.
 */
package com.landetia.android.app.components.network.backend.internal.cache

import kotlinx.serialization.KSerializer
import zo.CacheWrapperSerializer

fun <T> CacheWrapper.Companion.serializer(typeSerial0: KSerializer<T>): KSerializer<CacheWrapper<T>> =
  CacheWrapperSerializer(typeSerial0)
