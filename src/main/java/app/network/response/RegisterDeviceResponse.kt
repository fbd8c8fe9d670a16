/*
 * Serializable backend response with a LiftDeviceId and LiftDeviceToken; its annotated serial
 * name, not the Kotlin package, identifies it.
 */
package app.network.response

import app.network.model.LiftDeviceId
import app.network.model.LiftDeviceToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.landetia.android.app.components.network.backend.response.RegisterDeviceResponse")
data class RegisterDeviceResponse(val deviceId: LiftDeviceId, val token: LiftDeviceToken)
