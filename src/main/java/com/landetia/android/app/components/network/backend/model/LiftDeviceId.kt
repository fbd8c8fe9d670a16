/*
 * Gives LiftDeviceId a companion serializer() function that returns the LiftDeviceIdSerializer
 * object.
 */
package com.landetia.android.app.components.network.backend.model

import kotlinx.serialization.KSerializer
import app.network.model.LiftDeviceIdSerializer

class LiftDeviceId {
    companion object {
        fun serializer(): KSerializer<LiftDeviceId> = LiftDeviceIdSerializer
    }
}
