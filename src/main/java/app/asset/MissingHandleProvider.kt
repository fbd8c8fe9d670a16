package app.asset

import kotlin.reflect.KType

/** Tried to allocate a handle of a type with no provider. */
data class MissingHandleProvider(val type: KType) : SessionPayload
