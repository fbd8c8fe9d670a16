/*
 * Defines the overlay blend modes and a lazily built enum serializer, which the companion's
 * serializer() hands out.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.media13

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

/** How an overlay's content is blended over the layer; [code] is the overlay shader's u_mode. */
enum class OverlayMode(val code: Int) {
    Normal(0),
    Multiply(1),
    Screen(2),
    Overlay(3),
}

object OverlayModeSerializers {
    /**
     * PUBLICATION mode may let racing threads each build a serializer, but all of them then read
     * the first one stored. Entries are written by constant name, so renaming a constant changes
     * the serialized form while code values do not.
     */
    val cachedSerializer: Lazy<KSerializer<OverlayMode>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        createSimpleEnumSerializer("com.landetia.android.app.core.model.datatypes.media.OverlayMode", OverlayMode.values())
    }
}

class `OverlayMode$Companion` {
    fun serializer(): KSerializer<*> = OverlayModeSerializers.cachedSerializer.value
}
