/*
 * Gives LiftDeviceToken a companion serializer() function that returns the
 * LiftDeviceTokenSerializer object.
 */
package com.landetia.android.app.components.network.backend.model

import kotlinx.serialization.KSerializer
import app.network.model.LiftDeviceTokenSerializer

class LiftDeviceToken {
    companion object {
        fun serializer(): KSerializer<LiftDeviceToken> = LiftDeviceTokenSerializer
    }
}
