/*
 * Supplies serializer() entry points for TransitionType and its four kinds, Directional,
 * FadeColor, LinearBlur and Overlay.
 */
package com.landetia.android.app.core.model.datatypes.transition

import kotlinx.serialization.KSerializer
import transition.DirectionalSerializer
import transition.FadeColorSerializer
import transition.LinearBlurSerializer
import transition.OverlaySerializer
import transition.TransitionTypeSerializers

class `TransitionType$Companion` {
    /**
     * Unlike the four kinds below, the base type reads the value held in
     * TransitionTypeSerializers.cachedSerializer rather than a fixed serializer.
     */
    fun serializer(): KSerializer<*> = TransitionTypeSerializers.cachedSerializer.value
}

class `TransitionType$Directional$Companion` {
    fun serializer(): KSerializer<*> = DirectionalSerializer
}

class `TransitionType$FadeColor$Companion` {
    fun serializer(): KSerializer<*> = FadeColorSerializer
}

class `TransitionType$LinearBlur$Companion` {
    fun serializer(): KSerializer<*> = LinearBlurSerializer
}

class `TransitionType$Overlay$Companion` {
    fun serializer(): KSerializer<*> = OverlaySerializer
}
