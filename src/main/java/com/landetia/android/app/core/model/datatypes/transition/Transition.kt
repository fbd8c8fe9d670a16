/*
 * Gives Transition a companion whose serializer() returns TransitionSerializer.
 */
package com.landetia.android.app.core.model.datatypes.transition

import kotlinx.serialization.KSerializer
import transition.TransitionSerializer

class `Transition$Companion` {
    fun serializer(): KSerializer<*> = TransitionSerializer
}
